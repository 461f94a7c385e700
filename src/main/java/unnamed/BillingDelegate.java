/*
 * Holds the application context plus volatile listener, connection and testing-flag slots, and
 * reads one boolean manifest metadata flag for billing override testing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class BillingDelegate {

    public final Context context;

    public volatile UpdateListener updateListener;
    public volatile BillingConnection connectionRef;
    public volatile boolean testingEnabled;

    public BillingDelegate(Application application) {
        context = application;
    }

    /**
     * Reads the flag from this app's own manifest metadata and defaults to false when the key is
     * absent. Any exception, including a null metadata bundle, is logged and also yields false.
     */
    public final boolean isOverridesTestingEnabled() {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            return metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (Exception e) {
            BillingLog.warn("BillingClient",
                    "Unable to retrieve metadata value for enableBillingOverridesTesting.", (Throwable) e);
            return false;
        }
    }
}
