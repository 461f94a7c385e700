/*
 * Runs one of several background actions chosen by type, each acting on the name or id held in
 * target. Type 0 sends a request synchronously, with enabled picking one of two request tasks. On
 * success it sets the subscribed column of the matching local group row to 1 or 0 and reposts
 * itself as type 1 on the main looper. Type 1 then posts a subscribed or unsubscribed event on the
 * default EventBus. Type 2 and every other value send a vote request for a topic or comment and
 * hand the response to VoteResultPoster through VoteHandlerHolder.handler.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.CommentVoteResponse;
import com.drarelia.android.tildes.models.TopicVoteResponse;

import groupdata.GroupsContract;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public final class GroupSubscriptionTask implements Runnable {
   // Selects which action run() performs
   public final int type;
   public final boolean enabled;
   public final String target;

   /**
    * Stores the same three fields as the other constructor; only the argument order differs.
    */
   public GroupSubscriptionTask(boolean enabled, String target, int type) {
      this.type = type;
      this.enabled = enabled;
      this.target = target;
   }

   public GroupSubscriptionTask(String target, boolean enabled, int type) {
      this.type = type;
      this.target = target;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0:
            Context applicationContext = TildesApplication.instance;
            Boolean result =
                  this.enabled
                     ? new TildesActionTask(0, applicationContext, this.target).executeSync()
                     : new UnsubscribeAction(0, applicationContext, this.target).executeSync();
            // A null result is treated like false, so neither the database update nor the event
            // happens.
            if (Boolean.TRUE.equals(result)) {
               ContentValues values = new ContentValues();
               values.put("subscribed", Integer.valueOf(this.enabled ? 1 : 0));
               // Both sides are lowercased, the column by SQL lower() and the argument with
               // Locale.ENGLISH, so the name matches regardless of case and of the device locale.
               TildesApplication.instance.getContentResolver()
                  .update(
                     GroupsContract.getContentUri(),
                     values,
                     "lower(name)=?",
                     new String[]{this.target.toLowerCase(Locale.ENGLISH)}
                  );
               // The event is raised from a new type 1 task on the main thread rather than posted
               // here on the worker thread.
               new Handler(Looper.getMainLooper()).post(new GroupSubscriptionTask(this.enabled, this.target, 1));
            }
            break;
         case 1:
            if (this.enabled) {
               EventBus.getDefault().post(new SubscribedEvent(this.target));
            } else {
               EventBus.getDefault().post(new UnsubscribedEvent(this.target));
            }
            break;
         case 2:
            Context applicationContext2 = TildesApplication.instance;
            // The target is substituted into the URL path as the topic id.
            Uri uri =
               Uri.parse(
                  "https://tildes.net/api/web/topics/{topicId}/vote"
                     .replace("{topicId}", this.target)
               );
            TopicVoteResponse response =
               this.enabled
                  ? new NotificationVoteTask(uri, applicationContext2, 2).executeForTopic()
                  : new TildesVoteTask(uri, applicationContext2, 1).executeForTopic();
            VoteHandlerHolder.handler
               .post(new VoteResultPoster(0, response, this.target, this.enabled));
            break;
         // Any type other than 0, 1 or 2 is treated as a comment vote.
         default:
            Context applicationContext3 = TildesApplication.instance;
            Uri uri2 =
               Uri.parse(
                  "https://tildes.net/api/web/comments/{commentId}/vote"
                     .replace("{commentId}", this.target)
               );
            CommentVoteResponse commentVoteResponse =
               this.enabled
                  ? new NotificationVoteTask(uri2, applicationContext3, 1).executeForComment()
                  : new TildesVoteTask(uri2, applicationContext3, 0).executeForComment();
            VoteHandlerHolder.handler
               .post(new VoteResultPoster(1, commentVoteResponse, this.target, this.enabled));
      }
   }
}
