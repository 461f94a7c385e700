/*
 * Holds a context for clipboard access; the constructor leaves the clipboard manager field unset.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardHelper implements ClipboardAccess {
  public final Context context;
  public ClipboardManager clipboardManager;

  public ClipboardHelper(Context context) {
    this.context = context;
  }
}
