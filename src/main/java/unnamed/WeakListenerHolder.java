/*
 * Holds a weak reference to an AsyncRequestTask and dispatches it via ListenerDispatcher only
 * while the reference is set and not yet cleared.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakListenerHolder {
   public WeakReference listener;

   public final void notifyListener() {
      Reference reference = this.listener;
      AsyncRequestTask the;
      if (reference != null) {
         the = (AsyncRequestTask)reference.get();
      } else {
         the = null;
      }

      if (the != null) {
         ListenerDispatcher.dispatch(the);
      }
   }
}
