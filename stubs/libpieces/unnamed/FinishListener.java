// Cronet's RequestFinishedInfo.Listener under the name SequentialExecutorWorker uses (nothing constructs one here).
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.RequestFinishedInfo;

public abstract class FinishListener extends RequestFinishedInfo.Listener {
    public FinishListener(Executor executor) {
        super(executor);
    }
}
