/*
 * Filters ApplicationExitInfo records by mode. Mode 0 accepts only ANR exits (reason 6). Any other
 * mode accepts low-memory exits (reason 3) whose description contains "OOM", as well as signaled
 * exits (reason 2) whose status equals SIGKILL.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

public final class ExitInfoFilter implements Predicate {
    public final int mode;

    public ExitInfoFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        int signaled;
        boolean result;
        if (this.mode != 0) {
            // Low-memory exits mentioning OOM, or processes killed by SIGKILL
            ApplicationExitInfo info = (ApplicationExitInfo) obj;
            // A null description counts as no match instead of being searched.
            if (info.getReason() == 3 && info.getDescription() != null) {
                result = info.getDescription().contains((CharSequence) "OOM");
            } else {
                result = false;
            }

            // For a signaled exit the status holds the signal number, which is compared as a long
            // against OsConstants.SIGKILL.
            if (info.getReason() == 2 && (long) info.getStatus() == OsConstants.SIGKILL) {
                signaled = 1;
            } else {
                signaled = 0;
            }

            if (result || signaled != 0) {
                result = true;
            } else {
                result = false;
            }

            return result;
        } else {
            // Exits caused by an ANR
            result = true;
            if (((ApplicationExitInfo) obj).getReason() != 6) {
                result = false;
            }

            return result;
        }
    }
}
