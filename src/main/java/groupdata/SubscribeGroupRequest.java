package groupdata;

import android.content.Context;

import unnamed.TildesActionTask;

/** Subscribes to a group: kind 0 of TildesActionTask, run on the caller's thread. */
public class SubscribeGroupRequest {
    private final TildesActionTask task;

    public SubscribeGroupRequest(String groupName, Context context) {
        task = new TildesActionTask(0, context, groupName);
    }

    public Boolean doInBackground(Void... voids) {
        // Same action as data.GroupSubscribeTask, with the result typed as Boolean.
        return task.executeSync(voids);
    }
}
