/*
 * Stand-in for the crash-reporting service's report controller: reportDecision takes the answer
 * to "send the unsent reports?"; there are no reports and nothing is sent.
 */
package crashreport;

import tasks.TaskCompletionSource;

public final class ReportingController {

    public final TaskCompletionSource reportDecision = new TaskCompletionSource();
}
