/*
 * Fetches the full group list and mirrors it into the groups content provider in one batch. For
 * the sync action, onHandleWork runs syncGroups, which runs the fetch task synchronously. A null
 * response ends the sync without touching stored rows. Otherwise each returned group becomes an
 * update or an insert stamped with one shared timestamp. A final delete then removes rows whose
 * sync_date is missing or older, so the provider is left with only the groups in this response.
 */
package com.drarelia.android.tildes.groups;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import androidx.core.app.JobIntentService;

import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.Group;
import com.drarelia.android.tildes.models.GroupsResponse;

import data.GroupsFetchTask;

import groupdata.GroupsContract;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorReporter;

public class SyncGroupsService extends JobIntentService {
  public static void startSync() {
    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_SYNC_GROUPS", null, context, SyncGroupsService.class);
    // Job id 1000 is fixed for this class, as JobIntentService expects one id per service.
    JobIntentService.enqueueWork(context, SyncGroupsService.class, 1000, intent);
  }

  private void syncGroups() {
    final GroupsResponse response = new FetchGroupsTask(this).doInBackground();
    if (response != null) {
      applyGroups(response.groups);
    }
  }

  private void applyGroups(List<Group> groups) {
    final ArrayList<ContentProviderOperation> operationList = new ArrayList<>();

    // One timestamp is used for every written row and for the delete selection. For example, with
    // now = 1000, a re-synced row gets sync_date 1000 and survives the "< 1000" test. A row last
    // synced at 900 and absent from the response is deleted. An empty group list therefore deletes
    // every older row.
    long now = System.currentTimeMillis();

    addGroupOperations(operationList, groups, now);
    // Groups not touched by this sync are removed
    addStaleDeleteOperation(now, operationList);

    try {
      // Errors are reported and not rethrown, so the sync ends quietly and the caller sees no
      // failure.
      getContentResolver().applyBatch(GroupsContract.getAuthority(), operationList);
    } catch (RemoteException | OperationApplicationException e) {
      ErrorReporter.report(e);
    }
  }

   private void addStaleDeleteOperation(long now, ArrayList operationList) {
    operationList.add(ContentProviderOperation.newDelete(GroupsContract.getContentUri())
            .withSelection("sync_date IS NULL OR sync_date < ?",
                new String[]{String.valueOf(now)})
            .build());
  }

  /**
   * Chooses between update and insert for each group by looking up an existing row with a
   * case-insensitive name match. So "Music" from the server updates a stored "music" row and
   * overwrites its name with the server's spelling. The lookup runs at once against the provider,
   * not inside the batch.
   */
  private void addGroupOperations(ArrayList operationList,
                                  List<Group> groups,
                                  long now) {
    for (Group group : groups) {
      try (Cursor existingGroupCursor = getContentResolver().query(GroupsContract.getContentUri(),
          new String[]{"_id", "name"},
          "LOWER(name) = LOWER(?)",
          new String[]{group.name},
          null)) {
        ContentValues posControlValues = new ContentValues();
        int subscribedInt = 0;
        if (group.isSubscribed) {
          subscribedInt = 1;
        }
        posControlValues.put("subscribed", subscribedInt);
        posControlValues.put("sync_date", now);
        posControlValues.put("sync_needed", 0);

        posControlValues.put("name", group.name);
        posControlValues.put("description", group.description);
        posControlValues.put("activity_text", group.activityText);

        ContentProviderOperation op;
        // A null cursor or an empty result leads to an insert; if several rows match ignoring
        // case, only the first one's _id is updated.
        if (existingGroupCursor != null && existingGroupCursor.moveToFirst()) {
          long groupId = existingGroupCursor.getLong(0);
          op = ContentProviderOperation.newUpdate(GroupsContract.getContentUri())
              .withValues(posControlValues)
              .withSelection("_id=?", new String[]{String.valueOf(groupId)})
              .build();
        } else {
          op = ContentProviderOperation.newInsert(GroupsContract.getContentUri())
              .withValues(posControlValues)
              .build();
        }
        operationList.add(op);
      }
    }
  }

  @Override
  protected void onHandleWork(Intent intent) {
    // Intents with any other action are ignored.
    if ("com.drarelia.android.tildes.ACTION_SYNC_GROUPS".equals(intent.getAction())) {
      syncGroups();
    }
  }

  private static class FetchGroupsTask extends GroupsFetchTask {
    public FetchGroupsTask(Context context) {
      super(context);
    }

    // Exposed so the service can run the request directly on its worker thread.
    @Override
    public GroupsResponse doInBackground(Void... voids) {
      return (GroupsResponse) super.doInBackground(voids);
    }
  }
}
