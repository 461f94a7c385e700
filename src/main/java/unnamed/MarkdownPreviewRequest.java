/*
 * Sends markdown to the Tildes markdown preview endpoint and turns the HTML reply into a Comment.
 * The body is parsed to JSON, then to a Comment, and its styled body is rendered so links and
 * anchor texts can be extracted. The three owner constructors set kind and owner and register the
 * request in that owner's list. deliverResult then casts owner by kind and updates the comment
 * reply dialog, the conversation creator or the submit screen, but only while that owner's view
 * binding is still present. The Referer header names the topic page when both group and topic are
 * known, and the notifications page otherwise.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;
import com.drarelia.android.tildes.models.Comment;

import java.io.IOException;
import com.drarelia.android.tildes.submit.SubmitFragment;

public final class MarkdownPreviewRequest extends UrlRequestTask
{
    public final String text;
    public final String groupName, topicId;
    /**
     * 0 for CommentReplyDialog, 1 for CreateConversationFragment, any other value for
     * SubmitFragment. It must match owner's runtime type, because deliverResult casts owner
     * according to kind.
     */
    public int kind;
    /**
     * Set only by the three owner constructors below.
     */
    public Fragment owner;

    public MarkdownPreviewRequest(String markdown, String groupName, String topicId, Context context)
    {
        super(Uri.parse("https://tildes.net/api/web/markdown_preview"), context, 4);
        this.text = markdown;
        this.groupName = groupName;
        this.topicId = topicId;
    }

    @Override
    public final void deliverResult(Object result) {
        switch (this.kind) {
            case 0:
                Comment comment = (Comment) result;
                // Marked complete before the null check, so the request counts as finished even
                // when no comment came back.
                markComplete();
                if (comment != null) {
                    CommentReplyDialog commentReplyDialog = (CommentReplyDialog) owner;
                    // A null binding means the dialog's view is gone, and the result is dropped.
                    if (commentReplyDialog.binding != null) {
                        commentReplyDialog.comment = comment;
                        commentReplyDialog.renderParentComment();
                    }
                }
                return;
            case 1:
                Comment comment2 = (Comment) result;
                markComplete();
                if (comment2 != null) {
                    CreateConversationFragment createConversationFragment = (CreateConversationFragment) owner;
                    if (createConversationFragment.views != null) {
                        createConversationFragment.replyComment = comment2;
                        createConversationFragment.updateReplyPreview();
                    }
                }
                return;
            default:
                Comment comment3 = (Comment) result;
                markComplete();
                if (comment3 != null) {
                    SubmitFragment submitFragment = (SubmitFragment) owner;
                    if (submitFragment.binding != null) {
                        submitFragment.comment = comment3;
                        submitFragment.updatePreview();
                    }
                }
                return;
        }
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) throws IOException {
        // The response body bytes are HTML; they are converted to JSON first and then parsed into
        // a Comment.
        Comment comment = (Comment) JsonBytesParser.parseBytes(TildesHtml2Json.commentPreviewHtml2Json((byte[]) response.body), Comment.class);
        // The cast below assumes getSpanned returns a SpannableStringBuilder; any other Spanned
        // type throws ClassCastException.
        Spanned sp = comment.bodyStyled.getSpanned(getContext());
        // Fills the comment's bodyLinks and bodyAnchorTexts from the spans of the rendered body.
        LinkExtractor.extractLinks(comment.bodyLinks, comment.bodyAnchorTexts, (SpannableStringBuilder) sp);
        return comment;
    }

    @Override
    public final FormField[] buildParams() {
        // The request posts one form field, markdown, holding the raw text.
        return new FormField[]{new FormField("markdown", this.text)};
    }

    @Override
    public final void addHeaders(RequestHeaders headers) {
        String referer;
        String str = this.groupName;
        String str2 = this.topicId;
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            referer = "https://tildes.net/notifications";
        } else {
            referer = "https://tildes.net/~{groupName}/{topicId}".replace("{groupName}", str).replace("{topicId}", str2);
        }
        headers.setHeader("Referer", referer);
    }

    public MarkdownPreviewRequest(final SubmitFragment fragment, final String s) {
        // Group and topic are null, so the Referer falls back to the notifications page.
        this(s, null, null, fragment.requireContext());
        this.kind = 2;
        this.owner = fragment;
        // Registered in the fragment's list at construction time.
        fragment.pendingCallback.add(this);
    }

    public MarkdownPreviewRequest(final CommentReplyDialog owner, final String s) {
        this(s, owner.groupName, owner.topicId, owner.requireContext());
        this.kind = 0;
        this.owner = owner;
        owner.pendingRequests.add(this);
    }

    public MarkdownPreviewRequest(final CreateConversationFragment owner, final String s) {
        this(s, null, null, owner.requireContext());
        this.kind = 1;
        this.owner = owner;
        owner.subjectWatchers.add(this);
    }
}
