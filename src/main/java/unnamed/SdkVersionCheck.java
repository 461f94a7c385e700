/*
 * Records once, when the class loads, whether the device runs API level 27 or later.
 */
package unnamed;

import android.os.Build;

public abstract class SdkVersionCheck {
    public static final boolean isApi27OrHigher;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        isApi27OrHigher = sdkInt >= 27;
    }
}
