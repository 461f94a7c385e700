package com.drarelia.android.tildes.groups;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Build;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.Group;
import com.drarelia.android.tildes.models.GroupsResponse;

import groupdata.FetchGroupsRequest;
import groupdata.GroupsContract;

import unnamed.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the local groups table with the server's list through one WorkManager job.
 */
public abstract class SyncGroupsWorkHelper {

    public static class SyncGroupsWork extends Worker {
        public SyncGroupsWork(Context context, WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            return SyncGroupsWorkHelper.runSync();
        }
    }

    /**
     * Fetches the groups list and stores it in the local groups table.
     */
    static ListenableWorker.Result runSync() {
        return fetchAndStoreGroups();
    }

    public static void enqueueSync() {
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(SyncGroupsWorkHelper.SyncGroupsWork.class);
        if (Build.VERSION.SDK_INT >= 31) {
            request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        WorkManager.getInstance(TildesApplication.getAppContext()).enqueue(request.build());
    }

    /**
     * Returns failure only when no response arrived.
     */
    private static ListenableWorker.Result fetchAndStoreGroups() {
        GroupsResponse resp = new SyncGroupsWorkHelper.FetchGroupsTask(TildesApplication.getAppContext()).doInBackground();
        // A null response returns failure and leaves the table untouched. An empty group list is
        // still a success, but then the delete removes every row.
        if (resp != null) {
            applyGroupChanges(resp.groups);
            return ListenableWorker.Result.success();
        }
        return ListenableWorker.Result.failure();
    }

    private static class FetchGroupsTask extends FetchGroupsRequest {

        public FetchGroupsTask(Context context) {
            super(context);
        }

        @Override
        public GroupsResponse doInBackground(Void... _ignored) {
            return super.doInBackground(_ignored);
        }
    }

    private static void applyGroupChanges(List<Group> groups) {
        ContentResolver cr = getContentResolver2();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // One timestamp is shared by every row in this sync, so the "< ?" delete can tell this
        // sync's rows from older ones.
        long syncDate = System.currentTimeMillis();

        buildGroupOperations(operations, groups, syncDate);
        // The delete is added after every insert and update. applyBatch runs operations in order,
        // so rows just written carry syncDate and survive. Any row with an older or null sync_date
        // is removed. For example, with syncDate 1000, a row last synced at 900 is deleted.
        addStaleGroupDeletion(syncDate, operations);

        try {
            // If the batch fails, the error is only handed to ErrorReporter and the work still
            // reports success.
            cr.applyBatch(GroupsContract.getAuthority(), operations);
        } catch (RemoteException | OperationApplicationException e) {
            ErrorReporter.report(e);
        }
    }

    @NonNull
    private static ContentResolver getContentResolver2() {
        return TildesApplication.getAppContext().getContentResolver();
    }

    private static void buildGroupOperations(ArrayList<ContentProviderOperation> operations, List<Group> groups, long syncDate) {
        String query = "LOWER(name) = LOWER(?)";
        for (Group group : groups) {
            // One query per group runs before the batch. The batch is built from these reads and
            // applied later.
            ContentResolver cr = getContentResolver2();
            // The lookup ignores case. An existing row is updated by its _id, so its stored name
            // takes the server's casing.
            try (Cursor cursor = cr.query(GroupsContract.getContentUri(), new String[]{"_id", "name"}, query, new String[]{group.name}, null)) {
                ContentProviderOperation.Builder builder;

                ContentValues v = new ContentValues();
                v.put("subscribed", group.isSubscribed ? 1 : 0);
                v.put("sync_date", syncDate);
                v.put("sync_needed", 0);
                v.put("name", group.name);
                v.put("description", group.description);
                v.put("activity_text", group.activityText);

                // A null cursor or an empty result both lead to an insert.
                if (cursor != null && cursor.moveToFirst()) {
                    // update
                    builder = ContentProviderOperation.newUpdate(GroupsContract.getContentUri()).withValues(v);
                    long id = cursor.getLong(0);
                    builder.withSelection("_id=?", new String[]{String.valueOf(id)});
                    ContentProviderOperation operation = builder.build();
                    operations.add(operation);
                } else {
                    // insert
                    builder = ContentProviderOperation.newInsert(GroupsContract.getContentUri()).withValues(v);
                    ContentProviderOperation operation = builder.build();
                    operations.add(operation);
                }
            }
        }
    }

    private static void addStaleGroupDeletion(long syncDate, ArrayList<ContentProviderOperation> operations) {
        // Delete groups that were not written by this sync.
        String staleGroupsWhere = "sync_date IS NULL OR sync_date < ?";
        String[] staleGroupsSelectionArgs = {String.valueOf(syncDate)};

        ContentProviderOperation operation = ContentProviderOperation.newDelete(GroupsContract.getContentUri())
                .withSelection(staleGroupsWhere, staleGroupsSelectionArgs).build();
        operations.add(operation);
    }
}
