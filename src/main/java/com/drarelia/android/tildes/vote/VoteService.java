package com.drarelia.android.tildes.vote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.JobIntentService;

import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.CommentVoteResponse;
import com.drarelia.android.tildes.models.TopicVoteResponse;

import voterequests.CommentUnvoteRequest;
import voterequests.CommentVoteRequest;
import voterequests.TopicUnvoteRequest;
import voterequests.TopicVoteRequest;
import topicevents.TopicVoteEvent;
import events.EventDispatcher;
import logging.Logger;
import site.CommentUrlBuilder;
import site.PendingVotes;
import site.TopicUrlBuilder;
import commentevents.CommentVoteEvent;

/**
 * Sends topic and comment votes in the background and reports each result as an event.
 */
public class VoteService extends JobIntentService {
  public static void unvoteComment(String commentId) {
    // The item is marked pending before the job is queued, so the UI can show the in-flight state
    // immediately. It is cleared only after the request finishes.
    PendingVotes.getInstance().markCommentPending(commentId);

    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_COMMENT_UNVOTE", null, context, VoteService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_COMMENT_ID", commentId);
    // All four vote actions share job ID 1002, so they run one at a time in the order they were
    // queued.
    JobIntentService.enqueueWork(context, VoteService.class, 1002, intent);
  }

  public static void voteComment(String commentId) {
    PendingVotes.getInstance().markCommentPending(commentId);

    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_COMMENT_VOTE", null, context, VoteService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_COMMENT_ID", commentId);
    JobIntentService.enqueueWork(context, VoteService.class, 1002, intent);
  }

  public static void unvoteTopic(String topicId) {
    PendingVotes.getInstance().markTopicPending(topicId);

    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_TOPIC_UNVOTE", null, context, VoteService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_TOPIC_ID", topicId);
    JobIntentService.enqueueWork(context, VoteService.class, 1002, intent);
  }
  
  public static void voteTopic(String topicId) {
    PendingVotes.getInstance().markTopicPending(topicId);

    Context context = TildesApplication.getAppContext();
    Intent intent = new Intent("com.drarelia.android.tildes.ACTION_TOPIC_VOTE", null, context, VoteService.class);
    intent.putExtra("com.drarelia.android.tildes.EXTRA_TOPIC_ID", topicId);
    JobIntentService.enqueueWork(context, VoteService.class, 1002, intent);
  }

  private void sendCommentVote(String commentId, boolean vote) {
    String url = CommentUrlBuilder.voteUrl(commentId);

    CommentVoteResponse response;

    if (vote) {
      response = new CommentVoteTask(Uri.parse(url), this).doInBackground();
    } else {
      response = new CommentUnvoteTask(Uri.parse(url), this).doInBackground();
    }

    // The pending mark is cleared on both success and failure, so a failed request never leaves
    // the item stuck as pending.
    PendingVotes.getInstance().clearCommentPending(commentId);

    if (response != null) {
      Logger.log("comment vote response votes: %d", response.getVotes());
      EventDispatcher.getInstance().post(new CommentVoteEvent(commentId, vote, response.getVotes()));
    } else {
      // On failure the event carries 0 votes plus a false flag, so listeners should check the flag
      // and not show the 0 as a count.
      EventDispatcher.getInstance().post(new CommentVoteEvent(commentId, vote, 0L, false));
    }
  }

  private void sendTopicVote(String topicId, boolean vote) {
    String url = TopicUrlBuilder.voteUrl(topicId);

    TopicVoteResponse response;

    if (vote) {
      response = new TopicVoteTask(Uri.parse(url), this).doInBackground();
    } else {
      response = new TopicUnvoteTask(Uri.parse(url), this).doInBackground();
    }

    PendingVotes.getInstance().clearTopicPending(topicId);

    if (response != null) {
      Logger.log("topic vote response votes: %d", response.getVotes());
      EventDispatcher.getInstance().post(new TopicVoteEvent(topicId, vote, response.getVotes()));
    } else {
      // Same failure shape as for comments: 0 votes and a false flag.
      EventDispatcher.getInstance().post(new TopicVoteEvent(topicId, vote, 0L, false));
    }
  }

  @Override
  protected void onHandleWork(Intent intent) {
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

  // The overrides below make the requests callable directly from the service's worker thread.
  private static class TopicVoteTask extends TopicVoteRequest {
    public TopicVoteTask(Uri uri, Context context) {
      super(uri, context);
    }

    @Override
    public TopicVoteResponse doInBackground(Void... voids) {
      return (TopicVoteResponse) super.doInBackground(voids);
    }
  }

  private static class TopicUnvoteTask extends TopicUnvoteRequest {
    public TopicUnvoteTask(Uri uri, Context context) {
      super(uri, context);
    }

    @Override
    protected TopicVoteResponse doInBackground(Void... voids) {
      return (TopicVoteResponse) super.doInBackground(voids);
    }
  }

  private static class CommentVoteTask extends CommentVoteRequest {
    public CommentVoteTask(Uri uri, Context context) {
      super(uri, context);
    }

    @Override
    public CommentVoteResponse doInBackground(Void... voids) {
      return (CommentVoteResponse) super.doInBackground(voids);
    }
  }

  private static class CommentUnvoteTask extends CommentUnvoteRequest {
    public CommentUnvoteTask(Uri uri, Context context) {
      super(uri, context);
    }

    @Override
    protected CommentVoteResponse doInBackground(Void... voids) {
      return (CommentVoteResponse) super.doInBackground(voids);
    }
  }
}
