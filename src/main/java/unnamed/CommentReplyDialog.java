/*
 * Shows a bottom-sheet editor for writing a new reply or editing existing text, with a markdown
 * toolbar, a rendered comment preview, draft lookup and send buttons. newInstance builds the
 * argument bundle and quotes any selected text. onCreateView binds the layout, copies the
 * arguments into fields and wires the listeners, and updateSendState then keeps button enablement
 * and cancelability in step with the body text. While the body differs from both initialMarkdown
 * and the loaded draft, the sheet is not cancelable and back presses go to backCallback. Draft
 * queries are built from whichever id argument is set, checked in a fixed order, and the content
 * observer and EventBus registration exist only between onStart and onStop.
 */
package unnamed;

import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.Comment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet dialog for writing a reply to a topic, a {@link Comment} or a conversation,
 * or for editing an existing comment or topic.
 * <p>
 * To create reply to an existing conversation,
 * include {@link #ARG_CONVERSATION_ID} instead of {@link #ARG_TOPIC_ID}.
 */
public class CommentReplyDialog extends BottomSheetDialogFragment {
    /**
     * Bundle keys that onCreateView reads back; a missing key leaves its field null, except the
     * initial markdown, which falls back to an empty string.
     */
    public static final String ARG_GROUP_NAME = "com.drarelia.android.tildes.ARG_GROUP_NAME";
    public static final String ARG_TOPIC_ID = "com.drarelia.android.tildes.ARG_TOPIC_ID";
    public static final String ARG_CONVERSATION_ID = "com.drarelia.android.tildes.ARG_CONVERSATION_ID";
    public static final String ARG_PARENT_COMMENT_ID = "com.drarelia.android.tildes.ARG_PARENT_COMMENT_ID";
    public static final String ARG_INITIAL_MARKDOWN = "com.drarelia.android.tildes.ARG_INITIAL_MARKDOWN";
    public static final String ARG_INITIAL_CURSOR_AT_END = "com.drarelia.android.tildes.ARG_INITIAL_CURSOR_AT_END";
    public static final String ARG_EDIT_COMMENT_ID = "com.drarelia.android.tildes.ARG_EDIT_COMMENT_ID";
    public static final String ARG_EDIT_TOPIC_ID = "com.drarelia.android.tildes.ARG_EDIT_TOPIC_ID";
    /**
     * Used both as the requestKey argument handed to DraftSelectDialogFragment and as the key the
     * result listener is registered under in showDraftPicker, so the two must stay equal.
     */
    public static final String REQUEST_KEY_SELECT_DRAFT = "com.drarelia.android.tildes.REQUEST_KEY_SELECT_DRAFT";
    /**
     * Saved-state key for the draft field, written in onSaveInstanceState and read back in
     * onCreateView when the fragment is recreated.
     */
    public static final String KEY_DRAFT = "com.drarelia.android.tildes.KEY_DRAFT";

    public static final InputFilter[] DEFAULT_FILTERS = new InputFilter[]{
            new InputLengthFilter(0)
    };

    public String groupName;
    public String topicId;
    public String conversationId; // only set when replying to a conversation
    public String parentCommentId; // only set when replying to a comment
    public MarkdownBar markdownBar;

    /**
     * Draft loaded into the editor, if any; updateDiscardState treats body text equal to its body
     * as unchanged, and it survives recreation through KEY_DRAFT.
     */
    public DraftEntry draft;
    /**
     * Set in onCreateView and cleared in onDestroyView, so methods that may run without a view
     * check it for null first.
     */
    public BadgeViewHolder binding;
    /**
     * Registered on the drafts content URI in onStart and unregistered in onStop.
     */
    public final DraftsContentObserver draftObserver;
    /**
     * Enabled by updateDiscardState exactly when the sheet is not cancelable, and called directly
     * by the dialog's onBackPressed while enabled.
     */
    public final BackCallback backCallback;
    /**
     * The body's input filters as inflated from the layout, captured in onCreateView before any
     * text watcher is attached.
     */
    public InputFilter[] originalFilters;
    public boolean draftEnabled;
    /**
     * Setting either edit id puts the sheet in edit mode, which changes the discard title, the
     * visible button and the draft query.
     */
    public String editCommentId;
    public String editTopicId;
    public final WatcherList subscriptions;
    public final WatcherList pendingRequests = new WatcherList();
    /**
     * Main-looper handler shared with draftObserver; onDestroyView removes any pending post of
     * pendingRunnable from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pendingRunnable;
    public String initialMarkdown;
    /**
     * Draws the previewed comment's tables beside its text; created in onCreateView over the
     * preview container.
     */
    public HtmlTableRenderer commentPreview;
    /**
     * Comment shown in the preview area; renderParentComment does nothing while it is null.
     */
    public Comment comment;

    /**
     * Field initializers run before this body, so handler is already set when draftObserver is
     * built from it.
     */
    public CommentReplyDialog() {
        super();
        this.pendingRunnable = new DeferredTask(13, this);
        this.draftEnabled = true;
        this.subscriptions = new WatcherList();
        this.draftObserver = new DraftsContentObserver(this, handler, 0);
        this.backCallback = new BackCallback(this, 1);
    }

    /**
     * Builds a reply dialog for the given group, topic and parent comment; if text is selected in
     * commentBody, the selection is quoted as markdown and the cursor is placed after it.
     */
    public static CommentReplyDialog newInstance(TextView commentBody,
                                                 String groupName, String topicId,
                                                 String parentCommentId) {
        CommentReplyDialog dialog = new CommentReplyDialog();
        Bundle args = new Bundle();
        String selectedText = getSelectedText(commentBody);
        // With no usable selection (null view, no selection or an empty range), the returned
        // dialog carries only the three ids and no initial markdown.
        if (TextUtils.isEmpty(selectedText)) {
            CommentReplyDialog plainDialog = new CommentReplyDialog();
            Bundle plainArgs = new Bundle();
            plainArgs.putString(ARG_GROUP_NAME, groupName);
            plainArgs.putString(ARG_TOPIC_ID, topicId);
            plainArgs.putString(ARG_PARENT_COMMENT_ID, parentCommentId);
            plainDialog.setArguments(plainArgs);
            return plainDialog;
        }
        args.putString(ARG_INITIAL_MARKDOWN, quoteAsMarkdown(selectedText));
        args.putBoolean(ARG_INITIAL_CURSOR_AT_END, true);
        args.putString(ARG_GROUP_NAME, groupName);
        args.putString(ARG_TOPIC_ID, topicId);
        args.putString(ARG_PARENT_COMMENT_ID, parentCommentId);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Prefixes every line with "> " and ends the block with a blank line, so text typed after it
     * starts outside the quote. Example: "a\nb" becomes "> a\n> b", which has no trailing newline,
     * so "\n\n" is appended; "a\n" becomes "> a\n> " and likewise gets "\n\n".
     */
    public static String quoteAsMarkdown(String text) {
        text = "> " + text.replace("\n", "\n> ");
        // Text already ending in a blank line is left as it is; text ending in a single newline
        // needs only one more.
        if (!text.endsWith("\n\n")) {
            text = text.endsWith("\n") ? text + "\n" : text + "\n\n";
        }
        return text;
    }

    /**
     * Re-enables both send buttons and hides the progress indicator; it returns early once the
     * view is destroyed, so calling it after onDestroyView has no effect.
     */
    public static void resetSendState(CommentReplyDialog dialog) {
        if (dialog.binding == null) {
            return;
        }
        ((Button) dialog.binding.postComment)
                .setEnabled(true);
        ((Button) dialog.binding.saveEdit)
                .setEnabled(true);
        ((CircularProgressIndicator) dialog.binding.postProgress)
                .setVisibility(View.GONE);
    }

    /**
     * Returns the text selected in commentBody, or an empty string when the view is null or the
     * selection range is invalid.
     */
    public static String getSelectedText(TextView commentBody) {
        if (commentBody == null) {
            return "";
        }
        // Without a selection both ends are -1 and subSequence throws, which the catch turns into
        // an empty string; a collapsed cursor gives equal ends and so also an empty string.
        try {
            return commentBody.getText()
                    .subSequence(commentBody.getSelectionStart(), commentBody.getSelectionEnd())
                    .toString();
        } catch (IndexOutOfBoundsException ex) {
            return "";
        }
    }

    /**
     * True only while the view exists and the body holds at least one non-whitespace character; a
     * body of "  \n" counts as no text.
     */
    public final boolean hasText() {
        return binding != null
                && !StringUtils.isBlank(((EditText) binding.body).getText());
    }

    /**
     * The title uses the edit wording when either edit id is set and the new-comment wording
     * otherwise.
     */
    public final void confirmDiscard() {
        int titleResId = !TextUtils.isEmpty(editCommentId) || !TextUtils.isEmpty(editTopicId)
                ? R.string.discard_edit_confirmation : R.string.discard_comment_confirmation;
        new AlertBuilder(requireContext())
                .setTitle(titleResId)
                .setPositiveButton(R.string.discard_red, new ReplyDialogButtonListener(this, 1))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Opens the draft list filtered to this sheet's target and the current user, passing the SQL
     * selection and its arguments built below; the chosen draft comes back under
     * REQUEST_KEY_SELECT_DRAFT. Needs a live view, since getViewLifecycleOwner throws without one.
     */
    public final void showDraftPicker() {
        String querySelection = buildDraftQuerySelection();
        String[] querySelectionArgs = buildDraftQueryArgs();
        DraftSelectDialogFragment fragment = new DraftSelectDialogFragment();
        Bundle args = new Bundle();
        args.putString("querySelection", querySelection);
        args.putStringArray("querySelectionArgs", querySelectionArgs);
        args.putString("requestKey", REQUEST_KEY_SELECT_DRAFT);
        fragment.setArguments(args);
        // register the listener that receives the selected draft
        ResultListener listener = new ResultListener(19, this);
        // The result listener is tied to the view lifecycle, so it is dropped automatically when
        // the view is destroyed; only one listener per request key is kept.
        getChildFragmentManager().setFragmentResultListener(REQUEST_KEY_SELECT_DRAFT,
                getViewLifecycleOwner(), listener);
        // Shown through the same child fragment manager the listener was registered on, so its
        // result reaches that listener.
        fragment.show(getChildFragmentManager(), "draft_select");
    }

    /**
     * Shows the toolbar, then fixes the scroll view's margin, which must come after the visibility
     * change because updateBottomMargin reads it. Then highlights the toggle button and stores the
     * choice; BackupManager.dataChanged requests a new backup of the changed settings.
     */
    public final void showMarkdownBar() {
        markdownBar.setVisibility(View.VISIBLE);
        updateBottomMargin();
        ((ImageButton) binding.markdownFormattingButton).setBackgroundResource(R.drawable.activated_button_background);
        TildesApplication.instance.getSharedPreferences("settings", 0).edit()
                .putBoolean("show_markdown_editor_bar", true)
                .apply();
        new BackupManager(TildesApplication.instance).dataChanged();
    }

    /**
     * Hides the toolbar and saves the choice; hideMarkdownBarView alone changes only the views.
     */
    public final void hideMarkdownBar() {
        hideMarkdownBarView();
        TildesApplication.instance.getSharedPreferences("settings", 0).edit()
                .putBoolean("show_markdown_editor_bar", false)
                .apply();
        new BackupManager(TildesApplication.instance).dataChanged();
    }

    /**
     * Hides the toolbar without touching the saved preference, then resets the margin and the
     * toggle button's background.
     */
    public final void hideMarkdownBarView() {
        markdownBar.setVisibility(View.GONE);
        updateBottomMargin();
        ((ImageButton) binding.markdownFormattingButton).setBackgroundResource(CryptoUtils.selectableBackground(requireContext().getTheme()));
    }

    /**
     * Applies the saved toolbar preference, which defaults to shown when nothing is stored; both
     * branches write the preference back and notify backup.
     */
    public final void restoreMarkdownBar() {
        if (TildesApplication.instance.getSharedPreferences("settings", 0).getBoolean("show_markdown_editor_bar", true)) {
            showMarkdownBar();
        } else {
            hideMarkdownBar();
        }
    }

    // keeps the NestedScrollView from overlapping the MarkdownBar
    public final void updateBottomMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((NestedScrollView) binding.contentScrollView)
                .getLayoutParams();
        // Example: with the bar visible, the bottom margin becomes the markdown_button_bar_height
        // dimension in pixels; with it hidden, the margin is 0 and the content reaches the bottom.
        if (markdownBar.getVisibility() == View.VISIBLE) {
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(
                    R.dimen.markdown_button_bar_height);
        } else {
            layoutParams.bottomMargin = 0;
        }
        ((NestedScrollView) binding.contentScrollView)
                .requestLayout();
    }

    /**
     * The sheet is cancelable only while the body matches initialMarkdown or the loaded draft's
     * body. Example: opened with the quote "> a\n\n" and left unchanged, it is cancelable; after
     * one typed character it is not, and backCallback turns on.
     */
    public final void updateDiscardState() {
        if (binding == null) {
            return;
        }
        boolean currentOrRestoredFromDraftIsOriginalMarkdown = TextUtils
                .equals(((EditText) binding.body).getText(), initialMarkdown)
                || (draft != null && TextUtils.equals(((EditText) binding.body).getText(), draft.body));
        // setCancelable(...) sets whether the Dialog's back button will dismiss it
        setCancelable(currentOrRestoredFromDraftIsOriginalMarkdown);

        // Kept as the inverse of cancelability, so the dialog's onBackPressed uses either its
        // default handling or backCallback, never both.
        backCallback.setEnabled(!isCancelable());
    }

    /**
     * Enables posting and saving only for non-blank text that differs from initialMarkdown; a
     * quote reply left as the inserted quote keeps both buttons disabled. It writes to the
     * buttons, so it must run while binding is set.
     */
    public final void updateSendState() {
        boolean messageTextDiff = !hasText()
                || TextUtils.equals(((EditText) binding.body).getText(), initialMarkdown);
        ((Button) binding.postComment)
                .setEnabled(!messageTextDiff);
        ((Button) binding.saveEdit)
                .setEnabled(!messageTextDiff);

        // The draft button stays clickable either way, but it is dimmed to 0.6 alpha and gets a
        // different listener while the body is blank.
        if (hasText()) {
            ((ImageButton) binding.saveDraftButton).setAlpha(1);
            ((ImageButton) binding.saveDraftButton).setOnClickListener(new ReplyDialogClickListener(this, 4));
        } else {
            ((ImageButton) binding.saveDraftButton).setAlpha(0.6f);
            ((ImageButton) binding.saveDraftButton).setOnClickListener(new ReplyDialogClickListener(this, 5));
        }

        // Cancelability is recomputed on every send-state update, so both follow the same text.
        updateDiscardState();
    }

    /**
     * Shows comment in the preview text view with clickable links and tags the view with it;
     * tables are either drawn from the rendered text or cleared, so none from an earlier render
     * remain.
     */
    public final void renderParentComment() {
        if (comment == null) {
            return;
        }
        ((TextView) ((CommentBodyBinding) binding.bodyPreviewCommentBody).bodyText).setTextColor(requireContext().getColor(R.color.primary_text));
        ((TextView) ((CommentBodyBinding) binding.bodyPreviewCommentBody).bodyText).setText(comment.getRenderedText(requireContext()));
        ((TextView) ((CommentBodyBinding) binding.bodyPreviewCommentBody).bodyText).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) ((CommentBodyBinding) binding.bodyPreviewCommentBody).bodyText).setTag(R.id.TAG_VIEW_CLICK, comment);
        ViewTracker.getInstance().track((TextView) ((CommentBodyBinding) binding.bodyPreviewCommentBody).bodyText);
        if (!comment.tables.isEmpty()) {
            commentPreview.renderTables(comment.getRenderedText(requireContext()), comment.tables, comment.sharedState, comment.spanCache, comment);
        } else {
            commentPreview.clearTables();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_reply_bottom_sheet_dialog, container, false);
        Objects.requireNonNull(view);
        // Each required child is looked up in turn, and id always holds the id just tried, so when
        // a view is missing the failure names its resource and null is returned.
        int id = R.id.body;
        EditText body = (EditText) ViewBindings.findChildViewById(view, R.id.body);
        if (body != null) {
            id = R.id.body_preview_comment_body;
            View bodyPreviewCommentBody = ViewBindings.findChildViewById(view, R.id.body_preview_comment_body);
            if (bodyPreviewCommentBody != null) {
                CommentBodyBinding bodyPreviewCommentBody1 = CommentBodyBinding
                        .bind(bodyPreviewCommentBody);
                id = R.id.body_preview_container;
                FrameLayout bodyPreviewContainer = (FrameLayout) ViewBindings
                        .findChildViewById(view, R.id.body_preview_container);
                if (bodyPreviewContainer != null) {
                    id = R.id.cancel_button;
                    ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.cancel_button);
                    if (cancelButton != null) {
                        id = R.id.content_scroll_view;
                        NestedScrollView contentScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.content_scroll_view);
                        if (contentScrollView != null) {
                            id = R.id.drafts_button;
                            ImageButton draftsButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.drafts_button);
                            if (draftsButton != null) {
                                id = R.id.drafts_button_frame;
                                FrameLayout draftsButtonFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.drafts_button_frame);
                                if (draftsButtonFrame != null) {
                                    id = R.id.markdown_formatting_button;
                                    ImageButton markdownFormattingButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.markdown_formatting_button);
                                    if (markdownFormattingButton != null) {
                                        id = R.id.post_comment;
                                        Button postComment = (Button) ViewBindings.findChildViewById(view, R.id.post_comment);
                                        if (postComment != null) {
                                            id = R.id.post_progress;
                                            CircularProgressIndicator postProgress = (CircularProgressIndicator) ViewBindings
                                                    .findChildViewById(view, R.id.post_progress);
                                            if (postProgress != null) {
                                                id = R.id.save_draft_button;
                                                ImageButton saveDraftButton = (ImageButton) ViewBindings
                                                        .findChildViewById(view, R.id.save_draft_button);
                                                if (saveDraftButton != null) {
                                                    id = R.id.save_edit;
                                                    Button saveEdit = (Button) ViewBindings.findChildViewById(view, R.id.save_edit);
                                                    if (saveEdit != null) {
                                                        id = R.id.tab_layout;
                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
                                                        if (tabLayout != null) {
                                                            id = R.id.tabs_and_cancel;
                                                            LinearLayout tabsAndCancel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tabs_and_cancel);
                                                            if (tabsAndCancel != null) {
                                                                // Reached only when every view was found.
                                                                binding = new BadgeViewHolder((LinearLayout) view, body,
                                                                        bodyPreviewCommentBody1, bodyPreviewContainer,
                                                                        cancelButton, contentScrollView, draftsButton,
                                                                        draftsButtonFrame, markdownFormattingButton,
                                                                        postComment, postProgress, saveDraftButton,
                                                                        saveEdit, tabLayout, tabsAndCancel);
                                                                // The toolbar is created in code rather than
                                                                // inflated, and is pointed at the body field.
                                                                markdownBar = new MarkdownBar(requireContext());
                                                                markdownBar.setTargetEditText(
                                                                        (EditText) binding.body);
                                                                markdownBar.setCloseButtonVisibility(View.GONE);
                                                                markdownBar.setInsideBottomSheetDialog(true);

                                                                groupName = requireArguments()
                                                                        .getString(ARG_GROUP_NAME);
                                                                topicId = requireArguments().getString(ARG_TOPIC_ID);
                                                                parentCommentId = requireArguments().getString(ARG_PARENT_COMMENT_ID);
                                                                editCommentId = requireArguments()
                                                                        .getString(ARG_EDIT_COMMENT_ID);
                                                                editTopicId = requireArguments()
                                                                        .getString(ARG_EDIT_TOPIC_ID);
                                                                conversationId = requireArguments()
                                                                        .getString(ARG_CONVERSATION_ID);
                                                                // An absent or null value becomes "", so a plain
                                                                // reply with an empty body counts as unchanged.
                                                                initialMarkdown = requireArguments().getString(ARG_INITIAL_MARKDOWN, "");

                                                                boolean atEnd = requireArguments()
                                                                        .getBoolean(ARG_INITIAL_CURSOR_AT_END);
                                                                // Brings back the draft shown before recreation; on
                                                                // first creation it stays null.
                                                                if (savedInstanceState != null) {
                                                                    draft = (DraftEntry) savedInstanceState.getParcelable(KEY_DRAFT);
                                                                }

                                                                ((TabLayout) binding.tabLayout).addOnTabSelectedListener(new StateChangeListener(0, this));

                                                                commentPreview = new HtmlTableRenderer((FrameLayout) binding.bodyPreviewContainer,
                                                                        (TextView) ((CommentBodyBinding) binding.bodyPreviewCommentBody).bodyText);

                                                                // Captured before the text watcher is added and
                                                                // before any text is set, so these are the layout's
                                                                // own filters.
                                                                originalFilters = ((EditText) binding.body).getFilters();
                                                                ((EditText) binding.body)
                                                                        .addTextChangedListener(new TextChangeListener(0, this));

                                                                ((TextView) ((CommentBodyBinding) binding.bodyPreviewCommentBody).bodyText).setMinLines(
                                                                        getResources().getInteger(R.integer.comment_reply_preview_min_lines));

                                                                ((ImageButton) binding.markdownFormattingButton)
                                                                        .setOnClickListener(new ReplyDialogClickListener(this, 0));
                                                                // Runs after the toggle's click listener is set, and
                                                                // also saves the preference again.
                                                                restoreMarkdownBar();

                                                                // Either edit id switches to edit mode, where only
                                                                // the save button is shown and wired.
                                                                boolean isEditing = !TextUtils.isEmpty(editCommentId)
                                                                        || !TextUtils.isEmpty(editTopicId);

                                                                if (isEditing) {
                                                                    ((Button) binding.postComment).setVisibility(View.GONE);
                                                                    ((Button) binding.saveEdit).setVisibility(View.VISIBLE);
                                                                    ((Button) binding.saveEdit).setOnClickListener(
                                                                            new ReplyDialogClickListener(this, 1));
                                                                } else {
                                                                    ((Button) binding.saveEdit).setVisibility(View.GONE);
                                                                    ((Button) binding.postComment).setVisibility(View.VISIBLE);
                                                                    ((Button) binding.postComment).setOnClickListener(
                                                                            new ReplyDialogClickListener(this, 2));

                                                                    // Change button text to "Send" for conversation replies
                                                                    if (!TextUtils.isEmpty(conversationId)) {
                                                                        ((Button) binding.postComment).setText(R.string.send);
                                                                    }
                                                                }

                                                                ((ImageButton) binding.cancelButton).setOnClickListener(
                                                                        new ReplyDialogClickListener(this, 3));

                                                                ViewTracker.getInstance().track((EditText) binding.body);
                                                                ViewTracker.getInstance().track((TextView) ((CommentBodyBinding) binding.bodyPreviewCommentBody).bodyText);

                                                                // Text is set only on first creation, so a recreated
                                                                // sheet keeps the text the view restored instead of
                                                                // resetting it to initialMarkdown; setting it also
                                                                // fires the text watcher added above.
                                                                if (savedInstanceState == null) {
                                                                    ((EditText) binding.body).setText(
                                                                            initialMarkdown);

                                                                    // For a quote reply, the cursor goes after the
                                                                    // trailing blank line, so typing starts below the
                                                                    // quote.
                                                                    if (atEnd) {
                                                                        ((EditText) binding.body).setSelection(
                                                                                ((EditText) binding.body).length());
                                                                    }
                                                                }

                                                                // Sets the first button state and cancelability from
                                                                // whatever text the body now holds.
                                                                updateSendState();
                                                                return view;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        ErrorLog.fail("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
        return null;
    }

    /**
     * Removes any pending post of pendingRunnable, drops the view references and cancels
     * subscriptions, so later callbacks see a null binding and take their early-return paths.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(pendingRunnable);
        binding = null;
        markdownBar = null;
        subscriptions.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starts a DraftsBadgeTask on the background executor on every resume.
        new DraftsBadgeTask(this, 1).executeOnExecutor(AppExecutors.background, new Void[0]);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The draft may be null; onCreateView reads it back.
        bundle.putParcelable(KEY_DRAFT, draft);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // SOFT_INPUT_ADJUST_RESIZE
                window.setSoftInputMode(16);
            }
        }

        // Watches the drafts URI and all its descendants while started, paired with the
        // unregistration in onStop.
        requireContext().getContentResolver()
                .registerContentObserver(DraftsContract.getContentUri(), true, draftObserver);
        // EventBus registration needs at least one @Subscribe method, which onToggleRevealDetails
        // provides; events arrive only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        // Undoes onStart's registrations in reverse order before calling super.
        EventBus.getDefault().unregister(this);
        requireContext().getContentResolver()
                .unregisterContentObserver(draftObserver);
        super.onStop();
    }

    /**
     * When the event's item is any Comment and a comment is being previewed, its rendered text is
     * rebuilt and redrawn; other item types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleRevealDetails(RevealDetailsEvent event) {
        if (event.item instanceof Comment) {
            if (comment != null) {
                comment.buildRenderedText(requireContext());
                renderParentComment();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog d = new BottomSheetDialog(requireContext(), getTheme()) {
            // back goes to backCallback while it is enabled, as a dispatcher would send it
            @Override
            public void onBackPressed() {
                if (backCallback.isEnabled()) {
                    backCallback.handleOnBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        };
        d.setOnShowListener(new ReplyDialogShowListener(this, d));
        BottomSheetBehavior behavior = d.getBehavior();
        BottomSheetCallbackAdapter callback = new BottomSheetCallbackAdapter(1, this);
        // The behavior itself avoids adding the same sheet callback twice.
        behavior.addBottomSheetCallback(callback);

        return d;
    }

    /**
     * Hides the keyboard if the body still exists, then dismisses; after onSaveInstanceState a
     * plain dismiss would throw IllegalStateException, so dismissAllowingStateLoss is used
     * instead.
     */
    public final void closeSheet() {
        if (binding != null) {
            KeyboardHelper.hideKeyboard((EditText) binding.body);
        }

        if (!isStateSaved()) {
            if (getDialog() instanceof BottomSheetDialog) {
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                boolean hideable = dialog.getBehavior().isHideable();
            }

            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Chooses the selection by a fixed precedence: comment edit, topic edit, comment reply,
     * conversation reply, then topic reply. Reply queries add edit_id IS NULL, so drafts with an
     * edit id are left out of reply lookups. Each selection has two placeholders, filled by
     * buildDraftQueryArgs in the same order.
     */
    public final String buildDraftQuerySelection() {
        return !TextUtils.isEmpty(editCommentId) ?
                "edit_id=? AND edit_type='comment' AND author=?"
                : !TextUtils.isEmpty(editTopicId) ?
                "edit_id=? AND edit_type='topic' AND author=?"
                : !TextUtils.isEmpty(parentCommentId) ?
                "parent_id=? AND parent_type='comment' AND author=? AND edit_id IS NULL"
                : !TextUtils.isEmpty(conversationId) ?
                "parent_id=? AND parent_type='conversation' AND author=? AND edit_id IS NULL"
                : "parent_id=? AND parent_type='topic' AND author=? AND edit_id IS NULL";
    }

    /**
     * Returns the target id and the normalized author, checking the ids in the same order as
     * buildDraftQuerySelection. Example: a stored username " User1 " gives author "user1"; with no
     * stored username the author is null.
     */
    public final String[] buildDraftQueryArgs() {
        SharedPreferences prefs = TildesApplication.instance
                .getSharedPreferences("credentials", 0);
        String effectiveUsername = prefs.getString("username", null);
        // Lowercasing with Locale.ENGLISH keeps the result independent of the device language;
        // under a Turkish locale, for example, "I" would otherwise not become "i".
        String author = effectiveUsername != null ? StringUtils.trim(effectiveUsername)
                .toLowerCase(Locale.ENGLISH) : null;
        return !TextUtils.isEmpty(editCommentId) ? new String[]{editCommentId, author}
                : !TextUtils.isEmpty(editTopicId) ? new String[]{editTopicId, author}
                : !TextUtils.isEmpty(parentCommentId) ? new String[]{parentCommentId, author}
                : !TextUtils.isEmpty(conversationId) ? new String[]{conversationId, author}
                : new String[]{topicId, author};
    }
}
