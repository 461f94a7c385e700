package data;

import android.content.Context;

import unnamed.UnsubscribeAction;

/** Unsubscribes from a group: kind 0 of UnsubscribeAction, run on the caller's thread. */
public class GroupUnsubscribeTask {
    private final UnsubscribeAction task;

    public GroupUnsubscribeTask(String groupName, Context context) {
        task = new UnsubscribeAction(0, context, groupName);
    }

    /**
     * Runs on whichever thread calls it; nothing here moves the work off the main thread.
     */
    public Object doInBackground(Void... voids) {
        return task.executeSync(voids);
    }
}
