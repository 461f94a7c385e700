package com.drarelia.android.tildes.vote;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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

/**
 * Votes are queued as WorkManager jobs. The result reaches the rest of the app as a vote event,
 * not as the work result.
 */
public abstract class VoteWorkHelper {

    // WorkManager inputData keys for CommentVoteWork
    private static final String ARG_COMMENT_ID = "com.drarelia.android.tildes.ARG_COMMENT_ID";
    /**
     * This key is shared by comment and topic work. Each job reads only its own id key alongside
     * it.
     */
    private static final String ARG_WANT_VOTE = "com.drarelia.android.tildes.ARG_WANT_VOTE";

    /**
     * Vote but don't do any network activity directly.
     * Instead use a worker to do the networking.
     */
    public static void voteComment(String commentId) {
        enqueueCommentVote(commentId, true);
    }

    public static void unvoteComment(String commentId) {
        enqueueCommentVote(commentId, false);
    }

    private static void enqueueCommentVote(String commentId, boolean wantVote) {
        // startCommentVote runs before the job is queued. performCommentVote calls
        // finishCommentVote once the request returns, whatever the outcome, so each start has a
        // matching finish only if the job actually runs.
        PendingRequests.getInstance().markCommentPending(commentId);
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(VoteWorkHelper.CommentVoteWork.class)
                .setInputData(new Data.Builder()
                    .putString(VoteWorkHelper.ARG_COMMENT_ID, commentId)
                    .putBoolean(VoteWorkHelper.ARG_WANT_VOTE, wantVote)
                    .build());
        // Expedited only from API 31. Out of quota, the request runs as ordinary work instead of
        // being dropped.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        WorkManager.getInstance(TildesApplication.getAppContext()).enqueue(request.build());
    }

    // WorkManager inputData keys for TopicVoteWork
    private static final String ARG_TOPIC_ID = "com.drarelia.android.tildes.ARG_TOPIC_ID";

    /**
     * Vote but don't do any network activity directly.
     * Instead use a worker to do the networking.
     */
    public static void voteTopic(String topicId) {
        enqueueTopicVote(topicId, true);
    }

    public static void unvoteTopic(String topicId) {
        enqueueTopicVote(topicId, false);
    }

    private static void enqueueTopicVote(String topicId, boolean wantVote) {
        // Same start and finish pairing as for comments: finishTopicVote runs in performTopicVote
        // after the request.
        PendingRequests.getInstance().markTopicPending(topicId);
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(VoteWorkHelper.TopicVoteWork.class)
                .setInputData(new Data.Builder()
                    .putString(VoteWorkHelper.ARG_TOPIC_ID, topicId)
                    .putBoolean(VoteWorkHelper.ARG_WANT_VOTE, wantVote)
                    .build());
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        WorkManager.getInstance(TildesApplication.getAppContext()).enqueue(request.build());
    }

    public static class TopicVoteWork extends Worker {
        public TopicVoteWork(Context context, WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            // A missing flag reads as false, so the job sends an unvote.
            runTopicVote(
                getInputData().getString(VoteWorkHelper.ARG_TOPIC_ID),
                getInputData().getBoolean(VoteWorkHelper.ARG_WANT_VOTE, false));
            // Always success, even when the request failed. Failure is reported only through the
            // event, so WorkManager never retries a vote.
            return ListenableWorker.Result.success();
        }
    }

    public static class CommentVoteWork extends Worker {
        public CommentVoteWork(Context context, WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            runCommentVote(
                getInputData().getString(VoteWorkHelper.ARG_COMMENT_ID),
                getInputData().getBoolean(VoteWorkHelper.ARG_WANT_VOTE, false));
            // Always success for the same reason. A failed comment vote is not retried.
            return ListenableWorker.Result.success();
        }
    }

    /**
     * Sends the vote request and posts the resulting vote event.
     */
    static void runTopicVote(String topicId, boolean wantVote) {
        performTopicVote(topicId, wantVote);
    }

    static void runCommentVote(String commentId, boolean wantVote) {
        performCommentVote(commentId, wantVote);
    }

    private static void performCommentVote(String commentId, boolean wantVote) {
        // The vote URL is the same for voting and unvoting. Only the request class chosen below
        // differs.
        Uri uri = Uri.parse("https://tildes.net/api/web/comments/{commentId}/vote".replace("{commentId}", commentId));
        CommentVoteResponse response;
        if (wantVote)
            response = new NotificationVoteTask(uri, TildesApplication.getAppContext(), 1).executeForComment();
        else
            response = new TildesVoteTask(uri, TildesApplication.getAppContext(), 0).executeForComment();

        // The finish call comes before the event is posted and runs on both success and null
        // response, so listeners handle the event after the vote is already marked finished.
        PendingRequests.getInstance().clearCommentPending(commentId);

        if (response != null) {
            ErrorLog.log(String.format("comment vote response votes: %d", response.votes));
            EventBus.getDefault().post(new CommentVoteEvent(commentId, wantVote, response.votes));
        } else {
            // A null response still posts an event, with 0 votes and the extra false argument.
            // Listeners must rely on that flag, not on the vote count, to detect failure.
            EventBus.getDefault().post(new CommentVoteEvent(commentId, wantVote, 0L, false));
        }
    }

    private static void performTopicVote(String topicId, boolean wantVote) {
        Uri uri = Uri.parse("https://tildes.net/api/web/topics/{topicId}/vote".replace("{topicId}", topicId));
        TopicVoteResponse response;
        if (wantVote)
            response = new NotificationVoteTask(uri, TildesApplication.getAppContext(), 2).executeForTopic();
        else
            response = new TildesVoteTask(uri, TildesApplication.getAppContext(), 1).executeForTopic();

        PendingRequests.getInstance().clearTopicPending(topicId);

        if (response != null) {
            ErrorLog.log(String.format("topic vote response votes: %d", response.votes));
            EventBus.getDefault().post(new TopicVoteEvent(topicId, wantVote, response.votes));
        } else {
            // Failure event for topics, carrying 0 votes and false in the same way as for
            // comments.
            EventBus.getDefault().post(new TopicVoteEvent(topicId, wantVote, 0L, false));
        }
    }
}
