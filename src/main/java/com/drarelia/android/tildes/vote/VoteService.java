/*
 * Sends topic and comment vote and unvote requests in the background and reports each outcome as
 * an event. Each static entry point first marks the id pending in the shared PendingRequests
 * singleton, then enqueues an intent. onHandleWork maps the action to sendTopicVote or
 * sendCommentVote. Those run the request synchronously, clear the pending mark whatever the
 * outcome, and post a TopicVoteEvent or CommentVoteEvent on the default EventBus. All four actions
 * share job id 1002 and so run on this one service's queue.
 */
package com.drarelia.android.tildes.vote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.JobIntentService;

import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.CommentVoteResponse;
import com.drarelia.android.tildes.models.TopicVoteResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommentVoteEvent;
import unnamed.ErrorLog;
import unnamed.NotificationVoteTask;
import unnamed.PendingRequests;
import unnamed.TildesVoteTask;
import unnamed.TopicVoteEvent;

public class VoteService extends JobIntentService {
  public static void unvoteComment(String commentId) {
    // Marked on the caller's thread before enqueueing, so the pending state exists before the
    // worker runs; sendCommentVote clears it.
    PendingRequests.getInstance().markCommentPending(commentId);

    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_COMMENT_UNVOTE", null, context, VoteService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_COMMENT_ID", commentId);
    JobIntentService.enqueueWork(context, VoteService.class, 1002, intent);
  }

  public static void voteComment(String commentId) {
    PendingRequests.getInstance().markCommentPending(commentId);

    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_COMMENT_VOTE", null, context, VoteService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_COMMENT_ID", commentId);
    JobIntentService.enqueueWork(context, VoteService.class, 1002, intent);
  }

  public static void unvoteTopic(String topicId) {
    PendingRequests.getInstance().markTopicPending(topicId);

    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_TOPIC_UNVOTE", null, context, VoteService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_TOPIC_ID", topicId);
    JobIntentService.enqueueWork(context, VoteService.class, 1002, intent);
  }
  
  public static void voteTopic(String topicId) {
    PendingRequests.getInstance().markTopicPending(topicId);

    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_TOPIC_VOTE", null, context, VoteService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_TOPIC_ID", topicId);
    JobIntentService.enqueueWork(context, VoteService.class, 1002, intent);
  }

  private void sendCommentVote(String commentId, boolean vote) {
    // The id is substituted into the path template as given; for example, id "abc" yields a path
    // ending in "/comments/abc/vote".
    String url = "https://tildes.net/api/web/comments/{commentId}/vote".replace("{commentId}", commentId);

    CommentVoteResponse response;

    // Voting and unvoting use different task classes with different numeric arguments, but both
    // yield a CommentVoteResponse or null.
    if (vote) {
      response = new NotificationVoteTask(Uri.parse(url), this, 1).executeForComment();
    } else {
      response = new TildesVoteTask(Uri.parse(url), this, 0).executeForComment();
    }

    // Cleared before the event is posted and on success and failure alike, so listeners never see
    // a finished request still marked pending and a failure cannot leave the id stuck.
    PendingRequests.getInstance().clearCommentPending(commentId);

    // A null response means failure, and the event then carries zero votes and the extra false
    // flag; on success it carries the vote count from the response.
    if (response != null) {
      ErrorLog.log(String.format("comment vote response votes: %d", response.votes));
      EventBus.getDefault().post(new CommentVoteEvent(commentId, vote, response.votes));
    } else {
      EventBus.getDefault().post(new CommentVoteEvent(commentId, vote, 0L, false));
    }
  }

  private void sendTopicVote(String topicId, boolean vote) {
    // Same substitution as for comments; for example, id "xyz" yields a path ending in
    // "/topics/xyz/vote".
    String url = "https://tildes.net/api/web/topics/{topicId}/vote".replace("{topicId}", topicId);

    TopicVoteResponse response;

    if (vote) {
      response = new NotificationVoteTask(Uri.parse(url), this, 2).executeForTopic();
    } else {
      response = new TildesVoteTask(Uri.parse(url), this, 1).executeForTopic();
    }

    // As with comments, the pending mark is dropped whether or not the request produced a
    // response.
    PendingRequests.getInstance().clearTopicPending(topicId);

    if (response != null) {
      ErrorLog.log(String.format("topic vote response votes: %d", response.votes));
      EventBus.getDefault().post(new TopicVoteEvent(topicId, vote, response.votes));
    } else {
      EventBus.getDefault().post(new TopicVoteEvent(topicId, vote, 0L, false));
    }
  }

  @Override
  protected void onHandleWork(Intent intent) {
    // Actions are checked in order and any unknown action falls through without work; the id
    // passed on is null if the intent lacks that extra.
    if ("com.drarelia.android.tildes.ACTION_TOPIC_VOTE".equals(intent.getAction())) {
      sendTopicVote(intent.getStringExtra("com.drarelia.android.tildes.EXTRA_TOPIC_ID"), true);
    } else if ("com.drarelia.android.tildes.ACTION_TOPIC_UNVOTE".equals(intent.getAction())) {
      sendTopicVote(intent.getStringExtra("com.drarelia.android.tildes.EXTRA_TOPIC_ID"), false);
    } else if ("com.drarelia.android.tildes.ACTION_COMMENT_VOTE".equals(intent.getAction())) {
      sendCommentVote(intent.getStringExtra("com.drarelia.android.tildes.EXTRA_COMMENT_ID"), true);
    } else if ("com.drarelia.android.tildes.ACTION_COMMENT_UNVOTE".equals(intent.getAction())) {
      sendCommentVote(intent.getStringExtra("com.drarelia.android.tildes.EXTRA_COMMENT_ID"), false);
    }
  }
}
