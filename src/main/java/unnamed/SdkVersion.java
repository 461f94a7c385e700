package unnamed;

import android.os.Build;

/**
 * The check is computed once at class load, since the SDK level never changes at runtime.
 */
public abstract class SdkVersion {

    /**
     * Returns true if the device is running Android 9.0 (API level 28) or higher.
     */
    public static final boolean isAndroidPOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
}
