/*
 * Sets up the single FlagsService when the class loads. Candidates come from a fixed empty array,
 * so the iterator has none and a new default FlagsService is used; more than one candidate would
 * raise IllegalStateException.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class FlagsServiceLoader {
    public static final FlagsService flagsService;

    static {
        FlagsService resultService;
        // Disk reads are allowed during the lookup, and the previous thread policy is restored in
        // the finally block even if the lookup throws.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

        try {
            Iterator<FlagsService> it;
            try {
                it = Arrays.asList(new FlagsService[0]).iterator();
            } catch (Throwable th) {
                throw new ServiceConfigurationError(th.getMessage(), th);
            }
            if (it.hasNext()) {
                resultService = it.next();
                if (it.hasNext()) {
                    throw new IllegalStateException("Expected at most one FlagsService");
                }
            } else {
                resultService = new FlagsService();
            }
        } finally {
            StrictMode.setThreadPolicy(policy);
        }

        flagsService = resultService;
    }
}
