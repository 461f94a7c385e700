/*
 * Callable that sends one request through a bound billing service with the app's package name. It
 * returns the service's reply, or a result bundle built from an error code when no service is
 * bound or the call throws.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class RemoteCallTask implements Callable {
    public final BillingConnection service;
    public final int version;
    public final String callerId;
    public final String option;
    public final Bundle extras;

    public RemoteCallTask(BillingConnection service, int version, String callerId, String option, RequestListener listener, Bundle extras) {
        this.service = service;
        this.version = version;
        this.callerId = callerId;
        this.option = option;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        BillingConnection service = this.service;
        int version = this.version;
        String callerId = this.callerId;
        String option = this.option;
        Bundle extras = this.extras;

        Bundle result;
        try {
            BillingService boundService;
            // The service reference is read under the connection's lock, and the remote call then
            // runs outside the lock, so the call does not hold it.
            synchronized (service.lock) {
                boundService = service.billingService;
            }

            // No bound service: the result is SERVICE_UNAVAILABLE with code 107, and no call is
            // attempted.
            if (boundService == null) {
                return ResultBundles.fromResult(BillingResults.SERVICE_UNAVAILABLE, 107);
            }

            return ((BillingServiceProxy) boundService).sendRequest(version, service.context.getPackageName(), callerId, option, extras);
        } catch (DeadObjectException e) {
            // A dead remote process maps to SERVICE_UNAVAILABLE with code 5; when a description of
            // the exception is produced, it is added under ADDITIONAL_LOG_DETAILS.
            String details = ErrorDetails.describe(e);
            result = ResultBundles.fromResult(BillingResults.SERVICE_UNAVAILABLE, 5);
            if (details != null) {
                result.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        } catch (Exception e) {
            // Any other exception maps to INTERNAL_ERROR, also with code 5, with the same optional
            // details.
            String details = ErrorDetails.describe(e);
            result = ResultBundles.fromResult(BillingResults.INTERNAL_ERROR, 5);
            if (details != null) {
                result.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        }

        return result;
    }
}
