package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler that vote results are posted to.
 */
public final class VoteHandlerHolder {
   /**
    * Bound to the main looper, so posted work runs on the UI thread.
    */
   public static final Handler handler = new Handler(Looper.getMainLooper());
}
