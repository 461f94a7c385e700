/*
 * Posts a reply to a conversation as a form carrying the Markdown body, then turns the returned
 * HTML into a Comment. On success, a saved draft is deleted, a PostedReplyEvent is posted and the
 * sheet closes. On failure, the body is kept as an autosaved draft and an error dialog is shown. A
 * 429 response body replaces the stock error text.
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

import androidx.appcompat.app.AlertDialog;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import org.chromium.net.UrlResponseInfo;

public final class PostConversationReplyTask extends UrlRequestTask {
    public final CommentReplyDialog fragment;
    public final String content;
    public final String conversationId;
    public final long parentId;
    public String rateLimitMessage;
    public DraftEntry draft;

    /**
     * conversationId receives params.parentId and parentId receives params.draftId. The path is
     * computed inside the super call, so a missing conversation ID stops construction.
     */
    public PostConversationReplyTask(CommentReplyDialog replyDialog, ReplyParams params) {
        super(conversationReplyApiUri(conversationPath(params)), params.context, 4);
        fragment = replyDialog;
        content = params.body;
        conversationId = params.parentId;
        parentId = params.draftId;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. After logging, throwing null raises a
     * NullPointerException.
     */
    private static String conversationPath(ReplyParams params) {
        if (TextUtils.isEmpty(params.parentId)) {
            ErrorLogger.log("Missing conversation ID");
            throw null;
        }
        // The path "crq" takes the place of the conversation ID while the flag is set
        return ViewBinder.isDemoMode() ? "crq" : params.parentId;
    }

    private static Uri conversationReplyApiUri(String conversationPath) {
        return Uri.parse("https://tildes.net/api/web/messages/conversations/{conversationId}/replies"
                .replace("{conversationId}", conversationPath));
    }

    @Override
    public final Comment doInBackground(Object[] params) {
        Comment result = (Comment) super.doInBackground(params);
        // A non-negative parentId is a stored draft ID, deleted once the reply has posted; a null
        // result instead saves a new draft.
        if (result != null && parentId >= 0) {  // actual draft
            DraftEntry.delete(this.parentId);
        } else if (result == null) {
            // Posting failed, so the message is kept as a draft
            DraftEntry freshDraft = new DraftEntry();
            String username = TildesApplication.instance.getSharedPreferences("credentials", Context.MODE_PRIVATE)
                    .getString("username", null);
            // The username is trimmed and lowercased with English rules, so " User " becomes
            // "user"; a missing preference leaves it null.
            freshDraft.username = (username == null) ? null : StringUtils.trim(username).toLowerCase(Locale.ENGLISH);
            freshDraft.body = this.content;
            freshDraft.autosaved = true;
            freshDraft.parentId = this.conversationId;
            freshDraft.parentType = "conversation";
            Uri newUri = freshDraft.insert();
            // A null URI means the insert failed; draft then stays null and the dialog falls back
            // to the plain error text.
            if (newUri != null) {
                freshDraft.id = ContentUris.parseId(newUri);
                draft = freshDraft;  // for later use in onPostExecute
            }
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object result) {
        Comment response = (Comment) result;
        markComplete();
        if (response != null) {
            EventBus.getDefault().post(new PostedReplyEvent(response));
        }

        CommentReplyDialog activeFragment = fragment;
        if (response != null) {  // success
            activeFragment.closeSheet();
        } else {
            // On failure the fragment takes the new draft when one was saved. The dialog appears
            // only while the fragment is resumed, but resetSendState runs either way.
            if (draft != null) {
                activeFragment.draft = draft;
            }
            if (activeFragment.isResumed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activeFragment.requireContext());
                builder.setPositiveButton(R.string.ok, null);
                // Message priority is the 429 body first, then the autosaved-draft notice, then
                // the generic reply error.
                if (!TextUtils.isEmpty(rateLimitMessage)) {
                    builder.setMessage(rateLimitMessage);
                } else if (draft != null) {
                    builder.setMessage(R.string.error_posting_reply_autosaved_draft);
                } else {
                    builder.setMessage(R.string.error_posting_reply);
                }
                builder.show();
            }
            CommentReplyDialog.resetSendState(activeFragment);
        }
    }

    @Override
    public final void addHeaders(RequestHeaders headers) {
        // The Referer uses the real conversation ID even when the request path is "crq".
        headers.setHeader("Referer", Uri.withAppendedPath(MessageUris.CONVERSATIONS_URI, conversationId).toString());
    }

    @Override
    public final Object handleHttpError(ModelLoaderRegistry response, boolean result, String jsonResponse) {
        // Only status 429 is captured, its body decoded as UTF-8 for the error dialog; every error
        // still goes to the superclass handler.
        if (((UrlResponseInfo)response.info).getHttpStatusCode() == 429) {
            rateLimitMessage = new String(response.body, StandardCharsets.UTF_8);
        }
        return (Comment) super.handleHttpError(response, result, jsonResponse);
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) throws IOException {
        Comment resultComment = (Comment) JsonBytesParser.parseBytes(
                TildesHtml2Json.singleCommentHtml2Json((byte[])response.body), Comment.class);
        if (resultComment != null) {
            // Apply spans to parts of a message to allow to be clickable.
            Spanned bodySpan = resultComment.bodyStyled.getSpanned(getContext());
            LinkExtractor.extractLinks(resultComment.bodyLinks, resultComment.bodyAnchorTexts, (SpannableStringBuilder) bodySpan);

            return resultComment;
        } else {
            ErrorLogger.log("Conversation reply response carried no message");
            return null;
        }
    }

    @Override
    public final FormField[] buildParams() {
        // The only form field is "markdown", holding the reply body.
        return new FormField[] {
                new FormField("markdown", content)
        };
    }
}
