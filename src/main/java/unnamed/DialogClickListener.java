/*
 * Routes clicks from several dialogs through one DialogInterface.OnClickListener. The integer kind
 * given at construction picks the action, and target and payload are cast to whatever that action
 * needs. The actions delete a content Uri, start a background comment deletion, open the next
 * changelog dialog, run a callback, insert Markdown link or details syntax into a MarkdownBar's
 * editor, or copy Markdown to the clipboard. The which argument is never read, so the same action
 * runs for whichever button the listener is attached to.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; target and payload are cast to the types that branch expects,
     * so a mismatched pair throws ClassCastException on click.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind outside 0 to 5 falls through to the default clipboard branch.
        switch (this.kind) {
            case 0:
                UserPostsFragment postsFragment = (UserPostsFragment) this.target;
                Uri uri = (Uri) this.payload;
                // The delete runs only while the fragment is resumed; a click at any other time
                // closes the dialog without deleting.
                if (postsFragment.isResumed()) {
                    // Null selection and arguments, so the resolver deletes whatever the Uri
                    // itself addresses.
                    postsFragment.requireContext().getContentResolver().delete(uri, null, null);
                    return;
                }
                return;
            case 1:
                BaseListFragment listFragment = (BaseListFragment) this.target;
                Comment comment = (Comment) this.payload;
                AccelerateInterpolator accelerateInterpolator = BaseListFragment.accelerateInterpolator;
                String commentId = comment.commentId;
                Context requireContext = listFragment.requireContext();
                // Hands the comment's id to CommentDeleteTask on the AppExecutors.background
                // executor; the list itself is not changed here.
                new CommentDeleteTask(0, requireContext, commentId)
                    .executeOnExecutor(AppExecutors.background, new Void[0]);
                return;
            case 2:
                ChangelogDialog changelogDialog = (ChangelogDialog) this.target;
                int[] changelogIds = (int[]) this.payload;
                // Opens a new ChangelogDialog with the ids after the first, e.g. {7, 8, 9} gives
                // {8, 9}, so each confirmation moves one id along the chain; the tag uses the
                // current length, here changelog_3, so each step gets a different tag.
                ChangelogDialog.newInstance(Arrays.copyOfRange(changelogIds, 1, changelogIds.length))
                        .show(changelogDialog.getFragmentManager(), "changelog_" + changelogIds.length);
                return;
            case 3:
                FragmentOwner owner = (FragmentOwner) this.target;
                Function2 callback = (Function2) this.payload;
                // The callback runs with two null arguments only when the owner's version is at
                // least 7; below that the click does nothing.
                if (owner.version >= 7) {
                    callback.invoke(null, null);
                    return;
                }
                return;
            case 4:
                MarkdownBar markdownBar = (MarkdownBar) this.target;
                LinkDialogViews linkDialogViews = (LinkDialogViews) this.payload;
                if (markdownBar.targetEditText != null) {
                    // The label is kept exactly as typed while the URL is trimmed, so a URL of
                    // only spaces counts as empty.
                    String text = Objects.toString(linkDialogViews.textField.getText(), "");
                    String url = Objects.toString(linkDialogViews.urlField.getText(), "").trim();
                    if (TextUtils.isEmpty(text) && TextUtils.isEmpty(url)) {
                        return;
                    }
                    boolean textEmpty = TextUtils.isEmpty(text);
                    boolean urlEmpty = TextUtils.isEmpty(url);
                    if (TextUtils.isEmpty(text)) {
                        text = "text";
                    }
                    String fullUrl = TextUtils.isEmpty(url) ? "https://" : url;
                    if (!fullUrl.contains(":")) {
                        fullUrl = "https://" + fullUrl;
                    }
                    try {
                        Uri parsed = Uri.parse(fullUrl);
                        Uri build = parsed.buildUpon().scheme(TextUtils.isEmpty(parsed.getScheme()) ? "https" : parsed.getScheme().toLowerCase(Locale.ENGLISH)).build();
                        String normalizedUrl = build.toString();
                        // When one field was empty its placeholder alone is passed as the middle
                        // argument, with the rest of the link split around it; with both filled
                        // the whole link goes in the first argument and the other two are empty.
                        if (textEmpty || urlEmpty) {
                            if (urlEmpty) {
                                // Select the placeholder URL so the user can type over it.
                                markdownBar.insertText("[" + text + "](", normalizedUrl, ")");
                            } else {
                                markdownBar.insertText("[", text, "](" + normalizedUrl + ")");
                            }
                        } else {
                            markdownBar.insertText("[" + text + "](" + normalizedUrl + ")", "", "");
                        }
                    } catch (RuntimeException e) {
                        // If parsing or rebuilding throws a RuntimeException, a long toast
                        // replaces the insertion.
                        Toast.makeText(markdownBar.getContext(), R.string.error_bad_url_format, 1).show();
                    }
                    return;
                }
                return;
            case 5:
                MarkdownBar detailsBar = (MarkdownBar) this.target;
                LinkDialogViews detailsViews = (LinkDialogViews) this.payload;
                if (detailsBar.targetEditText != null) {
                    // This branch reuses the link dialog's views: the URL field supplies the
                    // summary and the text field the body.
                    String summary = Objects.toString(detailsViews.urlField.getText(), "");
                    String body = Objects.toString(detailsViews.textField.getText(), "");
                    boolean bodyEmpty = TextUtils.isEmpty(body);
                    // An empty summary leaves out the summary element; summary Spoiler gives
                    // <details>\n<summary>Spoiler</summary>\n\n ahead of the body.
                    String opening = !TextUtils.isEmpty(summary) ? "<details>\n<summary>" + summary + "</summary>\n\n" : "<details>\n";
                    // An empty body is passed as the middle argument between the opening and
                    // closing tags; otherwise the complete block goes in the first argument.
                    if (bodyEmpty) {
                        detailsBar.insertText(opening, body, "\n</details>");
                        return;
                    } else {
                        detailsBar.insertText(opening + body + "\n</details>", "", "");
                        return;
                    }
                }
                return;
            default:
                MarkdownDialog markdownFragment = (MarkdownDialog) this.target;
                String markdown = (String) this.payload;
                // copyToClipboard is called with whatever getContext() returns; only the
                // confirmation toast checks it for null.
                ClipboardUtils.copyToClipboard(markdownFragment.getContext(), markdown);
                if (markdownFragment.getContext() != null) {
                    Toast.makeText(markdownFragment.getContext(), R.string.copied_markdown, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
