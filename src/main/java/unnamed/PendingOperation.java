/*
 * Base for an operation tied to a client, a request code and extras, which tracks whether it is
 * done and whether it is enabled. Subclasses decide when it is ready and how it dispatches to a
 * connection outcome.
 */
package unnamed;

import android.os.Bundle;

public abstract class PendingOperation {
  public final com.google.android.gms.common.internal.a client;
  public final com.google.android.gms.common.internal.a clientCopy;
  public final int requestCode;
  public final Bundle extras;
  public boolean done;
  public Boolean enabled;

  public PendingOperation(com.google.android.gms.common.internal.a client, int requestCode, Bundle
      extras) {
    this.client = client;
    // Each operation starts enabled and not done; client and clientCopy both refer to the same
    // object.
    this.enabled = Boolean.TRUE;
    this.clientCopy = client;
    this.done = false;
    this.requestCode = requestCode;
    this.extras = extras;
  }

  public abstract boolean isReady();

  public abstract void dispatch(ConnectionOutcome driver);
}
