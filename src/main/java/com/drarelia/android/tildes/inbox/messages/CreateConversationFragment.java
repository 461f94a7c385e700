/*
 * Builds and drives the form for starting a conversation: username, subject and body fields, a tab
 * layout, a body preview area and a Markdown bar. onCreateView looks up every required view and
 * stores them in a binding. It wires listeners, prefills the username from the hosting
 * CreateConversationActivity, and enables the back callback only while some field has text.
 * onViewCreated then attaches the Markdown bar to the activity's coordinator root. The bar's
 * visibility and the keyboard and bottom insets together set the scroll view's bottom margin, and
 * EventBus registration from onStart to onStop lets reveal-details events re-render the reply
 * preview.
 */
package com.drarelia.android.tildes.inbox.messages;

import android.app.backup.BackupManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.Comment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLog;
import unnamed.MarkdownBar;
import unnamed.ViewTracker;
import unnamed.MenuHelper;
import unnamed.FocusChangeListener;
import unnamed.CryptoUtils;
import unnamed.RevealDetailsEvent;
import unnamed.HtmlTableRenderer;
import unnamed.InputLengthFilter;
import unnamed.InsetsListener;
import unnamed.ClickDispatcher;
import unnamed.TextChangeListener;
import unnamed.CommentBodyBinding;
import unnamed.WatcherList;
import unnamed.StateListener;
import unnamed.BackCallback;
import unnamed.BaseFragment;
import unnamed.ConversationBinding;
import unnamed.StateChangeListener;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateConversationFragment extends BaseFragment {
    /**
     * Created in onCreateView but attached to the activity's root rather than this fragment's
     * view, in onViewCreated; its visibility feeds updateBottomMargin.
     */
    public MarkdownBar markdownBar;
    /**
     * Set only after every required view is found, and nulled in onDestroyView, so code that
     * touches views must run while the view exists; updateBackCallbackState checks for null.
     */
    public ConversationBinding views;
    public final WatcherList bodyWatchers = new WatcherList();
    public final WatcherList subjectWatchers = new WatcherList();

    public HtmlTableRenderer commentPreview;

    /**
     * Optional comment shown in the preview; while it is null, updateReplyPreview returns at once
     * and reveal events are ignored.
     */
    public Comment replyComment;

    /**
     * The body input's filters as read right after its view was found.
     */
    public InputFilter[] originalFilters;
    /**
     * Static, so one array and one filter instance are shared by every instance of this fragment.
     */
    public static final InputFilter[] lengthFilters =
            new InputFilter[]{new InputLengthFilter(1)};

    /**
     * Pixel insets read by updateBottomMargin, which treats an imeInset of 0 as the keyboard being
     * hidden.
     */
    public int bottomInset;
    public int imeInset;

    public final StateListener keyboardListener = new StateListener(this,3);
    /**
     * Enabled only while a field has text (see updateBackCallbackState), and registered against
     * the view lifecycle, so it is removed when the view is destroyed.
     */
    public final BackCallback backCallback = new BackCallback(this,2);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.create_conversation_fragment, container, false);

        // missingId is advanced before each lookup, so if one returns null the failure message
        // names exactly that view; because of the nesting, nothing is bound unless all twelve
        // lookups succeed.
        int missingId = R.id.body_input;
        TextInputEditText bodyInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.body_input);
        if (bodyInput != null) {
            missingId = R.id.body_input_container;
            TextInputLayout bodyInputContainer =
                    (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.body_input_container);
            if (bodyInputContainer != null) {
                missingId = R.id.body_preview_comment_body;
                View bodyPreviewView = ViewBindings.findChildViewById(rootView, R.id.body_preview_comment_body);
                if (bodyPreviewView != null) {
                    CommentBodyBinding bodyPreviewBinding = CommentBodyBinding.bind(bodyPreviewView);
                    missingId = R.id.body_preview_container;
                    FrameLayout bodyPreviewContainer =
                            (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.body_preview_container);
                    if (bodyPreviewContainer != null) {
                        missingId = R.id.content;
                        // Only checked for presence; the content layout is not stored in the
                        // binding.
                        if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content) != null) {
                            missingId = R.id.content_scroll_view;
                            NestedScrollView contentScrollView =
                                    (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.content_scroll_view);
                            if (contentScrollView != null) {
                                missingId = R.id.markdown_formatting_button;
                                ImageButton markdownFormattingButton =
                                        (ImageButton) ViewBindings.findChildViewById(rootView, R.id.markdown_formatting_button);
                                if (markdownFormattingButton != null) {
                                    missingId = R.id.progress_overlay;
                                    FrameLayout progressOverlay =
                                            (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.progress_overlay);
                                    if (progressOverlay != null) {
                                        missingId = R.id.subject_input;
                                        TextInputEditText subjectInput =
                                                (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.subject_input);
                                        if (subjectInput != null) {
                                            missingId = R.id.success_overlay;
                                            LinearLayout successOverlay =
                                                    (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.success_overlay);
                                            if (successOverlay != null) {
                                                missingId = R.id.tab_layout;
                                                TabLayout tabLayout =
                                                        (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
                                                if (tabLayout != null) {
                                                    missingId = R.id.username_input;
                                                    TextInputEditText usernameInput =
                                                            (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.username_input);
                                                    if (usernameInput != null) {
                                                        views = new ConversationBinding(0);
                                                        // The cast assumes the inflated root is a
                                                        // FrameLayout.
                                                        views.root = (FrameLayout) rootView;
                                                        views.bodyInput = bodyInput;
                                                        views.bodyInputContainer = bodyInputContainer;
                                                        views.bodyPreviewCommentBody = bodyPreviewBinding;
                                                        views.bodyPreviewContainer = bodyPreviewContainer;
                                                        views.contentScrollView = contentScrollView;
                                                        views.markdownFormattingButton = markdownFormattingButton;
                                                        views.progressOverlay = progressOverlay;
                                                        views.subjectInput = subjectInput;
                                                        views.successOverlay = successOverlay;
                                                        views.tabLayout = tabLayout;
                                                        views.usernameInput = usernameInput;

                                                        // The cast ties this fragment to
                                                        // CreateConversationActivity, and any other host
                                                        // throws ClassCastException; the username is read
                                                        // once, when the view is built.
                                                        CreateConversationActivity activity = (CreateConversationActivity) requireActivity();
                                                        final String username = activity.username;

                                                        Context context = requireContext();

                                                        markdownBar = new MarkdownBar(context);
                                                        markdownBar.setTargetEditText((TextInputEditText) views.bodyInput);
                                                        markdownBar.setCloseButtonVisibility(View.GONE);

                                                        ViewCompat.setOnApplyWindowInsetsListener(
                                                                (NestedScrollView) views.contentScrollView, new InsetsListener(6,this));

                                                        ((TabLayout) views.tabLayout).addOnTabSelectedListener(new StateChangeListener(1,this));

                                                        commentPreview = new HtmlTableRenderer((FrameLayout) views.bodyPreviewContainer,
                                                                (TextView) ((CommentBodyBinding) views.bodyPreviewCommentBody).bodyText);

                                                        originalFilters = ((TextInputEditText) views.bodyInput).getFilters();
                                                        // One watcher instance is shared by all three
                                                        // fields, so a change in any of them reaches the
                                                        // same handler.
                                                        TextChangeListener inputWatcher = new TextChangeListener(1,this);
                                                        ((TextInputEditText) views.usernameInput).addTextChangedListener(inputWatcher);
                                                        ((TextInputEditText) views.subjectInput).addTextChangedListener(inputWatcher);
                                                        ((TextInputEditText) views.bodyInput).addTextChangedListener(inputWatcher);

                                                        ((TextView) ((CommentBodyBinding) views.bodyPreviewCommentBody).bodyText)
                                                                .setMinLines(getResources().getInteger(R.integer.comment_reply_preview_min_lines));

                                                        ((ImageButton) views.markdownFormattingButton).setOnClickListener(
                                                                new ClickDispatcher(4,this));

                                                        ((TextInputEditText) views.bodyInput).setOnFocusChangeListener(new FocusChangeListener(this,0));
                                                        ((TextInputEditText) views.usernameInput).setOnFocusChangeListener(new FocusChangeListener(this,1));
                                                        ((TextInputEditText) views.subjectInput).setOnFocusChangeListener(new FocusChangeListener(this,2));
                                                        ViewTracker.getInstance().track((FrameLayout) views.root);

                                                        // Prefill and focus only on first creation, leaving
                                                        // restored text and focus alone after recreation;
                                                        // with a known username focus goes to the subject,
                                                        // otherwise to the username field.
                                                        if (savedInstanceState == null) {
                                                            if (!TextUtils.isEmpty(username)) {
                                                                ((TextInputEditText) views.usernameInput).setText(username);
                                                                ((TextInputEditText) views.subjectInput).requestFocus();
                                                            } else {
                                                                ((TextInputEditText) views.usernameInput).requestFocus();
                                                            }
                                                        }

                                                        // Evaluated before registration so the callback
                                                        // starts in the right state: disabled for a blank
                                                        // form, but already enabled when a username was
                                                        // prefilled.
                                                        updateBackCallbackState();
                                                        requireActivity().getOnBackPressedDispatcher()
                                                                .addCallback(getViewLifecycleOwner(), backCallback);

                                                        return (FrameLayout) views.root;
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
        // Reached only when a lookup failed; null is returned after the failure is reported.
        ErrorLog.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held; any later use of views before the
        // next onCreateView would meet null.
        views = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered only while started, matching the unregister in onStop; EventBus needs the
        // @Subscribe method below to exist for register to succeed.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle ) {
        MenuHelper.register(this,keyboardListener);
        CoordinatorLayout coordinatorLayout =
                (CoordinatorLayout) ((CreateConversationActivity) requireActivity()).binding.root;
        // The bar is placed in the activity's CoordinatorLayout with bottom gravity, outside the
        // scrolling content; the parent check stops it being added again once it is attached
        // there.
        if (markdownBar.getParent() != coordinatorLayout) {
            CoordinatorLayout coordinatorLayout2 =
                    (CoordinatorLayout) ((CreateConversationActivity) requireActivity()).binding.root;
            // 4 dp is converted to pixels with the display density, for example 8 px at density
            // 2.0.
            markdownBar.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, coordinatorLayout2.getResources().getDisplayMetrics()));
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            coordinatorLayout2.addView(markdownBar, layoutParams);
        }
    }
    /**
     * Delivered on the main thread. A reveal on any Comment, not just the one being replied to,
     * rebuilds the reply's rendered text and refreshes the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleRevealDetails(RevealDetailsEvent event) {
        if (event.item instanceof Comment && replyComment != null) {
            replyComment.buildRenderedText(requireContext());
            updateReplyPreview();
        }
    }

    /**
     * Showing the bar also stores show_markdown_editor_bar as true and tells BackupManager the
     * settings changed; the margin is recomputed because the bar's height is added to it.
     */
    public final void showMarkdownBar() {
        markdownBar.setVisibility(View.VISIBLE);
        updateBottomMargin();
        ((ImageButton) views.markdownFormattingButton).setBackgroundResource(R.drawable.activated_button_background);

        TildesApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("show_markdown_editor_bar", true)
                .apply();
        new BackupManager(TildesApplication.context).dataChanged();
    }

    /**
     * Hides the bar without touching the saved preference, and gives the button a background taken
     * from the current theme; disableMarkdownBar is the variant that also stores false.
     */
    public final void hideMarkdownBar() {
        markdownBar.setVisibility(View.GONE);
        updateBottomMargin();
        ((ImageButton) views.markdownFormattingButton)
                .setBackgroundResource(CryptoUtils.selectableBackground(requireContext().getTheme()));
    }

    public final void disableMarkdownBar() {
        hideMarkdownBar();
        TildesApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("show_markdown_editor_bar", false)
                .apply();
        new BackupManager(TildesApplication.context).dataChanged();
    }

    /**
     * Puts the reply's rendered text in the preview, makes links clickable and tags the text view
     * with the comment under TAG_VIEW_CLICK; tables are rendered only when the comment has some.
     */
    public final void updateReplyPreview() {
        if (replyComment == null) return;

        ((TextView) ((CommentBodyBinding) views.bodyPreviewCommentBody).bodyText)
                .setTextColor(requireContext().getColor(R.color.primary_text));
        ((TextView) ((CommentBodyBinding) views.bodyPreviewCommentBody).bodyText)
                .setText(replyComment.getRenderedText(requireContext()));
        ((TextView) ((CommentBodyBinding) views.bodyPreviewCommentBody).bodyText)
                .setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) ((CommentBodyBinding) views.bodyPreviewCommentBody).bodyText)
                .setTag(R.id.TAG_VIEW_CLICK, replyComment);
        ViewTracker.getInstance().track((TextView) ((CommentBodyBinding) views.bodyPreviewCommentBody).bodyText);

        if (!replyComment.tables.isEmpty()) {
            commentPreview.renderTables(replyComment.getRenderedText(requireContext()), replyComment.tables,
                    replyComment.sharedState, replyComment.spanCache, replyComment);
        } else {
            // Clearing when there are no tables keeps tables from an earlier preview from staying
            // on screen.
            commentPreview.clearTables();
        }
    }

    /**
     * The bottom margin is the keyboard inset plus the bar height while the bar is visible: an
     * imeInset of 600 with a 120 px bar gives 720, and 600 with the bar gone. bottomInset goes to
     * the helper only while imeInset is 0, so the bottom and keyboard insets are never applied
     * together.
     */
    public final void updateBottomMargin() {
        ViewGroup.MarginLayoutParams scrollLayoutParams =
                (ViewGroup.MarginLayoutParams) ((NestedScrollView) views.contentScrollView).getLayoutParams();

        int additionalBottomMargin;
        if (markdownBar.getVisibility() == View.VISIBLE) {
            additionalBottomMargin = getResources().getDimensionPixelOffset(R.dimen.markdown_button_bar_height);
        } else {
            additionalBottomMargin = 0;
        }

        scrollLayoutParams.bottomMargin = imeInset + additionalBottomMargin;
        if (imeInset == 0) {
            CryptoUtils.applyInsets((NestedScrollView) views.contentScrollView, Insets.of(0, 0, 0, bottomInset));
        } else {
            CryptoUtils.applyInsets((NestedScrollView) views.contentScrollView, Insets.NONE);
        }

        ((NestedScrollView) views.contentScrollView).requestLayout();
    }

    /**
     * True only when the view exists and at least one of the three fields has text; for example, a
     * subject alone enables the callback, while all fields empty, or no view, disables it.
     */
    public final void updateBackCallbackState() {
        boolean shouldEnable = (
                views != null && !(TextUtils.isEmpty(((TextInputEditText) views.usernameInput).getText())
                        && TextUtils.isEmpty(((TextInputEditText) views.subjectInput).getText())
                        && TextUtils.isEmpty(((TextInputEditText) views.bodyInput).getText())));
        backCallback.setEnabled(shouldEnable);
    }
}
