/*
 * Sends an edited comment's markdown to that comment's web API endpoint and reports the outcome to
 * the reply dialog. The background step runs the request and turns the returned HTML into a
 * Comment by way of JSON. If the edit succeeds and came from a draft, that draft is deleted; if it
 * fails, the text is saved as a new draft. onPostExecute then either posts a CommentEditedEvent
 * and closes the sheet, or shows an error and resets the send state. Fields set in handleHttpError
 * and doInBackground are read in onPostExecute, so those steps must come first.
 */
package unnamed;

import android.content.ContentUris;
import android.content.SharedPreferences;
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

public final class EditCommentTask extends UrlRequestTask {

  public final CommentReplyDialog fragment;
  public final String markdown;
  public final String commentId;
  public final String topic;
  public final String link;
  public final long draftId;
  public String rateLimitMessage;
  public DraftEntry pendingDraft;

  public EditCommentTask(CommentReplyDialog fragment, ReplyParams args) {
    // The comment ID is put into the path before the URI is parsed, which is why requireCommentId
    // checks it first.
    super(Uri.parse("https://tildes.net/api/web/comments/{commentId}".replace("{commentId}", requireCommentId(args.parentId))), args.context,
        3);
    this.fragment = fragment;
    markdown = args.body;
    commentId = args.parentId;
    topic = args.groupName;
    link = args.topicId;
    draftId = args.draftId;
  }

  // Fails before the request URI is built when there is no comment to edit.
  private static String requireCommentId(String commentId) {
    if (TextUtils.isEmpty(commentId)) {
      ErrorLog.report("Missing comment ID");
      throw null;
    }
    return commentId;
  }

  @Override
  public final void addHeaders(RequestHeaders theHeaders) {
    theHeaders.setHeader("Referer", "https://tildes.net/");
  }

  @Override
  public final FormField[] buildParams() {
    // The form body carries only the markdown; the comment ID travels in the URL.
    return new FormField[] {
        new FormField("markdown", markdown)
    };
  }

  @Override
  public final Comment parseResponse(ModelLoaderRegistry result) throws IOException {
    // The response body is HTML, converted to JSON bytes before it is parsed as a Comment.
    byte[] html = TildesHtml2Json.commentEditHtml2Json((byte[]) result.body);
    Comment comment = (Comment) JsonBytesParser.parseBytes(html, Comment.class);
    if (comment != null) {
      Spanned bodyStyled = comment.bodyStyled.getSpanned(getContext());
      // Styling the body and extracting links fills the comment's link and anchor-text lists
      // before it is returned. The cast requires getSpanned to yield a SpannableStringBuilder.
      LinkExtractor.extractLinks(comment.bodyLinks, comment.bodyAnchorTexts, (SpannableStringBuilder) bodyStyled);
      return comment;
    } else {
      ErrorLog.w("Comment edit response carried no comment");
      return null;
    }
  }

  @Override
  public final Object handleHttpError(ModelLoaderRegistry result, boolean throwOnFailure, String cookieSnapshot) {
    // The body of a 429 response is kept as UTF-8 text so onPostExecute can show it. Every status
    // still goes on to the base handling.
    if (((UrlResponseInfo) result.info).getHttpStatusCode() == 429) {
      rateLimitMessage = new String(result.body, StandardCharsets.UTF_8);
    }
    return super.handleHttpError(result, throwOnFailure, cookieSnapshot);
  }

  @Override
  public final Comment doInBackground(Object[] params) {
    Comment updated = (Comment) super.doInBackground(params);
    // A successful edit loaded from a draft (draftId of zero or more) removes that draft. A failed
    // edit is saved as a new draft whatever its draftId.
    if ((updated != null && draftId >= 0)) {
      DraftEntry.delete(draftId);
    } else if (updated == null) {
      DraftEntry draft = new DraftEntry();
      SharedPreferences cred = TildesApplication.instance.getSharedPreferences("credentials", 0);
      String groupName = cred.getString("username", null);
      // The stored username is trimmed and lower-cased with the English locale; a missing username
      // leaves the draft's username null.
      draft.username = groupName != null
          ? StringUtils.trim(groupName).toLowerCase(Locale.ENGLISH)
          : null;
      draft.body = markdown;
      draft.groupName = topic;
      draft.topicId = link;
      draft.editId = commentId;
      draft.editType = "comment";
      Uri insertedDraft = draft.insert();
      // pendingDraft is set only when the insert returns a URI, and the URI's trailing ID becomes
      // the draft's id.
      if (insertedDraft != null) {
        draft.id = ContentUris.parseId(insertedDraft);
        pendingDraft = draft;
      }
    }
    return updated;
  }

  @Override
  public final void onPostExecute(Object result) {
    Comment comment = (Comment) result;
    // markComplete runs first, whether or not the edit succeeded.
    markComplete();
    if (comment != null) {
      // The requested comment ID replaces the parsed one before the event reaches subscribers.
      comment.commentId = commentId;
      EventBus.getDefault().post(new CommentEditedEvent(comment));
    }
    CommentReplyDialog dialog = fragment;
    if (comment != null) {
      dialog.closeSheet();
    } else {
      // Gives the dialog the autosaved draft, when one was stored.
      if (pendingDraft != null) {
        dialog.draft = pendingDraft;
      }
      // The alert needs the dialog's context, so it is shown only while the dialog is attached;
      // the send state is reset either way.
      if (dialog.isAdded()) {
        AlertBuilder builder = new AlertBuilder(dialog.requireContext());
        builder.setPositiveButton(R.string.ok, null);
        // Message priority: the server's rate-limit text first, then the autosaved-draft message,
        // then the generic edit error.
        if (!TextUtils.isEmpty(rateLimitMessage)) {
          ((DialogParams) builder.params).message = rateLimitMessage;
        } else if (pendingDraft != null) {
          builder.setMessage(R.string.error_editing_comment_autosaved_draft);
        } else {
          builder.setMessage(R.string.error_editing_comment);
        }

        builder.show();
      }
      CommentReplyDialog.resetSendState(dialog);
    }
  }
}
