/*
 * Queues group subscribe and unsubscribe requests as background work and carries each through a
 * network request, a local provider write and an event. The static entry points put the group name
 * into an intent. On the worker thread, onHandleWork reads it back and runs the matching task
 * synchronously. Only when that task returns true does it update the provider row and post
 * SubscribedEvent or UnsubscribedEvent on the default EventBus.
 */
package com.drarelia.android.tildes.groups;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.drarelia.android.tildes.TildesApplication;

import java.util.Locale;

import data.GroupSubscribeTask;
import data.GroupUnsubscribeTask;
import groupdata.GroupsContract;

import org.greenrobot.eventbus.EventBus;

import unnamed.SubscribedEvent;
import unnamed.UnsubscribedEvent;

public class GroupSubscribeService extends JobIntentService {
  /**
   * Both entry points pass job id 1001, since JobIntentService expects one fixed id per service
   * class; the request itself runs later in onHandleWork, not on the caller's thread.
   */
  public static void subscribe(String name) {
    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_SUBSCRIBE", null, context, GroupSubscribeService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_GROUP_NAME", name);
    JobIntentService.enqueueWork(context, GroupSubscribeService.class, 1001, intent);
  }

  public static void unsubscribe(String name) {
    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_UNSUBSCRIBE", null, context, GroupSubscribeService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_GROUP_NAME", name);
    JobIntentService.enqueueWork(context, GroupSubscribeService.class, 1001, intent);
  }

  private void updateSubscription(String name, boolean subscribed) {
    // The row is written before the event is posted, so a listener that reacts by querying the
    // provider already sees the new value.
    saveSubscriptionLocally(name, subscribed);
    postSubscriptionEvent(name, subscribed);
  }

  private void postSubscriptionEvent(String name, boolean subscribed) {
    if (subscribed) {
      EventBus.getDefault().post(new SubscribedEvent(name));
    } else {
      EventBus.getDefault().post(new UnsubscribedEvent(name));
    }
  }

  /**
   * Boolean.TRUE.equals treats a null result like false, so a failed request leaves the local row
   * and event listeners untouched.
   */
  private void requestSubscription(String name, boolean subscribe) {
    Boolean success = subscribe ? new SubscribeTask(name, this).doInBackground() : new UnsubscribeTask(name, this).doInBackground();
    if (Boolean.TRUE.equals(success)) {
      updateSubscription(name, subscribe);
    }
  }

  /**
   * The subscribed flag is stored as 1 or 0, and matching ignores case on both sides: for name
   * "Music" the argument becomes "music" and matches a row stored as "MUSIC" through lower(name).
   */
  private void saveSubscriptionLocally(String name, boolean subscribed) {
    ContentValues values = new ContentValues();
    int subscribedInt = 0;
    if (subscribed) {
      subscribedInt = 1;
    }
    values.put("subscribed", subscribedInt);
    getContentResolver().update(GroupsContract.getContentUri(),
    values,
    "lower(name)=?",
    new String[]{name.toLowerCase(Locale.ENGLISH)});
  }

  @Override
  protected void onHandleWork(Intent intent){
    String name;
    boolean subscribed;
    // Any other action returns without doing work.
    if ("com.drarelia.android.tildes.ACTION_SUBSCRIBE".equals(intent.getAction())) {
      name = intent.getStringExtra("com.drarelia.android.tildes.EXTRA_GROUP_NAME");
      subscribed = true;
    } else if ("com.drarelia.android.tildes.ACTION_UNSUBSCRIBE".equals(intent.getAction())) {
      name = intent.getStringExtra("com.drarelia.android.tildes.EXTRA_GROUP_NAME");
      subscribed = false;
    } else {
      return;
    }

    requestSubscription(name, subscribed);
  }

  private static class SubscribeTask extends GroupSubscribeTask {
    public SubscribeTask(String groupName, Context context) {
      super(groupName, context);
    }

    // Exposed so the service can run the request directly on its worker thread.
    @Override
    public Boolean doInBackground(Void... voids) {
      // Calling with no arguments passes an empty varargs array; the cast throws
      // ClassCastException if the parent returns anything but a Boolean.
      return (Boolean) super.doInBackground(voids);
    }
  }

  private static class UnsubscribeTask extends GroupUnsubscribeTask {
    public UnsubscribeTask(String groupName, Context context) {
      super(groupName, context);
    }

    @Override
    public Boolean doInBackground(Void... voids) {
      return (Boolean) super.doInBackground(voids);
    }
  }
}
