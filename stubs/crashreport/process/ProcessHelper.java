/*
 * Stand-in for the crash-reporting service's set-up of a secondary process: the stand-in service
 * runs no process of its own, so there is nothing to set up.
 */
package process;

import android.app.Application;

public final class ProcessHelper {

    private ProcessHelper() {
    }

    public static void initialize(Application application) {
    }
}
