package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Handler whose message handling depends on its mode; mode 0 delivers task results. */
public class TaskHandler extends Handler
{
    static final int MSG_RESULT = 1, MSG_PROGRESS = 2;

    public final int mode;

    /**
     * Creates a handler with an explicit looper.
     * @param looper the looper to use
     * @param mode the dispatch scheme
     */
    public TaskHandler(Looper looper, int mode)
    {
        super(looper);
        this.mode = mode;
        Looper.getMainLooper();
    }

    /**
     * Creates a handler with an explicit looper and callback.
     * @param looper the looper to use
     * @param callback the callback to use
     * @param mode the dispatch scheme
     */
    public TaskHandler(Looper looper, Handler.Callback callback, int mode)
    {
        super(looper, callback);
        this.mode = mode;
    }

    /**
     * Creates a handler with an explicit looper.
     * @param looper the looper to use
     * @param mode the dispatch scheme
     * @param marker only selects this overload
     */
    public TaskHandler(Looper looper, int mode, boolean marker)
    {
        super(looper);
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (mode)
        {
            case 0:
                // In mode 0 every message must carry a TaskPayload in obj; any other object fails
                // the cast.
                TaskPayload payload = (TaskPayload) msg.obj;

                switch (msg.what)
                {
                    case MSG_RESULT:
                        AsyncRequestTask task = payload.task;
                        Object result = payload.args[0];

                        // A cancelled task gets onCancelled instead of onResult; the result in
                        // args[0] is then dropped.
                        if (task.cancelled.get()) task.onCancelled();
                        else task.onResult(result);

                        // State 3 is set after either callback runs, so it is reached whether the
                        // task finished or was cancelled.
                        task.state = 3;
                        break;
                    case MSG_PROGRESS:
                        // progress updates are not forwarded
                        break;
                }
                break;
            // Modes other than 0 fall back to the base Handler, which leaves the message to the
            // callback, if any.
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
