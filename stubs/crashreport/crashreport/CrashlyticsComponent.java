/*
 * Stand-in for the crash-reporting service's core component: its collection arbiter and its
 * report controller. Nothing is collected or sent.
 */
package crashreport;

import android.content.Context;

import collection.CollectionArbiter;

public final class CrashlyticsComponent {

    public final CollectionArbiter arbiter;
    public final ReportingController controller = new ReportingController();

    public CrashlyticsComponent(Context context) {
        arbiter = new CollectionArbiter(context);
    }
}
