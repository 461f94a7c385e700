package groupdata;

import android.content.Context;

import unnamed.UnsubscribeAction;

/** Unsubscribes from a group: kind 0 of UnsubscribeAction, run on the caller's thread. */
public class UnsubscribeGroupRequest {
    private final UnsubscribeAction task;

    public UnsubscribeGroupRequest(String groupName, Context context) {
        task = new UnsubscribeAction(0, context, groupName);
    }

    public Boolean doInBackground(Void... voids) {
        // Same action as data.GroupUnsubscribeTask, with the result typed as Boolean.
        return task.executeSync(voids);
    }
}
