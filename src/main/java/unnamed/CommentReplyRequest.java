/*
 * Posts a comment reply over HTTP and reports the outcome to the reply dialog. The constructor
 * derives the endpoint from the parent comment or the topic, buildParams sends the body as a
 * single markdown form field, and addHeaders sets a Referer. The request itself runs in the
 * superclass, with parseResponse turning a response into a Comment and handleHttpError recording
 * an error body. doInBackground then deletes the stored draft after success or saves an autosaved
 * draft after failure, and onPostExecute posts an event and closes the dialog, or shows an error
 * alert.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.Comment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import org.chromium.net.UrlResponseInfo;

public final class CommentReplyRequest extends UrlRequestTask {
    public final CommentReplyDialog owner;
    public final String body;
    public final String groupName;
    public final String topicId;
    public final String parentCommentId;
    public final long draftId;
    public String errorBody;
    public DraftEntry draft;

    public CommentReplyRequest(CommentReplyDialog owner, ReplyParams params) {
        super(uriFor(params),params.context,4);
        this.owner = owner;
        this.body = params.body;
        this.groupName = params.groupName;
        this.topicId = params.topicId;
        this.parentCommentId = params.parentId;
        this.draftId = params.draftId;
    }

    /**
     * Replies to a comment when a parent ID is present, otherwise posts a top-level comment on the
     * topic; demo mode substitutes fixed IDs into the path.
     */
    private static Uri uriFor(ReplyParams payload) {
        if (!TextUtils.isEmpty(payload.parentId)) {
            String parentComment = "https://tildes.net/api/web/comments/{commentId}/replies";
            String commentId = payload.parentId;
            if (ViewBinder.isDemoMode())
                commentId = "c0yy";
            return Uri.parse(parentComment.replace("{commentId}", commentId));
        }

        if (TextUtils.isEmpty(payload.topicId)) {
            // With neither ID the request cannot be addressed: the failure is logged and the
            // constructor aborts by throwing, so callers must supply one of the two.
            ErrorLog.fail("Missing parent comment or topic ID");
            throw null;
        }

        String topicOp = "https://tildes.net/api/web/topics/{topicId}/comments";
        String topicId = payload.topicId;
        if (ViewBinder.isDemoMode())
            topicId = "1e96";
        return Uri.parse(topicOp.replace("{topicId}", topicId));
    }

    @Override
    public final Comment doInBackground(Object[] params) {
        Comment body = (Comment) super.doInBackground(params);

        // Success with a saved draft (draftId >= 0) deletes that draft; success with a negative
        // draftId skips both branches and just returns the comment.
        if (body != null && draftId >= 0) {
            DraftEntry.delete(draftId);
            return body;
        }

        // A null result means the post failed, so the text is kept as an autosaved draft that the
        // dialog can reuse.
        if (body == null) {
            DraftEntry entry = new DraftEntry();
            String username = TildesApplication.instance.getSharedPreferences("credentials",
                    Context.MODE_PRIVATE).getString("username", null);
            // The stored username is trimmed and lower-cased with the English locale so the draft
            // owner matches regardless of the device locale; with no stored username the owner
            // stays null.
            entry.username = username != null ? StringUtils.trim(username).toLowerCase(Locale.ENGLISH) : null;
            entry.body = this.body;
            entry.groupName = this.groupName;
            entry.topicId = this.topicId;
            entry.autosaved = true;
            // The draft records what it answers: the parent comment when one exists, otherwise the
            // topic itself.
            if (!TextUtils.isEmpty(this.parentCommentId)) {
                entry.parentId = this.parentCommentId;
                entry.parentType = "comment";
            } else {
                entry.parentId = this.topicId;
                entry.parentType = "topic";

            }

            Uri draftUri = entry.insert();

            // The new row ID is taken from the last path segment of the URI; if the insert returns
            // null, draft stays null and the error alert falls back to the generic message.
            if (draftUri != null) {
                entry.id = ContentUris.parseId(draftUri);
                draft = entry;
            }
        }

        return body;
    }

    @Override
    public final void onPostExecute(Object result) {
        Comment comment = (Comment) result;
        markComplete();
        if (comment != null)
            EventBus.getDefault().post(new CommentPostedEvent(parentCommentId, comment));

        CommentReplyDialog owner = this.owner;

        if (comment != null) {
            // Success closes the sheet and returns without resetting the send state.
            owner.closeSheet();
            return;
        }

        if (draft != null)
            owner.draft = draft;
        // The alert needs the owner's context, so it is built only while the owner is added; the
        // draft handoff above and the send-state reset below happen either way.
        if (owner.isAdded()) {
            AlertBuilder builder = new AlertBuilder(owner.requireContext());
            builder.setPositiveButton(R.string.ok, null);

            // Message priority: the server's error text from a 429 or 404 response, then the
            // autosaved-draft notice, then the generic error.
            if (!TextUtils.isEmpty(errorBody)) {
                ((DialogParams)builder.params).message = errorBody;
            } else {
                if (draft != null) {
                    builder.setMessage(R.string.error_posting_comment_autosaved_draft);
                } else {
                    builder.setMessage(R.string.error_posting_comment);
                }
            }

            builder.show();
        }
        CommentReplyDialog.resetSendState(owner);
    }

    @Override
    public final void addHeaders(RequestHeaders input) {
        String referer;
        // The Referer points at the topic page when group and topic are both known, and otherwise
        // at the notifications page.
        if (!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(topicId)) {
            referer = "https://tildes.net/~{groupName}/{topicId}"
                    .replace("{groupName}", groupName)
                    .replace("{topicId}", topicId);
        } else {
            referer = "https://tildes.net/notifications";
        }

        input.setHeader("Referer", referer);
    }

    @Override
    public final Object handleHttpError(ModelLoaderRegistry params, boolean b, String mediaType) {
        int statusCode = ((UrlResponseInfo)params.info).getHttpStatusCode();
        // Only rate-limit (429) and not-found (404) bodies are kept as UTF-8 text for the alert;
        // other statuses leave errorBody as it was.
        if (statusCode == 429 || statusCode == 404) {
            errorBody = new String(params.body, StandardCharsets.UTF_8);
        }

        return (Comment) super.handleHttpError(params, b, mediaType);
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry params) throws IOException {
        // The server answers with comment HTML, which is converted to JSON before being parsed
        // into a Comment.
        byte[] json = TildesHtml2Json.singleCommentHtml2Json((byte[])params.body);
        Comment comment = (Comment) JsonBytesParser.parseBytes(json, Comment.class);
        if (comment != null) {
            // The styled body is rendered with the request's context, and its links and anchor
            // texts are collected into the comment's lists; the cast expects getSpanned to return
            // a SpannableStringBuilder.
            Spanned styledBody = comment.bodyStyled.getSpanned(getContext());
            LinkExtractor.extractLinks(comment.bodyLinks, comment.bodyAnchorTexts, (SpannableStringBuilder) styledBody);
        } else {
            // A null parse is logged and returned as null, which doInBackground treats as a failed
            // post and answers by saving a draft.
            ErrorLog.w("Comment reply response carried no comment");
            comment = null;
        }

        return comment;
    }

    @Override
    public final FormField[] buildParams() {
        return new FormField[] {new FormField("markdown", body)};
    }
}
