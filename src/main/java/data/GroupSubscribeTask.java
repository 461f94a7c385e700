package data;

import android.content.Context;

import unnamed.TildesActionTask;

/** Subscribes to a group: kind 0 of TildesActionTask, run on the caller's thread. */
public class GroupSubscribeTask {
    private final TildesActionTask task;

    public GroupSubscribeTask(String groupName, Context context) {
        task = new TildesActionTask(0, context, groupName);
    }

    /**
     * Runs on whichever thread calls it; nothing here moves the work off the main thread.
     */
    public Object doInBackground(Void... voids) {
        return task.executeSync(voids);
    }
}
