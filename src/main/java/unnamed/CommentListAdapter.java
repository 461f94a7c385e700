/*
 * Feeds a RecyclerView with a topic page: the topic post at position 0, a comment count header at
 * 1, an actions bar at 2, then comment rows and, when the items hold one, a footer model. The
 * incoming list is kept whole in treeCommentItems, while buildFlatList makes the shown copy by
 * dropping replies under individually collapsed comments and counting them on those comments;
 * toggleCollapsed rebuilds that copy from the whole list. onCreateViewHolder attaches click
 * listeners once per holder, and onBindViewHolder picks a binder by view type, with static helpers
 * sharing indent, end-line, vote and search-highlight logic across comment, collapsed and deleted
 * rows. Payload binds with UPDATE_PAYLOAD or LOCK redo only body highlights or vote state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.CommentIndentView;
import com.drarelia.android.tildes.layout.RoundedCornersFrameLayout;
import com.drarelia.android.tildes.layout.TextSelectionDelayFrameLayout;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.Tag;
import com.drarelia.android.tildes.models.TopicOp;

import kotlin.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CommentListAdapter extends BaseRecyclerAdapter {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; positions 0, 1 and 2 always map to the topic, section header and actions
     * bar types, and later positions to a comment type or the footer.
     */
    private static final int VIEW_TYPE_TOPIC = 0;
    private static final int VIEW_TYPE_COMMENT = 1;
    private static final int VIEW_TYPE_COLLAPSED_COMMENT = 2;
    private static final int VIEW_TYPE_DELETED_COMMENT = 3;
    private static final int VIEW_TYPE_SECTION_HEADER = 4;
    private static final int VIEW_TYPE_NEW_COMMENT_FOOTER = 5;
    private static final int VIEW_TYPE_COMMENT_ACTIONS = 6;

    /**
     * Fixed ids for the non-comment rows. They are negative, while Long.parseLong with radix 36 on
     * an id without a sign gives zero or more, so they stay apart from the ids getItemId parses
     * for the topic and comments.
     */
    private static final long ID_COMMENT_SECTION_HEADER = -2;
    private static final long ID_NEW_COMMENT_FOOTER = -3;
    private static final long ID_COMMENT_ACTIONS = -4;

    /**
     * Payload marker compared in the payload onBindViewHolder: a change notified with it redoes
     * only the body text and its search highlights instead of a full bind.
     */
    public static final Object UPDATE_PAYLOAD = new Object();

    public final WeakReference<TopicCommentsFragment> fragmentRef;

    /**
     * The list as last handed to onListPrepared, before buildFlatList removes hidden replies.
     * toggleCollapsed rebuilds the shown list from it, so it holds every item passed in, hidden
     * replies included.
     */
    public final ArrayList treeCommentItems = new ArrayList<>();

    /**
     * Search state read by bindCommentBody and bindTopicBody: matchesByPosition is looked up by
     * adapter position and currentMatch marks the active match. When it is null, the bodies are
     * set without highlight spans.
     */
    public Canvas2 searchState;

    public CommentListAdapter(BaseListFragment fragment) {
        // Stable ids come from getItemId, which keeps fixed ids for the first three rows and the
        // footer and parses the rest from the items' base-36 ids.
        setHasStableIds(true);
        // Held weakly so the adapter does not keep the fragment alive. Each use checks get() for
        // null, which is also what a profile's list (ProfileFragment) gives: only the comment page
        // is kept.
        fragmentRef = new WeakReference<>(fragment instanceof TopicCommentsFragment ? (TopicCommentsFragment) fragment : null);
    }

    /** Binds the selected comment's row again. */
    public final void refreshSelection() {
        // findCommentById gives a Pair whose second value is the adapter position to rebind; with
        // no selected id or no match, nothing is notified.
        Pair selected = mSelectedCommentId != null ? findCommentById(mSelectedCommentId) : null;
        if (selected != null) {
            notifyItemChanged((Integer) selected.getSecond());
        }
    }

    /**
     * Sets the bottom margin of a row's content and the indent view's end-line inset in two cases.
     * With the passed view gone or the comment nested (depth not 0), both get their dimension
     * values; only a top-level comment whose passed view is showing gets zero for both.
     */
    public static void applyRootLineMargin(LinearLayout root, View collapseButton, CommentIndentView indentView, Comment comment) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        if (collapseButton.getVisibility() == View.GONE || comment.depth != 0) {
            lp.bottomMargin = root.getResources().getDimensionPixelOffset(R.dimen.collapsed_comment_margin_between_content_and_root_end_horizontal_line);
            indentView.setSpecialLineBottomInset(indentView.getResources().getDimension(R.dimen.comment_indent_line_end_bottom_inset));
        } else {
            lp.bottomMargin = 0;
            indentView.setSpecialLineBottomInset(0f);
        }
        root.setLayoutParams(lp);
    }

    /**
     * Sets a comment row's body text, with search highlights when the search state has matches for
     * this position. In a full bind it runs after bindComment and overwrites the plain text set
     * there; for UPDATE_PAYLOAD changes it runs on its own.
     */
    public static void bindCommentBody(CommentViewHolder holder, Comment comment, Canvas2 searchState, int position) {
        Context context = holder.itemView.getContext();

        Spanned spanned = comment.getRenderedText(context);
        // Matches are kept per adapter position in a SparseArray; no search state or no entry for
        // this position gives null and the plain branch below.
        List matchesAtPos = searchState != null
                ? (List) ((SparseArray) searchState.matchesByPosition).get(position) : null;
        int colorCurrentMatch = context.getColor(R.color.find_match_current);
        int colorOtherMatch = context.getColor(R.color.find_match_other);
        if (matchesAtPos != null && !matchesAtPos.isEmpty()) {
            SearchMatch currentMatch = (SearchMatch) searchState.currentMatch;
            // currentIndex is the index of the active match within this row's list, or -1 when the
            // active match belongs to another row, is inactive or does not exist, in which case no
            // match in this row is passed as the current one.
            int currentIndex =
                    (currentMatch != null && !!currentMatch.isActive() && currentMatch.item == position)
                            ? currentMatch.matchIndex : -1;
            TextView tv = (TextView) ((CommentBodyBinding) holder.binding.commentBodyBinding).bodyText;
            // Highlights go onto a new SpannableString built from the rendered text, so the
            // Spanned returned by getRenderedText is not itself given the highlight spans.
            SpannableString highlighted = new SpannableString(spanned);
            FindHighlights.apply(highlighted, matchesAtPos, currentIndex, colorCurrentMatch, colorOtherMatch);
            tv.setText(highlighted);
        } else {
            ((TextView) ((CommentBodyBinding) holder.binding.commentBodyBinding).bodyText).setText(spanned);
        }
        // The table renderer is called on both branches with the same state and colours, including
        // a null state, so table cells follow the body's search state.
        holder.getTableRenderer().applySelectionSpans(searchState, position, colorCurrentMatch, colorOtherMatch);
    }

    /**
     * Topic counterpart of bindCommentBody, rendering the topic text first if it has not been. In
     * this holder the binding's author field is the view that shows the body text, the one
     * onBindViewHolder puts in place for text topics.
     */
    public static void bindTopicBody(TopicViewHolder holder, TopicOp topicOp, Canvas2 searchState, int position) {
        Context context = holder.itemView.getContext();

        // renderText is called only while renderedText is null, and the next line reads
        // renderedText after it, so later binds reuse the first rendering.
        if (topicOp.renderedText == null) {
            topicOp.renderText(context);
        }
        Spanned spanned = topicOp.renderedText;
        List matchesAtPos = searchState != null
                ? (List) ((SparseArray) searchState.matchesByPosition).get(position) : null;
        int colorCurrentMatch = context.getColor(R.color.find_match_current);
        int colorOtherMatch = context.getColor(R.color.find_match_other);
        if (matchesAtPos != null && !matchesAtPos.isEmpty()) {
            SearchMatch currentMatch = (SearchMatch) searchState.currentMatch;
            int currentIndex =
                    (currentMatch != null && !!currentMatch.isActive() && currentMatch.item == position)
                            ? currentMatch.matchIndex : -1;
            TextView tv = holder.binding.author;
            SpannableString highlighted = new SpannableString(spanned);
            FindHighlights.apply(highlighted, matchesAtPos, currentIndex,
                    colorCurrentMatch, colorOtherMatch);
            tv.setText(highlighted);
        } else {
            holder.binding.author.setText(spanned);
        }
        holder.getTableRenderer().applySelectionSpans(searchState, position, colorCurrentMatch, colorOtherMatch);
    }

    /**
     * Gives a row equal start and end margins from the comment side padding dimensions, the
     * _smallest one when DeviceUtils.isSmallestWidth(root) is true. Rows whose layout params are
     * not margin params are left untouched.
     */
    public static void applySidePadding(View root) {
        if (!(root.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        Resources res = root.getResources();
        int paddingPx = DeviceUtils.isSmallestWidth(root)
                ? res.getDimensionPixelOffset(R.dimen.comment_side_padding_smallest)
                : res.getDimensionPixelOffset(R.dimen.comment_side_padding);
        DeviceUtils.setMarginStart(root, paddingPx);
        DeviceUtils.setMarginEnd(root, paddingPx);
        root.requestLayout();
    }

    /**
     * Binds the vote control of a comment row. Besides the text, it stores the comment id, voted
     * flag and vote count as tags on the vote button, the view that carries the click listener set
     * in onCreateViewHolder.
     */
    public static void bindVoteState(CommentViewHolder holder, Comment comment) {
        Context context = holder.itemView.getContext();

        ((TextView) holder.binding.voteButton).setTag(R.id.TAG_COMMENT_ID, comment.commentId);
        ((TextView) holder.binding.voteButton).setTag(R.id.TAG_VOTED, comment.voted);
        ((TextView) holder.binding.voteButton).setTag(R.id.TAG_VOTES, comment.votes);

        // Three labels for votable comments: with 3 votes and already voted, voted_comment_votes
        // with 3; with 3 votes not voted, vote_comment_votes with 3; with 0 votes, the plain vote
        // string whatever voted holds.
        if (comment.canVote) {
            @SuppressWarnings("StringBufferReplaceableByString")
            CharSequence label = comment.votes > 0
                    ? (comment.voted
                        ? new StringBuilder(context.getString(R.string.voted_comment_votes, comment.votes))
                        : new StringBuilder(context.getString(R.string.vote_comment_votes, comment.votes)))
                    : new StringBuilder(context.getString(R.string.vote));
            TextView voteView = (TextView) holder.binding.voteButton;
            voteView.setVisibility(View.VISIBLE);
            holder.binding.currentUserVotes.setVisibility(View.GONE);
            voteView.setEnabled(true);
            voteView.setTypeface(Typeface.DEFAULT_BOLD);
            // A cast vote is shown with an underline over the whole label and the voted colour;
            // otherwise the plain label gets the action colour.
            if (comment.voted) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(label);
                ssb.setSpan(new UnderlineSpan(), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                voteView.setText(ssb);
                voteView.setTextColor(context.getColor(R.color.comment_vote_voted_text));
            } else {
                voteView.setText(label);
                voteView.setTextColor(context.getColor(R.color.comment_actions));
            }

            PendingRequests.getInstance();
            // A vote request still pending for this comment, found under the prefix plus commentId
            // (id abc gives comment_vote_abc), makes the button unclickable and half transparent
            // until a later bind finds the key gone.
            boolean voteRequestInProgress = PendingRequests.pendingRequests.containsKey("comment_vote_" + comment.commentId);
            voteView.setClickable(!voteRequestInProgress);
            voteView.setAlpha(voteRequestInProgress ? 0.5f : 1);
        } else {
            // Without voting, one of two views shows the locked count: currentUserVotes for the
            // user's own comment, the disabled vote button for others, and the other view is
            // hidden. The count appears only when above zero and is cast from long to int for the
            // plural lookup.
            TextView tv = comment.isByCurrentUser()
                    ? holder.binding.currentUserVotes : (TextView) holder.binding.voteButton;
            (comment.isByCurrentUser()
                    ? (TextView) holder.binding.voteButton : holder.binding.currentUserVotes).setVisibility(View.GONE);
            if (comment.votes > 0) {
                String text = context.getResources().getQuantityString(R.plurals.locked_comment_votes, (int) comment.votes, (int) comment.votes);
                tv.setVisibility(View.VISIBLE);
                tv.setEnabled(false);
                tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tv.setText(text);
                tv.setTextColor(context.getColor(R.color.comment_text));
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full bind of an expanded comment row: author line, a fresh body text view, tables, labels
     * and action buttons, then indent, end lines and the checked background. nextDepth is the
     * depth of the row below, from getNextDepth.
     */
    public static void bindComment(final CommentViewHolder holder, Comment comment, boolean checked, long nextDepth) {
        View root = holder.itemView;
        Context context = root.getContext();

        // The author falls back to unknown_user when empty; when isByOp is set,
        // comment_op_parenthesized is appended after a space.
        SpannableStringBuilder authorAndOp = new SpannableStringBuilder(
                TextUtils.isEmpty(comment.author) ? context.getString(R.string.unknown_user) : comment.author);
        if (comment.isByOp) {
            authorAndOp.append(' ').append(context.getString(R.string.comment_op_parenthesized));
        }
        holder.binding.author.setText(authorAndOp);

        // The author name is a tap target only for a non-empty author on a comment that is not
        // deleted or removed; otherwise its selectable background is replaced by none (resource
        // 0).
        boolean hasUserActionable = !TextUtils.isEmpty(comment.author) && !comment.isDeletedOrRemoved();
        holder.binding.author.setClickable(hasUserActionable);
        holder.binding.author.setFocusable(hasUserActionable);
        holder.binding.author.setBackgroundResource(hasUserActionable ? CryptoUtils.selectableBackground(context.getTheme()) : 0);

        // Stores the current comment on the view; the listener attached in onCreateViewHolder is
        // shared by every comment this holder shows over its life.
        holder.binding.author.setTag(R.id.TAG_VIEW_CLICK, comment);

        // replace the body text view with a freshly inflated one
        CommentBodyBinding oldBodyBinding = (CommentBodyBinding) holder.binding.commentBodyBinding;
        // The fresh view is inflated against the old container for its layout params only
        // (attachToRoot false), then detached from its own new parent before being added, since a
        // view that has a parent can't be added to another.
        CommentBodyBinding newHolderBinding = CommentBodyBinding.bind(LayoutInflater.from(root.getContext())
                .inflate(R.layout.comment_body, (TextSelectionDelayFrameLayout) oldBodyBinding.root, false));
        ((TextSelectionDelayFrameLayout) newHolderBinding.root).removeView((TextView) newHolderBinding.bodyText);
        ((TextSelectionDelayFrameLayout) oldBodyBinding.root).removeView((TextView) oldBodyBinding.bodyText);
        ((TextSelectionDelayFrameLayout) oldBodyBinding.root).addView((TextView) newHolderBinding.bodyText);
        // The swap leaves the old binding pointing at the removed view, so it is rebuilt from the
        // root; every later step in this method reaches the new body view through it.
        holder.binding = CommentBinding.bindComment(holder.binding.rootView);

        // The vote click listener was stored as a tag in onCreateViewHolder, so the double-tap
        // listener on the body gets the same listener and the vote button that a direct tap would
        // use.
        View.OnClickListener clickViewClickListener = (View.OnClickListener) ((TextView) holder.binding.voteButton).getTag(R.id.TAG_CLICK_LISTENER);
        TextView bodyText = (TextView) ((CommentBodyBinding) holder.binding.commentBodyBinding).bodyText;
        DoubleTapVoteListener doubleTapVoteListener = new DoubleTapVoteListener(bodyText, clickViewClickListener, (TextView) holder.binding.voteButton);
        GestureDetector doubleTapDetector = new GestureDetector(bodyText.getContext(), doubleTapVoteListener);
        bodyText.setOnTouchListener(new TouchDispatchListener(0, doubleTapDetector));

        // Plain rendered text here; bindCommentBody replaces it with a highlighted copy afterwards
        // when this position has matches.
        bodyText.setText(comment.getRenderedText(context));
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        bodyText.setTag(R.id.TAG_VIEW_CLICK, comment);
        bodyText.setCustomSelectionActionModeCallback(
                new SelectionActionCallback(
                        new CommentSelectionAction(0, comment),
                        new SelectionTextSource(14, holder)));
        ViewTracker.getInstance().track(bodyText);

        // show tables if any were parsed, otherwise hide them
        HtmlTableRenderer htmlTableRenderer = holder.getTableRenderer();
        // Tables parsed from the comment are rendered against its text and cached state; with
        // none, clearTables is called, which a recycled holder needs since it may have shown
        // another comment's tables.
        if (!comment.tables.isEmpty()) {
            htmlTableRenderer.renderTables(comment.getRenderedText(context), comment.tables, comment.sharedState, comment.spanCache, comment);
        } else {
            htmlTableRenderer.clearTables();
        }

        holder.binding.collapseButton.setTag(R.id.TAG_VIEW_CLICK, comment);
        holder.binding.exemplaryLabel.setVisibility(comment.exemplary ? View.VISIBLE : View.GONE);
        // With exemplary reasons, the label names their count, gets a closed-details drawable at
        // two thirds of the info text size (15 px text gives a 10 px square) and becomes tappable;
        // without reasons it shows the plain exemplary string and is not tappable.
        if (comment.exemplaryReasons != null && !comment.exemplaryReasons.isEmpty()) {
            @SuppressWarnings("RedundantCast")
            Drawable drawableRight = DeviceUtils.getDrawable(context, R.drawable.details_closed);
            Objects.requireNonNull(drawableRight);
            int textSize = context.getResources().getDimensionPixelSize(R.dimen.comment_info_above_body_text_size);
            int rightDrawableSize = textSize * 2 / 3;
            drawableRight.setBounds(0, 0, rightDrawableSize, rightDrawableSize);
            drawableRight.setTint(context.getColor(R.color.exemplary_label_text));
            holder.binding.exemplaryLabel.setText(context.getResources().getString(R.string.exemplary_n_times, comment.exemplaryReasons.size()));
            holder.binding.exemplaryLabel.setCompoundDrawablesRelative(drawableRight, null, null, null);
            holder.binding.exemplaryLabel.setClickable(true);
            holder.binding.exemplaryLabel.setFocusable(true);
            holder.binding.exemplaryLabel.setTag(R.id.TAG_VIEW_CLICK, comment);
        } else {
            holder.binding.exemplaryLabel.setText(R.string.exemplary);
            holder.binding.exemplaryLabel.setCompoundDrawablesRelative(null, null, null, null);
            holder.binding.exemplaryLabel.setClickable(false);
            holder.binding.exemplaryLabel.setFocusable(false);
        }
        // The reply-to note shows only beyond depth 10 with a non-empty parent author: depth 11
        // shows it, depth 10 does not. The text is set either way.
        holder.binding.replyToUser.setVisibility(!TextUtils.isEmpty(comment.parentAuthor) && comment.depth > 10 ? View.VISIBLE : View.GONE);
        holder.binding.replyToUser.setText(context.getString(R.string.reply_to_user_parenthesized, comment.parentAuthor));
        holder.binding.date.setText(comment.postedDatetimeAbbreviated);
        bindVoteState(holder, comment);
        holder.binding.labelButton.setVisibility(comment.canLabel ? View.VISIBLE : View.GONE);
        holder.binding.labelButton.setTag(R.id.TAG_VIEW_CLICK, comment);
        holder.binding.editButton.setVisibility(comment.canEdit ? View.VISIBLE : View.GONE);

        PendingRequests.getInstance();
        // A pending markdown request for this comment, under the prefix plus commentId, disables
        // and dims both the edit and the more-actions buttons.
        boolean viewMarkdownRequestInProgress = PendingRequests.pendingRequests.containsKey("comment_view_markdown_" + comment.commentId);
        holder.binding.editButton.setClickable(!viewMarkdownRequestInProgress);
        holder.binding.editButton.setAlpha(viewMarkdownRequestInProgress ? 0.5f : 1);
        holder.binding.editButton.setTag(R.id.TAG_VIEW_CLICK, comment);

        holder.binding.moreActions.setClickable(!viewMarkdownRequestInProgress);
        holder.binding.moreActions.setAlpha(viewMarkdownRequestInProgress ? 0.5f : 1);
        holder.binding.moreActions.setTag(R.id.TAG_VIEW_CLICK, comment);

        holder.binding.replyButton.setVisibility(comment.canReply ? View.VISIBLE : View.GONE);
        holder.binding.replyButton.setTag(R.id.TAG_VIEW_CLICK, comment);

        // Decides whether the action row keeps its height when every action button is hidden: if
        // no flow-referenced view other than the placeholder is visible, the placeholder becomes
        // INVISIBLE and still takes space; otherwise it is GONE. It must follow every button
        // visibility set above, or it would read stale states.
        boolean hasOnlyInvisibleButtons = true;
        View viewForAlignment = holder.binding.commentActionsRowHeightPlaceholder;
        ConstraintLayout layout = (ConstraintLayout) holder.binding.commentContentAndIndentContainer;
        Flow flow = (Flow) holder.binding.actionsFlow;
        Collection<View> referencedViews = Collections.singletonList(viewForAlignment);
        for (int referencedId : flow.getReferencedIds()) {
            View button = layout.getViewById(referencedId);
            // The placeholder is excluded in case it is among the references; the first other
            // visible view ends the loop.
            if (button != null && button.getVisibility() == View.VISIBLE && !referencedViews.contains(button)) {
                hasOnlyInvisibleButtons = false;
                break;
            }
        }
        viewForAlignment.setVisibility(hasOnlyInvisibleButtons ? View.INVISIBLE : View.GONE);

        ((CommentIndentView) holder.binding.commentIndent).applyComment(comment, context);
        // Depth indent and line state come after applyComment, and the special-line inset for the
        // depth is set after both.
        applyDepthIndent(holder, (int) comment.depth);
        bindLineState(holder, comment, nextDepth);

        ((CommentIndentView) holder.binding.commentIndent).setSpecialLineBottomInsetToMatchDepth((int) comment.depth);

        // A selected comment (checked, from mSelectedCommentId in onBindViewHolder) gets the
        // checked background; others are reset to transparent since the holder is reused across
        // rows.
        if (checked) {
            root.setBackgroundResource(R.color.list_item_checked);
        } else {
            root.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Binds a collapsed row: a reply count, an author line and preview or a removed/deleted
     * notice, then indent and end lines like an expanded comment.
     */
    public static void bindCollapsedComment(CollapsedCommentViewHolder holder, Comment comment, long nextDepth) {
        Context context = holder.itemView.getContext();
        CollapsedCommentBinding binding = holder.binding;

        // collapsedChildCount comes from buildFlatList; the shown number adds the comment itself,
        // so two hidden replies read as 3. With none hidden the count view is hidden.
        if (comment.collapsedChildCount > 0) {
            ((TextView) binding.countText).setVisibility(View.VISIBLE);
            ((TextView) binding.countText).setText(context.getString(R.string.comment_collapsed_count, comment.collapsedChildCount + 1));
        } else {
            ((TextView) binding.countText).setVisibility(View.GONE);
        }
        // Removed is checked before deleted, so a comment with both flags reads as removed; either
        // way the preview is emptied.
        if (comment.removed) {
            ((TextView) binding.authorText).setText(R.string.comment_removed_by_admin_styled);
            ((TextView) binding.previewText).setText("");
        } else if (comment.deleted) {
            ((TextView) binding.authorText).setText(R.string.comment_deleted_by_author_styled);
            ((TextView) binding.previewText).setText("");
        } else {
            // Same author label as bindComment; the preview is the rendered text as a plain string
            // with line breaks turned into spaces.
            SpannableStringBuilder authorAndOp = new SpannableStringBuilder(
                    TextUtils.isEmpty(comment.author) ? context.getString(R.string.unknown_user) : comment.author);
            if (comment.isByOp) {
                authorAndOp.append(' ').append(context.getString(R.string.comment_op_parenthesized));
            }
            ((TextView) binding.authorText).setText(authorAndOp);
            ((TextView) binding.previewText).setText(comment.getRenderedText(context).toString().replace('\n', ' '));
        }

        // Both the uncollapse button and the content carry the comment as a click tag; in
        // onCreateViewHolder only the content layout gets a listener.
        Button uncollapseButton = (Button) binding.uncollapseButton;
        CommentIndentView indentView = (CommentIndentView) binding.indentView;
        LinearLayout root = (LinearLayout) binding.contentLayout;

        uncollapseButton.setTag(R.id.TAG_VIEW_CLICK, comment);
        root.setTag(R.id.TAG_VIEW_CLICK, comment);

        indentView.applyComment(comment, context);
        applyDepthIndent(holder, (int) comment.depth);
        bindLineState(holder, comment, nextDepth);

        // endLine is the view whose visibility picks the margin case in applyRootLineMargin.
        applyRootLineMargin(root, (View) binding.endLine, indentView, comment);
    }

    /**
     * Sets the indent depth, then sizes the last-line view from the indent view: width from
     * getLastLineWidth and start margin from getWidthBeforeLastLine, both read after setDepth.
     */
    public static void applyDepthIndent(IndentedViewHolder holder, int depth) {
        holder.getIndentView().setDepth(depth);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.getLastLineView().getLayoutParams();
        lp.width = (int) holder.getIndentView().getLastLineWidth();
        lp.setMarginStart((int) holder.getIndentView().getWidthBeforeLastLine());
        holder.getLastLineView().setLayoutParams(lp);
    }

    /**
     * Binds a deleted or removed row: removed wins over deleted for the message, and the ignore
     * button carries the comment as its click tag.
     */
    public static void bindDeletedComment(DeletedCommentViewHolder holder, Comment comment, long nextDepth) {
        DeletedCommentBinding binding = holder.binding;
        ((TextView) binding.messageText).setText(comment.removed ? R.string.comment_removed_by_admin : R.string.comment_deleted_by_author);

        Button ignoreButton = (Button) binding.ignoreButton;
        ignoreButton.setTag(R.id.TAG_VIEW_CLICK, comment);

        applyDepthIndent(holder, (int) comment.depth);
        bindLineState(holder, comment, nextDepth);

        applyRootLineMargin((LinearLayout) binding.contentLayout, (View) binding.endLine, (CommentIndentView) binding.indentView, comment);
    }

    /**
     * Sets the row's special line and indent line ends from the next row's depth. The special line
     * shows only when getNextDepth gave 0, a top-level comment or the footer next, and even then
     * it is INVISIBLE, keeping its space, for a top-level comment that is collapsed, deleted or
     * removed; any other next depth hides it.
     */
    public static void bindLineState(IndentedViewHolder holder, Comment comment, long nextDepth) {
        View specialLine = holder.getSpecialLineView();
        CommentIndentView indentView = holder.getIndentView();

        boolean useDashedLine = (comment.collapsed || comment.collapsedIndividual) && comment.depth == 0;
        boolean isDeleted = comment.isDeletedOrRemoved() && comment.depth == 0;
        if (nextDepth == 0) {
            specialLine.setVisibility(useDashedLine || isDeleted ? View.INVISIBLE : View.VISIBLE);
        } else {
            specialLine.setVisibility(View.GONE);
        }

        Context context = indentView.getContext();
        // Example: a next row at depth 2 gives fillLineBottoms(2, inset) then resetLineBottoms(1);
        // the first entry is then forced to 0 and invalidate redraws the view with the new values.
        indentView.fillLineBottoms((int) nextDepth, context.getResources().getDimension(R.dimen.comment_indent_line_end_bottom_inset));
        indentView.resetLineBottoms((int) nextDepth - 1);
        indentView.lineBottoms[0] = 0;
        indentView.invalidate();
    }

    /**
     * Returns a copy of the items with ignored comments taken out; the input list keeps all its
     * items.
     */
    @Override
    public final List prepareItems(ArrayList items) {
        List itemsWithoutHideAllComments = new ArrayList(items);
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            Identifiable item = (Identifiable) items.get(i);
            if (item instanceof Comment) {
                if (((Comment) item).ignored) {
                    // remove(Object) takes out the first element equal to the ignored comment, one
                    // per match found by the loop.
                    itemsWithoutHideAllComments.remove(item);
                }
            }
        }
        return itemsWithoutHideAllComments;
    }

    @Override
    public final List getItems() {
        return treeCommentItems;
    }

    @Override
    public final void onListPrepared(List itemList) {
        // Replaces the tree list rather than merging into it, so it mirrors only the last list
        // passed in.
        treeCommentItems.clear();
        //noinspection unchecked
        treeCommentItems.addAll(itemList);
    }

    /**
     * Builds the shown list: every reply below a comment collapsed on its own is dropped and
     * counted on each collapsed comment above it. The two stacks move in step, holding the depth
     * and item of each open collapsed ancestor. Trace with depths A0 (collapsed), B1, C2, D0: A is
     * pushed; B and C are deeper, so both are hidden and A counts 2; D at depth 0 pops A and
     * stays. Result: A, D.
     */
    public static ArrayList buildFlatList(List items) {
        ArrayList indexesToRemove = new ArrayList();
        ArrayDeque<Long> lastContiguousDepth = new ArrayDeque<>();
        ArrayDeque<CollapsibleItem> lastFlattenedRoots = new ArrayDeque<>();

        // Items that are not CollapsibleItem, such as the topic, header and footer, are skipped
        // and kept in place.
        for (Identifiable o : (List<Identifiable>) items) {
            if (!(o instanceof CollapsibleItem)) {
                continue;
            }
            CollapsibleItem item = (CollapsibleItem) o;
            // Counts restart from zero on each build, so repeated builds don't add up.
            item.setCollapsedChildCount(0);
            if (item instanceof Comment) {
                Comment comment = (Comment) item;
                // The first build copies collapsed into collapsedIndividual once per comment;
                // later builds keep what toggles have set since.
                if (!comment.collapseStateInitialized) {
                    item.setCollapsedIndividual(comment.collapsed);
                    comment.collapseStateInitialized = true;
                }
            }
            // Pops every collapsed ancestor at this item's depth or shallower, since the item is
            // not inside it; a sibling at equal depth ends the collapsed subtree.
            while (!lastContiguousDepth.isEmpty() && item.getDepth() <= lastContiguousDepth.getFirst()) {
                lastContiguousDepth.pop();
                lastFlattenedRoots.pop();
            }
            if (!lastContiguousDepth.isEmpty()) {
                item.setHiddenChild(true);
                indexesToRemove.add(o);
                for (CollapsibleItem rootItem : lastFlattenedRoots) {
                    // The item's own count was just reset to 0 and its replies come after it, so
                    // each hidden item adds exactly 1 to every collapsed ancestor on the stack.
                    // With A0 and B1 both collapsed and C2 after them, B first gives A 1, then C
                    // adds 1 to both, ending at A 2 and B 1.
                    rootItem.setCollapsedChildCount(rootItem.getCollapsedChildCount() + item.getCollapsedChildCount() + 1);
                }
            }
            // A collapsed item is pushed even when it is hidden itself, so its replies count
            // towards it as well as towards the ancestors above.
            if (item.isCollapsedIndividual()) {
                lastContiguousDepth.push(item.getDepth());
                lastFlattenedRoots.push(item);
            }
        }

        // removeAll drops by equals, so any element equal to a hidden item goes; the input list
        // itself is left unchanged.
        ArrayList flatList = new ArrayList(items);
        flatList.removeAll(indexesToRemove);
        return flatList;
    }

    /**
     * Each row keeps one id for the stable-id adapter: the topic and comments parse their id in
     * base 36, e.g. "2b" gives 2×36+11 = 83, while the header, actions bar and footer use the
     * negative constants.
     */
    @Override
    public final long getItemId(int position) {
        if (position == 0) {
            // Topic item
            //noinspection ConstantConditions
            return Long.parseLong(getTopicOp().id, 36);
        } else if (position == 1) {
            // Comment section header
            return ID_COMMENT_SECTION_HEADER;
        } else if (position == 2) {
            // Comment action bar
            return ID_COMMENT_ACTIONS;
        } else {
            Object item = getItemAt(position);
            if (item instanceof InfiniteScrollFooterModel) {
                return ID_NEW_COMMENT_FOOTER;
            }
            return Long.parseLong(((Identifiable) item).getId(), 36);
        }
    }

    /**
     * Positions 0 to 2 are fixed rows whatever the items hold; from 3 on, a footer model gives the
     * footer type and anything else is cast to Comment.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_TOPIC;
        } else if (position == 1) {
            return VIEW_TYPE_SECTION_HEADER;
        } else if (position == 2) {
            return VIEW_TYPE_COMMENT_ACTIONS;
        } else if (position >= 3) {
            Object item = getItemAt(position);
            if (item instanceof InfiniteScrollFooterModel) {
                return VIEW_TYPE_NEW_COMMENT_FOOTER;
            }

            Comment comment = (Comment) item;
            // Collapsed is checked before deleted, so a collapsed deleted comment uses the
            // collapsed row, where bindCollapsedComment shows the deleted or removed notice.
            if (comment.collapsed || comment.collapsedIndividual) {
                return VIEW_TYPE_COLLAPSED_COMMENT;
            } else if (comment.isDeletedOrRemoved()) {
                return VIEW_TYPE_DELETED_COMMENT;
            } else {
                return VIEW_TYPE_COMMENT;
            }
        }
        // Only negative positions reach this, since every position of 0 or more returns above.
        return -1;
    }

    /**
     * Depth of the item at a position, called with the row after the one being bound: a
     * CollapsibleItem's depth, 0 for the footer, -1 for anything else, which bindLineState treats
     * as a nonzero depth and hides the special line.
     */
    public final long getNextDepth(int position) {
        Object next = getItemAt(position);
        if (next instanceof CollapsibleItem) {
            return ((CollapsibleItem) next).getDepth();
        } else if (next instanceof InfiniteScrollFooterModel) {
            return 0;
        }
        return -1;
    }

    /**
     * A comment row's collapse toggle: an open comment collapses (its replies leave the list), a
     * collapsed one opens again with its replies as they were.
     */
    public final void toggleCollapsed(Comment comment) {
        // An open comment goes to collapseComment; only a collapsed one continues to the reopening
        // steps below.
        if (!comment.collapsed && !comment.isCollapsedIndividual()) {
            collapseComment(comment);
            return;
        }
        // Both flags are cleared, since getItemViewType treats either one as collapsed.
        comment.collapsed = false;
        comment.setCollapsedIndividual(false);
        // buildFlatList only ever sets hiddenChild to true, so every item is reset first; the
        // rebuild then sets it again for replies still under another collapsed comment, such as
        // replies of a comment collapsed on its own inside the reopened thread.
        for (Object item : treeCommentItems) {
            if (item instanceof CollapsibleItem) {
                ((CollapsibleItem) item).setHiddenChild(false);
            }
        }
        markSeen(comment);
        // The shown list is rebuilt from treeCommentItems, since the current shown list no longer
        // holds the replies to bring back; clearSeenIds is passed as the callback to submitList,
        // after markSeen has run.
        submitList(buildFlatList(treeCommentItems), this::clearSeenIds);
    }

    /** The collapse toggle of the comment at an adapter position (a tap on the row). */
    public final void toggleAt(int position) {
        // Positions that don't hold a comment give null and are ignored.
        Comment comment = getCommentOrNull(position);
        if (comment != null) {
            toggleCollapsed(comment);
        }
    }

    /** The collapse toggle from a row's collapse button. */
    public final void toggleHidden(Comment comment) {
        toggleCollapsed(comment);
    }

    /**
     * The topic is taken as the item at position 0; an empty adapter gives null, which the binders
     * check.
     */
    public final TopicOp getTopicOp() {
        if (getItemCount() > 0) {
            return (TopicOp) getItemAt(0);
        } else {
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        View root = _holder.itemView;
        int viewType = getItemViewType(position);
        TopicCommentsFragment fragment = fragmentRef.get();

        if (viewType == VIEW_TYPE_TOPIC) {
            final TopicOp topicOp = getTopicOp();

            TopicViewHolder holder = (TopicViewHolder) _holder;
            Context context = root.getContext();
            Resources res = context.getResources();
            // Without the fragment or the topic, the topic row binds nothing and keeps what it
            // showed before.
            if (fragment != null && topicOp != null) {
                // One login check gates the bookmark and ignore buttons below.
                boolean isVoteAllowed = ChipGroupCheckListener.isLoggedIn();

                int sidePaddingPx = DeviceUtils.isSmallestWidth(root)
                        ? res.getDimensionPixelOffset(R.dimen.topic_op_item_side_padding_smallest)
                        : res.getDimensionPixelOffset(R.dimen.topic_op_item_side_padding);
                DeviceUtils.setMarginStart(root, sidePaddingPx);
                DeviceUtils.setMarginEnd(root, sidePaddingPx);

                holder.binding.labelButton.setText(topicOp.title);

                // The metadata icons and the site icon are all sized to the line height of the
                // date view.
                int metadataDrawableSize = holder.binding.date.getLineHeight();
                // The poster line has three cases in order: a scheduled topic shows a calendar
                // icon and the scheduled text; a poster equal, ignoring case, to the fixed name
                // compared below gets the verified icon; anyone else gets the person icon, with
                // unknown_user for an empty name or the literal "unknown user".
                if (topicOp.scheduled) {
                    @SuppressWarnings("RedundantCast")
                    Drawable drawable = DeviceUtils.getDrawable(context, R.drawable.topic_metadata_calendar_month_20);
                    Objects.requireNonNull(drawable);
                    drawable.setBounds(0, 0, metadataDrawableSize, metadataDrawableSize);
                    holder.binding.date.setCompoundDrawablesRelative(drawable, null, null, null);
                    holder.binding.date.setText(R.string.scheduled_topic);
                } else if ("Tildes".equalsIgnoreCase(topicOp.postedByUser)) {
                    @SuppressWarnings("RedundantCast")
                    Drawable drawable = DeviceUtils.getDrawable(context, R.drawable.topic_metadata_verified_user_18);
                    Objects.requireNonNull(drawable);
                    drawable.setBounds(0, 0, metadataDrawableSize, metadataDrawableSize);
                    holder.binding.date.setCompoundDrawablesRelative(drawable, null, null, null);
                    holder.binding.date.setText(topicOp.postedByUser);
                } else {
                    @SuppressWarnings("RedundantCast")
                    Drawable drawable = DeviceUtils.getDrawable(context, R.drawable.topic_metadata_person_18);
                    Objects.requireNonNull(drawable);
                    drawable.setBounds(0, 0, metadataDrawableSize, metadataDrawableSize);
                    holder.binding.date.setCompoundDrawablesRelative(drawable, null, null, null);

                    if (TextUtils.isEmpty(topicOp.postedByUser) || "unknown user".equalsIgnoreCase(topicOp.postedByUser)) {
                        holder.binding.date.setText(R.string.unknown_user);
                    } else {
                        holder.binding.date.setText(topicOp.postedByUser);
                    }
                }

                // The poster name is a tap target only when none of the non-user cases above
                // apply.
                boolean hasUserActionable = !TextUtils.isEmpty(topicOp.postedByUser) && !"unknown user".equalsIgnoreCase(topicOp.postedByUser) && !topicOp.scheduled && !"Tildes".equalsIgnoreCase(topicOp.postedByUser);
                holder.binding.date.setClickable(hasUserActionable);
                holder.binding.date.setFocusable(hasUserActionable);
                holder.binding.date.setBackgroundResource(hasUserActionable ? CryptoUtils.selectableBackground(context.getTheme()) : 0);

                @SuppressWarnings("RedundantCast")
                Drawable drawableTimer = DeviceUtils.getDrawable(context, R.drawable.baseline_schedule_18);
                Objects.requireNonNull(drawableTimer);
                drawableTimer.setBounds(0, 0, metadataDrawableSize, metadataDrawableSize);
                holder.binding.editButton.setCompoundDrawablesRelative(drawableTimer, null, null, null);
                holder.binding.editButton.setText(topicOp.postedDatetimeAbbreviated);

                // special tags first, then the rest
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Two passes put tags for which isSpoilerOrNsfw is true before the others, keeping
                // order within each group: tags x, s, y with only s matching read s, x, y.
                for (Tag tag : topicOp.tags) {
                    if (TopicListAdapter.isSpoilerOrNsfw(tag.value)) {
                        TopicListAdapter.appendTag(builder, tag, context);
                    }
                }
                for (Tag tag : topicOp.tags) {
                    if (!TopicListAdapter.isSpoilerOrNsfw(tag.value)) {
                        TopicListAdapter.appendTag(builder, tag, context);
                    }
                }
                // The tag container is hidden below when no tag was appended.
                holder.binding.exemplaryLabel.setText(builder);

                ((LinearLayout) holder.binding.commentIndent).setVisibility(!TextUtils.isEmpty(builder) ? View.VISIBLE : View.GONE);
                ((ImageView) holder.binding.commentNotificationTitle).getLayoutParams().width = metadataDrawableSize;
                ((ImageView) holder.binding.commentNotificationTitle).getLayoutParams().height = metadataDrawableSize;
                ((ImageView) holder.binding.commentNotificationTitle).requestLayout();

                // The deletion notice shows for deleted or removed topics; deleted picks its own
                // message, anything else the removed one.
                holder.binding.markReadButton.setVisibility(
                        topicOp.isDeletedOrRemoved() ? View.VISIBLE : View.GONE);
                holder.binding.markReadButton.setText(topicOp.deleted ? R.string.topic_op_deleted_message : R.string.topic_op_removed_message);
                // moreActions shows for locked topics. The following buttons come in exclusive
                // pairs, one for the bookmarked state and one for the other, and one for the
                // ignored state and one for the other, each also needing login and the matching
                // can-flag, and each tagged with the topic id.
                holder.binding.moreActions.setVisibility(topicOp.locked ? View.VISIBLE : View.GONE);

                ((Button) holder.binding.actionsFlow).setVisibility(topicOp.isPostedByCurrentUser() && topicOp.isRelativeUrl() ? View.VISIBLE : View.GONE);
                ((Button) holder.binding.collapseButton).setVisibility(isVoteAllowed && !topicOp.bookmarked && topicOp.canBookmark ? View.VISIBLE : View.GONE);
                ((Button) holder.binding.replyButton).setVisibility(isVoteAllowed && topicOp.bookmarked && topicOp.canBookmark ? View.VISIBLE : View.GONE);
                ((Button) holder.binding.anchorLastIndentLine).setVisibility(isVoteAllowed && !topicOp.ignored && topicOp.canIgnore ? View.VISIBLE : View.GONE);
                ((Button) holder.binding.replyToUser).setVisibility(isVoteAllowed && topicOp.ignored && topicOp.canIgnore ? View.VISIBLE : View.GONE);
                ((Button) holder.binding.collapseButton).setTag(R.id.TAG_TOPIC_ID, topicOp.id);
                ((Button) holder.binding.replyButton).setTag(R.id.TAG_TOPIC_ID, topicOp.id);
                ((Button) holder.binding.anchorLastIndentLine).setTag(R.id.TAG_TOPIC_ID, topicOp.id);
                ((Button) holder.binding.replyToUser).setTag(R.id.TAG_TOPIC_ID, topicOp.id);

                ((Button) holder.binding.commentActionsRowHeightPlaceholder).setVisibility((hasUserActionable || topicOp.isRelativeUrl() || topicOp.isPostedByCurrentUser()) && !topicOp.isDeletedOrRemoved() ? View.VISIBLE : View.GONE);

                PendingRequests.getInstance();
                boolean viewMarkdownRequestInProgress = PendingRequests.pendingRequests.containsKey("topic_view_markdown_" + topicOp.id);
                // Only one of the two markdown buttons is dimmed while a markdown request is
                // pending: Edit on the user's own topic, else More.
                if (topicOp.isPostedByCurrentUser()) {
                    ((Button) holder.binding.actionsFlow).setClickable(!viewMarkdownRequestInProgress);
                    ((Button) holder.binding.actionsFlow).setAlpha(viewMarkdownRequestInProgress ? 0.5f : 1);
                } else {
                    ((Button) holder.binding.commentActionsRowHeightPlaceholder).setClickable(!viewMarkdownRequestInProgress);
                    ((Button) holder.binding.commentActionsRowHeightPlaceholder).setAlpha(viewMarkdownRequestInProgress ? 0.5f : 1);
                }

                // Vote counts bind through TopicListAdapter, the same call the LOCK payload path
                // uses.
                TopicListAdapter.bindVoteCounts((TopicVoteBinding) holder.binding.goToComment, topicOp, context);

                // isRelativeUrl splits text topics, whose body is shown in place, from link
                // topics, which show the URL and a site icon instead.
                if (topicOp.isRelativeUrl()) {
                    // replace the body text view with a freshly inflated one and proxy double-taps to the vote button

                    CommentBodyBinding newHolderBinding = CommentBodyBinding.bind(LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.comment_body, (TextSelectionDelayFrameLayout) holder.binding.voteButton, false));
                    ((TextSelectionDelayFrameLayout) newHolderBinding.root).removeView((TextView) newHolderBinding.bodyText);

                    ((TextSelectionDelayFrameLayout) holder.binding.voteButton).removeView(holder.binding.author);
                    ((TextSelectionDelayFrameLayout) holder.binding.voteButton).addView((TextView) newHolderBinding.bodyText, 0);
                    // The body view swap invalidates the binding, so it is rebuilt from the root.
                    // authorOrBodyText now refers to the inserted body view, put first so that it is
                    // found before the body views of the tables' cells.
                    holder.binding = CommentBinding.bindTopic(holder.binding.rootView);

                    // Same double-tap proxy as comments, using the listener stored as a tag on the
                    // vote frame in onCreateViewHolder.
                    RoundedCornersFrameLayout voteButton = (RoundedCornersFrameLayout) ((TopicVoteBinding) holder.binding.goToComment).voteButton;
                    View.OnClickListener clickViewClickListener = (View.OnClickListener) voteButton.getTag(R.id.TAG_CLICK_LISTENER);
                    DoubleTapVoteListener doubleTapVoteListener = new DoubleTapVoteListener(holder.binding.author, clickViewClickListener, voteButton);
                    GestureDetector doubleTapDetector = new GestureDetector(holder.binding.author.getContext(), doubleTapVoteListener);
                    holder.binding.author.setOnTouchListener(new TouchDispatchListener(0, doubleTapDetector));

                    ((LinearLayout) holder.binding.commentBodyBinding).setVisibility(View.GONE);
                    // The link block is hidden and the body container shown; the link branch does
                    // the opposite, so a holder reused between the two kinds is set either way.
                    holder.binding.bodyContainer.setVisibility(View.VISIBLE);
                    if (topicOp.renderedText == null) {
                        topicOp.renderText(context);
                    }
                    holder.binding.author.setText(topicOp.renderedText);
                    holder.binding.author.setTag(R.id.TAG_VIEW_CLICK, topicOp);
                    holder.binding.author.setMovementMethod(LinkMovementMethod.getInstance());
                    // Selection actions here are built from the fragment rather than from a
                    // comment.
                    holder.binding.author.setCustomSelectionActionModeCallback(
                            new SelectionActionCallback(
                                    new CommentSelectionAction(1, fragment),
                                    new FragmentSelectionSource(fragment, 1)));
                    ViewTracker.getInstance().track(holder.binding.author);

                    // show tables if any were parsed, otherwise hide them
                    HtmlTableRenderer htmlTableRenderer = holder.getTableRenderer();
                    if (!topicOp.tables.isEmpty()) {
                        if (topicOp.renderedText == null) {
                            topicOp.renderText(context);
                        }
                        htmlTableRenderer.renderTables(topicOp.renderedText, topicOp.tables, topicOp.linkState, topicOp.spanBuffer, topicOp);
                    } else {
                        htmlTableRenderer.clearTables();
                    }

                    // Position 0 is passed since the topic is the first row, the key its search
                    // matches are stored under.
                    bindTopicBody(holder, topicOp, searchState, 0);
                } else {
                    ((LinearLayout) holder.binding.commentBodyBinding).setVisibility(View.VISIBLE);
                    holder.binding.currentUserVotes.setText(topicOp.url);
                    // The URL colour follows visitedLink.
                    holder.binding.currentUserVotes.setTextColor(context.getColor(topicOp.visitedLink ? R.color.topic_title_clicked : R.color.link));
                    holder.binding.bodyContainer.setVisibility(View.GONE);

                    ((ImageView) holder.binding.commentContentAndIndentContainer).getLayoutParams().width = metadataDrawableSize;
                    ((ImageView) holder.binding.commentContentAndIndentContainer).getLayoutParams().height = metadataDrawableSize;

                    // The icon address is made by putting sourceSiteIcon into the template; the
                    // load runs without animation, center-cropped and resized to the metadata icon
                    // size.
                    if (!TextUtils.isEmpty(topicOp.sourceSiteIcon)) {
                        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(fragment)
                                .load("https://tildes.net/images/site-icons/{iconName}.png".replace("{iconName}", topicOp.sourceSiteIcon)).dontAnimate())
                                .centerCrop()).override(metadataDrawableSize);
                        // Glide's into(ImageView) picks the optional transform from the view's scale
                        // type and the target from the transcode class.
                        requestBuilder.into((ImageView) holder.binding.commentContentAndIndentContainer);
                    } else {
                        // With no icon, Glide clears the request for the image view, so a reused
                        // holder stops showing an icon loaded for an earlier topic.
                        RequestManager requestManager = Glide.with(fragment);
                        requestManager.clear((ImageView) holder.binding.commentContentAndIndentContainer);
                    }
                }
            }
        } else if (viewType == VIEW_TYPE_COMMENT_ACTIONS) {
            CommentActionsViewHolder holder = (CommentActionsViewHolder) _holder;

            Resources res = root.getResources();
            // The actions bar row uses the section header's bottom and side dimensions, the side
            // ones on the inner bar layout rather than on the row.
            int bottomPaddingPx = DeviceUtils.isSmallestWidth(root)
                    ? res.getDimensionPixelOffset(R.dimen.comment_section_header_bottom_padding_smallest)
                    : res.getDimensionPixelOffset(R.dimen.comment_section_header_bottom_padding);
            DeviceUtils.setMarginBottom(root, bottomPaddingPx);

            int sidePaddingPx = DeviceUtils.isSmallestWidth(root)
                    ? res.getDimensionPixelOffset(R.dimen.comment_section_header_side_padding_smallest)
                    : res.getDimensionPixelOffset(R.dimen.comment_section_header_side_padding);
            LinearLayout layout = (LinearLayout) ((ActionsBarBinding) holder.binding.actionsBar).root;
            DeviceUtils.setMarginStart(layout, sidePaddingPx);
            DeviceUtils.setMarginEnd(layout, sidePaddingPx);

        } else if (viewType == VIEW_TYPE_COMMENT) {
            // All three comment row types get the side padding before their binder runs.
            applySidePadding(root);
            Comment comment = getCommentAt(position);
            CommentViewHolder holder = (CommentViewHolder) _holder;
            boolean checked = TextUtils.equals(mSelectedCommentId, comment.commentId);
            // The next row's depth drives this row's end lines.
            long nextDepth = getNextDepth(position + 1);
            bindComment(holder, comment, checked, nextDepth);
            // Body after bindComment, so the highlighted text replaces the plain text bindComment
            // set.
            bindCommentBody(holder, comment, searchState, position);
        } else if (viewType == VIEW_TYPE_COLLAPSED_COMMENT) {
            applySidePadding(root);
            Comment comment = getCommentAt(position);
            CollapsedCommentViewHolder holder = (CollapsedCommentViewHolder) _holder;
            long nextDepth = getNextDepth(position + 1);
            bindCollapsedComment(holder, comment, nextDepth);
        } else if (viewType == VIEW_TYPE_DELETED_COMMENT) {
            applySidePadding(root);
            Comment comment = getCommentAt(position);
            DeletedCommentViewHolder holder = (DeletedCommentViewHolder) _holder;
            long nextDepth = getNextDepth(position + 1);
            bindDeletedComment(holder, comment, nextDepth);
        } else if (viewType == VIEW_TYPE_SECTION_HEADER) {
            CommentSectionHeaderViewHolder holder = (CommentSectionHeaderViewHolder) _holder;
            // The header's data is read from item 1; its count is the topic's commentCount, cast
            // to int for the plural lookup.
            CommentSectionHeader header = (CommentSectionHeader) getItemAt(1);

            Resources res = root.getResources();
            int bottomPaddingPx = DeviceUtils.isSmallestWidth(root)
                    ? res.getDimensionPixelOffset(R.dimen.comment_section_header_bottom_padding_smallest)
                    : res.getDimensionPixelOffset(R.dimen.comment_section_header_bottom_padding);
            DeviceUtils.setMarginBottom(root, bottomPaddingPx);

            int numComments = (int) header.topic.commentCount;
            holder.binding.countText.setText(
                    res.getQuantityString(R.plurals.comment_count, numComments, numComments));
        } else if (viewType == VIEW_TYPE_NEW_COMMENT_FOOTER) {
            applySidePadding(root);

            NewCommentFooterViewHolder holder = (NewCommentFooterViewHolder) _holder;
            // Without the fragment, only the padding is applied.
            if (fragment == null) {
                return;
            }
            TopicOp topicOp = getTopicOp();
            Objects.requireNonNull(topicOp);

            final NewCommentFooterBinding binding = holder.binding;

            ((TextView) binding.actionText).setTag(R.id.TAG_VIEW_CLICK, topicOp);

            // Locked is checked first, then deleted or removed: the message goes in orange and the
            // action text stops being tappable.
            if (topicOp.locked || topicOp.isDeletedOrRemoved()) {
                TextView tv = (TextView) binding.actionText;
                TextView progressText = (TextView) binding.messageText;
                progressText.setText(topicOp.locked ? R.string.topic_locked_new_comments_footer : R.string.topic_deleted_new_comments_footer);
                progressText.setTextColor(fragment.requireContext().getColor(R.color.orange));

                tv.setClickable(false);
                tv.setFocusable(false);
            } else if ("old_scheduled_topic".equals(topicOp.cannotReplyReason)) {
                // old topics in a scheduled series don't get the new-comments option
                TextView progressText = (TextView) binding.messageText;
                progressText.setText(R.string.topic_old_in_scheduled_series_new_comments_footer);
            } else {
                // Any other footer bind sets the fragment's scrolledToBottom flag; the options
                // menu is redrawn only while the fragment is added, since requireActivity throws
                // for a fragment that isn't attached.
                fragment.scrolledToBottom = true;
                if (fragment.isAdded()) {
                    fragment.requireActivity().invalidateOptionsMenu();
                }
            }
        }
    }

    /**
     * Partial binds: UPDATE_PAYLOAD redoes only a comment's or text topic's body highlights, LOCK
     * redoes only the vote state of the topic or a comment, and other payloads or holder types
     * fall back to a full bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof CommentViewHolder && allElementsSame(payloads, UPDATE_PAYLOAD)) {
            Comment comment = getCommentOrNull(position);
            if (comment != null) {
                bindCommentBody((CommentViewHolder) holder, comment, searchState, position);
            }
        } else if (holder instanceof TopicViewHolder && allElementsSame(payloads, UPDATE_PAYLOAD)) {
            TopicOp topicOp = getTopicOp();
            // A link topic doesn't show its body view, so the payload does nothing for it.
            if (topicOp != null && topicOp.isRelativeUrl()) {
                bindTopicBody((TopicViewHolder) holder, topicOp, searchState, position);
            }
        } else if (allElementsSame(payloads, LOCK)
                && (holder instanceof TopicViewHolder || holder instanceof CommentViewHolder)) {
            if (holder instanceof TopicViewHolder) {
                TopicOp topicOp = getTopicOp();
                if (topicOp != null) {
                    Context context = holder.itemView.getContext();
                    TopicListAdapter.bindVoteCounts((TopicVoteBinding) ((TopicViewHolder) holder).binding.goToComment, topicOp, context);
                }
            } else {
                Comment comment = getCommentOrNull(position);
                if (comment != null) {
                    bindVoteState((CommentViewHolder) holder, comment);
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Listeners are attached once per holder, each TopicActionClickListener getting an action
     * code; the binders then only change tags, text and state, so a recycled holder keeps its
     * listeners.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TOPIC) {
            TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_op_item, parent, false));
            holder.binding = CommentBinding.bindTopic(holder.itemView);
            holder.binding.date.setOnClickListener(new TopicActionClickListener(this, 13));
            ((LinearLayout) holder.binding.commentBodyBinding).setOnClickListener(new TopicActionClickListener(this, 2));
            TopicViewClickListener topicViewClickListener = new TopicViewClickListener(3, this, holder);
            RoundedCornersFrameLayout voteButton = (RoundedCornersFrameLayout) ((TopicVoteBinding) holder.binding.goToComment).voteButton;
            voteButton.setOnClickListener(topicViewClickListener);
            // The vote frame's listener is also kept as a tag, where the text-topic bind reads it
            // for the double-tap proxy.
            voteButton.setTag(R.id.TAG_CLICK_LISTENER, topicViewClickListener);
            ((Button) holder.binding.actionsFlow).setOnClickListener(new TopicActionClickListener(this, 6));
            ((Button) holder.binding.collapseButton).setOnClickListener(new TopicActionClickListener(this, 7));
            ((Button) holder.binding.replyButton).setOnClickListener(new TopicActionClickListener(this, 8));
            ((Button) holder.binding.anchorLastIndentLine).setOnClickListener(new TopicActionClickListener(this, 9));
            ((Button) holder.binding.replyToUser).setOnClickListener(new TopicActionClickListener(this, 10));
            ((Button) holder.binding.rootEndHorizontalLine).setOnClickListener(new TopicActionClickListener(this, 11));
            ((Button) holder.binding.commentActionsRowHeightPlaceholder).setOnClickListener(new TopicActionClickListener(this, 12));
            ViewTracker.getInstance().track(holder.binding.rootView);
            ViewTracker.getInstance().track((RoundedCornersFrameLayout) ((TopicVoteBinding) holder.binding.goToComment).voteFrame);
            return holder;
        } else if (viewType == VIEW_TYPE_COMMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
            final CommentViewHolder holder = new CommentViewHolder(view);
            // The comment row's vote listener is stored as a tag as well, for bindComment's
            // double-tap proxy; vote and reply share the CommentClickListener class with different
            // codes.
            TopicActionClickListener commentSelectionClickListener = new TopicActionClickListener(this, 14);
            holder.binding.rootView.setOnClickListener(commentSelectionClickListener);
            CommentClickListener clickListener = new CommentClickListener(this, holder, 1);
            holder.binding.collapseButton.setOnClickListener(new TopicActionClickListener(this, 15));
            holder.binding.author.setOnClickListener(new TopicActionClickListener(this, 19));
            holder.binding.exemplaryLabel.setOnClickListener(new TopicActionClickListener(this, 16));
            ((TextView) holder.binding.voteButton).setOnClickListener(clickListener);
            ((TextView) holder.binding.voteButton).setTag(R.id.TAG_CLICK_LISTENER, clickListener);
            holder.binding.labelButton.setOnClickListener(new TopicActionClickListener(this, 17));
            holder.binding.editButton.setOnClickListener(new TopicActionClickListener(this, 0));
            holder.binding.moreActions.setOnClickListener(new TopicActionClickListener(this, 18));
            holder.binding.replyButton.setOnClickListener(new CommentClickListener(this, holder, 0));
            ViewTracker.getInstance().track(holder.binding.rootView);
            ViewTracker.getInstance().track(holder.binding.collapseButton);
            return holder;
        } else if (viewType == VIEW_TYPE_COLLAPSED_COMMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collapsed_comment_list_item, parent, false);
            CollapsedCommentViewHolder holder = new CollapsedCommentViewHolder(view);
            // Only the content layout of a collapsed row gets a listener; its tag holds the
            // comment set in bindCollapsedComment.
            TopicActionClickListener collapsedCommentSelectionClickListener = new TopicActionClickListener(this, 1);
            CollapsedCommentBinding binding = holder.binding;
            ((LinearLayout) binding.contentLayout).setOnClickListener(collapsedCommentSelectionClickListener);
            ViewTracker.getInstance().track((LinearLayout) binding.root);
            ViewTracker.getInstance().track((Button) binding.uncollapseButton);
            return holder;
        } else if (viewType == VIEW_TYPE_DELETED_COMMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deleted_comment_list_item, parent, false);
            DeletedCommentViewHolder holder = new DeletedCommentViewHolder(view);
            DeletedCommentBinding binding = holder.binding;
            LinearLayout root = (LinearLayout) binding.root;
            Button ignoreButton = (Button) binding.ignoreButton;
            root.setOnClickListener(new TopicActionClickListener(this, 3));
            ignoreButton.setOnClickListener(new TopicActionClickListener(this, 4));
            ViewTracker.getInstance().track((LinearLayout) binding.root);
            ViewTracker.getInstance().track(ignoreButton);
            return holder;
        } else if (viewType == VIEW_TYPE_SECTION_HEADER) {
            // The section header needs no listeners.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_section_header_list_item, parent, false);
            CommentSectionHeaderViewHolder holder = new CommentSectionHeaderViewHolder(view);
            return holder;
        } else if (viewType == VIEW_TYPE_COMMENT_ACTIONS) {
            // The actions bar holder takes the fragment itself, so it can be built only while the
            // fragment is reachable; otherwise the failure is logged.
            TopicCommentsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_actions_bar_list_item, parent, false);
                CommentActionsViewHolder holder = new CommentActionsViewHolder(view, fragment);
                return holder;
            } else {
                ErrorLog.log("Fragment is null onCreateViewHolder");
            }
        } else if (viewType == VIEW_TYPE_NEW_COMMENT_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_comment_footer_list_item, parent, false);
            NewCommentFooterViewHolder holder = new NewCommentFooterViewHolder(view);
            TextView textView = (TextView) holder.binding.actionText;
            // The footer's action text gets its one listener here; the bind decides whether it
            // stays tappable.
            textView.setOnClickListener(new TopicActionClickListener(this, 5));
            ViewTracker.getInstance().track((ConstraintLayout) holder.binding.root);
            return holder;
        } else {
            ErrorLog.report("Unexpected viewType " + viewType);
            return null;
        }
        return null;
    }

    /**
     * Stores the full list first, then submits the flattened copy built from the same list, so
     * treeCommentItems and the shown list come from one input.
     */
    @Override
    public final void submitItems(ArrayList itemList, Runnable commitCallback) {
        onListPrepared(itemList);
        super.submitItems(buildFlatList(itemList), commitCallback);
    }
}
