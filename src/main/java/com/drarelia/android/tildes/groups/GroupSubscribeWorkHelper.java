package com.drarelia.android.tildes.groups;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.drarelia.android.tildes.TildesApplication;

import groupdata.GroupsContract;
import groupdata.SubscribeGroupRequest;
import groupdata.UnsubscribeGroupRequest;

import org.greenrobot.eventbus.EventBus;

import unnamed.SubscribedEvent;
import unnamed.UnsubscribedEvent;

import java.util.Locale;

/**
 * Holds the subscribe and unsubscribe work; callers use subscribe or unsubscribe and never run the
 * network request on their own thread.
 */
public abstract class GroupSubscribeWorkHelper {

    public static class GroupSubscribeWork extends Worker {
        public GroupSubscribeWork(Context context, WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            // A missing flag reads as false, so the request unsubscribes.
            return runSubscribe(
                getInputData().getString(GroupSubscribeWorkHelper.ARG_GROUP_NAME),
                getInputData().getBoolean(GroupSubscribeWorkHelper.ARG_WANT_SUBSCRIBE, false));
        }
    }

    // WorkManager inputData keys for GroupSubscribeWork
    private static final String ARG_GROUP_NAME = "com.drarelia.android.tildes.ARG_GROUP_NAME";
    private static final String ARG_WANT_SUBSCRIBE = "com.drarelia.android.tildes.ARG_WANT_SUBSCRIBE";

    /**
     * Sends the subscribe or unsubscribe request; on success updates the local group
     * and posts the matching event.
     */
    static ListenableWorker.Result runSubscribe(String groupName, boolean wantSubscribe) {
        ListenableWorker.Result result;
        if (wantSubscribe) {
            // doInBackground is called directly, so the request runs synchronously on the worker's
            // background thread.
            Boolean ok = new SubscribeGroupTask(groupName, TildesApplication.getAppContext()).doInBackground();
            // Boolean.TRUE.equals counts a null result as failure as well as FALSE.
            if (Boolean.TRUE.equals(ok)) {
                onSubscriptionChanged(groupName, true);
                result = ListenableWorker.Result.success();
            } else {
                // On failure nothing local is changed and no event is posted. failure() means
                // WorkManager will not retry.
                result = ListenableWorker.Result.failure();
            }
        } else {
            Boolean ok = new UnsubscribeGroupTask(groupName, TildesApplication.getAppContext()).doInBackground();
            if (Boolean.TRUE.equals(ok)) {
                onSubscriptionChanged(groupName, false);
                result = ListenableWorker.Result.success();
            } else {
                result = ListenableWorker.Result.failure();
            }
        }
        return result;
    }

    public static void subscribe(String groupName) {
        enqueueSubscribeWork(groupName, true);
    }

    public static void unsubscribe(String groupName) {
        enqueueSubscribeWork(groupName, false);
    }

    private static void enqueueSubscribeWork(String groupName, boolean wantSubscribe) {
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(GroupSubscribeWorkHelper.GroupSubscribeWork.class)
                .setInputData(new Data.Builder()
                    .putString(GroupSubscribeWorkHelper.ARG_GROUP_NAME, groupName)
                    .putBoolean(GroupSubscribeWorkHelper.ARG_WANT_SUBSCRIBE, wantSubscribe)
                    .build());
        // Expedited only from API 31. If the app is out of expedited quota, the request still runs
        // as ordinary work rather than being dropped.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        WorkManager.getInstance(TildesApplication.getAppContext()).enqueue(request.build());
    }

    /**
     * The table is updated before the event is posted, so listeners that read the groups table on
     * the event already see the new flag.
     */
    private static void onSubscriptionChanged(String groupName, boolean wantSubscribe) {
        updateSubscribedFlag(groupName, wantSubscribe);
        postSubscriptionEvent(groupName, wantSubscribe);
    }

    private static void updateSubscribedFlag(String groupName, boolean wantSubscribe) {
        ContentValues values = new ContentValues();
        values.put("subscribed", wantSubscribe ? 1 : 0);
        // The match ignores case. SQL lower() folds the stored name and the argument is lowered
        // with Locale.ENGLISH, so a device locale such as Turkish cannot change how 'I' is
        // lowered.
        TildesApplication.getAppContext().getContentResolver().update(GroupsContract.getContentUri(), values,
                "lower(name)=?",
                new String[]{groupName.toLowerCase(Locale.ENGLISH)});
    }

    private static void postSubscriptionEvent(String groupName, boolean wantSubscribe) {
        if (wantSubscribe) {
            EventBus.getDefault().post(new SubscribedEvent(groupName));
        } else {
            EventBus.getDefault().post(new UnsubscribedEvent(groupName));
        }
    }

    /**
     * The subclass only overrides doInBackground so this helper can call it directly.
     */
    private static class SubscribeGroupTask extends SubscribeGroupRequest {
        public SubscribeGroupTask(String groupName, Context context) {
            super(groupName, context);
        }

        @Override
        public Boolean doInBackground(Void... _ignored) {
            return super.doInBackground(_ignored);
        }
    }

    private static class UnsubscribeGroupTask extends UnsubscribeGroupRequest {
        public UnsubscribeGroupTask(String groupName, Context context) {
            super(groupName, context);
        }

        @Override
        public Boolean doInBackground(Void... _ignored) {
            return super.doInBackground(_ignored);
        }
    }
}
