/*
 * Binds an inflated comment layout or topic layout into one holder object by looking up each child
 * view by its resource ID. bindComment and bindTopic each walk a fixed list of IDs in order, stop
 * at the first one not found, report its resource name through ErrorLog.error and return null.
 * When every lookup succeeds they cast the root to LinearLayout and call the matching constructor.
 * Both constructors fill the same fields, so what a field holds depends on which factory built the
 * object, and several fields are typed View or Object to accept both layouts' view types.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.CommentIndentView;
import com.drarelia.android.tildes.layout.TextSelectionDelayFrameLayout;

/**
 * Callers must know which factory produced an instance before reading or casting a field, because
 * the comment and topic constructors put unrelated views in the same slots; for example author
 * holds the author TextView for a comment but the body TextView for a topic.
 */
public final class CommentBinding
{
    /**
     * Comment layout: the anchor_last_indent_line view. Topic layout: the action_ignore Button.
     */
    public final View anchorLastIndentLine;
    /**
     * Comment layout: the actions-row height placeholder view. Topic layout: the action_more
     * Button.
     */
    public final View commentActionsRowHeightPlaceholder;
    /**
     * Typed Object because a comment stores a CommentBodyBinding here while a topic stores the
     * link_container LinearLayout; readers must cast according to the layout.
     */
    public final Object commentBodyBinding;
    /**
     * Comment layout: the ConstraintLayout holding the content and the indent. Topic layout: the
     * source_site_icon ImageView, hence the View type.
     */
    public final View commentContentAndIndentContainer;
    /**
     * Comment layout: the CommentIndentView. Topic layout: the tags_container LinearLayout.
     */
    public final View commentIndent;

    /**
     * Typed Object: a NotificationTitleBinding wrapping the comment_notification_title TextView
     * for a comment, or the tags_icon ImageView for a topic.
     */
    public final Object commentNotificationTitle;

    /**
     * Comment layout: the root_end_horizontal_line view. Topic layout: the action_share Button.
     */
    public final View rootEndHorizontalLine;
    /**
     * Comment layout: the reply button. Topic layout: the action_unbookmark Button, which fits
     * because Button extends TextView.
     */
    public final TextView replyButton;

    /**
     * Comment layout: the reply_to_user text. Topic layout: the action_unignore Button.
     */
    public final TextView replyToUser;

    /**
     * Comment layout: the author text. Topic layout: the topic body text.
     */
    public final TextView author;

    /**
     * Both layouts store their body_container FrameLayout here; apart from rootView this is the
     * only field with the same meaning in both.
     */
    public final FrameLayout bodyContainer;

    /**
     * Typed View because a comment stores the vote_button TextView here and a topic stores the
     * body_frame TextSelectionDelayFrameLayout.
     */
    public final View voteButton;

    /**
     * Comment layout: current_user_votes. Topic layout: link_url.
     */
    public final TextView currentUserVotes;

    /**
     * Comment layout: exemplary_label. Topic layout: the tags text.
     */
    public final TextView exemplaryLabel;

    /**
     * Comment layout: edit_button. Topic layout: posted_time.
     */
    public final TextView editButton;

    /**
     * Comment layout: label_button. Topic layout: the topic title.
     */
    public final TextView labelButton;

    /**
     * Comment layout: mark_read_button. Topic layout: topic_deleted_message.
     */
    public final TextView markReadButton;
    /**
     * Comment layout: more_actions. Topic layout: topic_locked_message.
     */
    public final TextView moreActions;
    /**
     * Comment layout: collapse_button. Topic layout: action_bookmark.
     */
    public final Button collapseButton;
    /**
     * Typed View: the Flow helper for a comment, the action_edit Button for a topic.
     */
    public final View actionsFlow;

    /**
     * Comment layout: the date text. Topic layout: posted_by_user.
     */
    public final TextView date;
    /**
     * Typed Object: the go_to_comment ImageButton for a comment, or the TopicVoteBinding for a
     * topic.
     */
    public final Object goToComment;
    /**
     * The inflated root; both factories cast the passed view to LinearLayout before calling a
     * constructor, so a root of another type throws ClassCastException there.
     */
    public final LinearLayout rootView;

    /**
     * Called by bindComment after each view it looked up was checked non-null; the parameter order
     * must match the argument order at that call.
     */
    public CommentBinding(LinearLayout rootView, Flow actionsFlow, View anchorLastIndentLine, TextView author, FrameLayout bodyContainer, Button collapseButton, View commentActionsRowHeightPlaceholder, CommentBodyBinding commentBodyBinding, ConstraintLayout commentContentAndIndentContainer, CommentIndentView commentIndent, NotificationTitleBinding commentNotificationTitle, TextView currentUserVotes, TextView date, TextView editButton, TextView exemplaryLabel, ImageButton goToComment, TextView labelButton, TextView markReadButton, TextView moreActions, TextView replyButton, TextView replyToUser, View rootEndHorizontalLine, TextView voteButton)
    {
        this.rootView = rootView;
        this.actionsFlow = actionsFlow;
        this.anchorLastIndentLine = anchorLastIndentLine;
        this.author = author;
        this.bodyContainer = bodyContainer;
        this.collapseButton = collapseButton;
        this.commentActionsRowHeightPlaceholder = commentActionsRowHeightPlaceholder;
        // The nested body binding goes into an Object field, so code reading it back for a comment
        // has to cast it to CommentBodyBinding.
        this.commentBodyBinding = commentBodyBinding;
        this.commentContentAndIndentContainer = commentContentAndIndentContainer;
        this.commentIndent = commentIndent;
        // Stored as Object for the same reason; readers cast to NotificationTitleBinding for a
        // comment.
        this.commentNotificationTitle = commentNotificationTitle;
        this.currentUserVotes = currentUserVotes;
        this.date = date;
        this.editButton = editButton;
        this.exemplaryLabel = exemplaryLabel;
        this.goToComment = goToComment;
        this.labelButton = labelButton;
        this.markReadButton = markReadButton;
        this.moreActions = moreActions;
        this.replyButton = replyButton;
        this.replyToUser = replyToUser;
        this.rootEndHorizontalLine = rootEndHorizontalLine;
        this.voteButton = voteButton;
    }

    // Topic layout binding; views are stored in the shared fields
    public CommentBinding(LinearLayout rootView, Button actionBookmark, Button actionEdit, Button actionIgnore, Button actionMore, Button actionShare, Button actionUnbookmark, Button actionUnignore, TextView body, FrameLayout bodyContainer, TextSelectionDelayFrameLayout bodyFrame, LinearLayout linkContainer, TextView linkUrl, TextView postedByUser, TextView postedTime, ImageView sourceSiteIcon, TextView tags, LinearLayout tagsContainer, ImageView tagsIcon, TextView title, TextView topicDeletedMessage, TextView topicLockedMessage, TopicVoteBinding topicVoteBinding)
    {
        this.rootView = rootView;
        // The pairing is fixed by position: action_bookmark lands in collapseButton, action_edit
        // in actionsFlow, action_ignore in anchorLastIndentLine and so on, so code reading a topic
        // binding must use these field names rather than the topic view names.
        this.collapseButton = actionBookmark;
        this.actionsFlow = actionEdit;
        this.anchorLastIndentLine = actionIgnore;
        this.commentActionsRowHeightPlaceholder = actionMore;
        this.rootEndHorizontalLine = actionShare;
        this.replyButton = actionUnbookmark;
        this.replyToUser = actionUnignore;
        this.author = body;
        this.bodyContainer = bodyContainer;
        this.voteButton = bodyFrame;
        this.commentBodyBinding = linkContainer;
        this.currentUserVotes = linkUrl;
        this.date = postedByUser;
        this.editButton = postedTime;
        // An ImageView is accepted here only because commentContentAndIndentContainer is typed
        // View.
        this.commentContentAndIndentContainer = sourceSiteIcon;
        this.exemplaryLabel = tags;
        this.commentIndent = tagsContainer;
        this.commentNotificationTitle = tagsIcon;
        this.labelButton = title;
        this.markReadButton = topicDeletedMessage;
        this.moreActions = topicLockedMessage;
        // The TopicVoteBinding is kept in the Object-typed goToComment field.
        this.goToComment = topicVoteBinding;
    }

    /**
     * Builds a comment binding, or returns null after logging the first missing child. Lookups run
     * in a fixed order and each one runs only if all earlier ones succeeded, so the logged ID is
     * always the earliest missing one in that order.
     */
    public static CommentBinding bindComment(View view)
    {
        // i always holds the ID currently being looked up, so after any failed check it names the
        // missing view for the log message at the end.
        int i = R.id.actions_flow;
        // The cast assumes the found view has the declared class; a view of another class under
        // this ID throws ClassCastException instead of leading to null.
        Flow actionsFlow = (Flow)ViewBindings.findChildViewById(view, i);
        if (actionsFlow != null)
        {
            i = R.id.anchor_last_indent_line;
            View anchorLastIndentLine = ViewBindings.findChildViewById(view, i);
            if (anchorLastIndentLine != null)
            {
                i = R.id.author;
                TextView author = (TextView)ViewBindings.findChildViewById(view, i);
                if (author != null)
                {
                    i = R.id.body_container;
                    FrameLayout bodyContainer = (FrameLayout)ViewBindings.findChildViewById(view, i);
                    if (bodyContainer != null) {
                        i = R.id.collapse_button;
                        Button collapseButton = (Button)ViewBindings.findChildViewById(view, i);
                        if (collapseButton != null) {
                            i = R.id.comment_actions_row_height_placeholder;
                            View commentActionsRowHeightPlaceholder = ViewBindings.findChildViewById(view, i);
                            if (commentActionsRowHeightPlaceholder != null) {
                                i = R.id.comment_body;
                                // comment_body is not stored as a view; it is turned into a nested
                                // CommentBodyBinding that the result keeps instead.
                                View view1 = ViewBindings.findChildViewById(view, i);
                                if (view1 != null) {
                                    CommentBodyBinding commentBodyBinding = CommentBodyBinding.bind(view1);
                                    i = R.id.comment_content_and_indent_container;
                                    ConstraintLayout commentContentAndIndentContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
                                    if (commentContentAndIndentContainer != null) {
                                        i = R.id.comment_first_row;
                                        // comment_first_row only gates the binding: if it is
                                        // absent the method fails like any other missing view, but
                                        // the constructor takes no argument for it.
                                        LinearLayout commentFirstRow = (LinearLayout)ViewBindings.findChildViewById(view, i);
                                        if (commentFirstRow != null) {
                                            i = R.id.comment_indent;
                                            // The cast to CommentIndentView requires the layout to
                                            // use that custom class under comment_indent.
                                            CommentIndentView commentIndent = (CommentIndentView)ViewBindings.findChildViewById(view, i);
                                            if (commentIndent != null) {
                                                i = R.id.comment_notification_title;
                                                View view2 = ViewBindings.findChildViewById(view, i);
                                                if (view2 != null) {
                                                    // The notification title view is wrapped directly,
                                                    // so it must be a TextView or the cast throws.
                                                    NotificationTitleBinding notificationTitleBinding = new NotificationTitleBinding((TextView)view2);

                                                    i = R.id.current_user_votes;
                                                    TextView currentUserVotes = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (currentUserVotes != null) {
                                                        i = R.id.date;
                                                        TextView date = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (date != null) {
                                                            i = R.id.edit_button;
                                                            TextView editButton = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (editButton != null) {
                                                                i = R.id.exemplary_label;
                                                                TextView exemplaryLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (exemplaryLabel != null) {
                                                                    i = R.id.go_to_comment;
                                                                    ImageButton goToComment = (ImageButton) ViewBindings.findChildViewById(view, i);
                                                                    if (goToComment != null) {
                                                                        i = R.id.label_button;
                                                                        TextView labelButton = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (labelButton != null) {
                                                                            i = R.id.mark_read_button;
                                                                            TextView markReadButton = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (markReadButton != null) {
                                                                                i = R.id.more_actions;
                                                                                TextView moreActions = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (moreActions != null) {
                                                                                    i = R.id.reply_button;
                                                                                    TextView replyButton = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (replyButton != null) {
                                                                                        i = R.id.reply_to_user;
                                                                                        TextView replyToUser = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (replyToUser != null) {
                                                                                            i = R.id.root_end_horizontal_line;
                                                                                            View rootEndHorizontalLine = ViewBindings.findChildViewById(view, i);
                                                                                            if (rootEndHorizontalLine != null) {
                                                                                                i = R.id.vote_button;
                                                                                                TextView voteButton = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (voteButton != null) {
                                                                                                    // Reached only when every lookup above returned
                                                                                                    // non-null; the root itself must be a LinearLayout.
                                                                                                    return new CommentBinding((LinearLayout) view, actionsFlow, anchorLastIndentLine, author, bodyContainer, collapseButton, commentActionsRowHeightPlaceholder, commentBodyBinding, commentContentAndIndentContainer, commentIndent, notificationTitleBinding, currentUserVotes, date, editButton, exemplaryLabel, goToComment, labelButton, markReadButton, moreActions, replyButton, replyToUser, rootEndHorizontalLine, voteButton);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Falls through to here from the first failed check. Example: if actions_flow and
        // anchor_last_indent_line are found but author is not, i equals R.id.author and that
        // resource name is logged.
        ErrorLog.error("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Callers get null instead of an exception and must check for it before using the binding.
        return null;
    }

    /**
     * Builds a topic binding with the same scheme as bindComment: ordered lookups, each run only
     * after the previous succeeded, and null plus a logged resource name for the first missing ID.
     */
    public static CommentBinding bindTopic(View view)
    {
        // As in bindComment, i tracks the ID being tried so the failure path can name it.
        int i = R.id.action_bookmark;
        Button actionBookmark = (Button) ViewBindings.findChildViewById(view, i);
        if (actionBookmark != null) {
            i = R.id.action_edit;
            Button actionEdit = (Button) ViewBindings.findChildViewById(view, i);
            if (actionEdit != null) {
                i = R.id.action_ignore;
                Button actionIgnore = (Button) ViewBindings.findChildViewById(view, i);
                if (actionIgnore != null) {
                    i = R.id.action_more;
                    Button actionMore = (Button) ViewBindings.findChildViewById(view, i);
                    if (actionMore != null) {
                        i = R.id.action_move;
                        // action_move, like action_tag, actions_layout and link_scraped_info
                        // below, only gates the binding: each must be present, but the topic
                        // constructor has no parameter for it.
                        Button actionMove = (Button) ViewBindings.findChildViewById(view, i);
                        if (actionMove != null) {
                            i = R.id.action_share;
                            Button actionShare = (Button) ViewBindings.findChildViewById(view, i);
                            if (actionShare != null) {
                                i = R.id.action_tag;
                                Button actionTag = (Button) ViewBindings.findChildViewById(view, i);
                                if (actionTag != null) {
                                    i = R.id.action_unbookmark;
                                    Button actionUnbookmark = (Button) ViewBindings.findChildViewById(view, i);
                                    if (actionUnbookmark != null) {
                                        i = R.id.action_unignore;
                                        Button actionUnignore = (Button) ViewBindings.findChildViewById(view, i);
                                        if (actionUnignore != null) {
                                            i = R.id.actions_layout;
                                            ConstraintLayout actionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                            if (actionsLayout != null) {
                                                i = R.id.body;
                                                TextView body = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (body != null) {
                                                    i = R.id.body_container;
                                                    FrameLayout bodyContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                    if (bodyContainer != null) {
                                                        i = R.id.body_frame;
                                                        // The body frame must be the custom
                                                        // TextSelectionDelayFrameLayout class; any other
                                                        // class under body_frame throws on the cast.
                                                        TextSelectionDelayFrameLayout bodyFrame = (TextSelectionDelayFrameLayout) ViewBindings.findChildViewById(view, i);
                                                        if (bodyFrame != null) {
                                                            i = R.id.link_container;
                                                            LinearLayout linkContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (linkContainer != null) {
                                                                i = R.id.link_scraped_info;
                                                                LinearLayout linkScrapedInfo = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linkScrapedInfo != null) {
                                                                    i = R.id.link_url;
                                                                    TextView linkUrl = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (linkUrl != null) {
                                                                        i = R.id.posted_by_user;
                                                                        TextView postedByUser = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (postedByUser != null) {
                                                                            i = R.id.posted_time;
                                                                            TextView postedTime = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (postedTime != null) {
                                                                                i = R.id.source_site_icon;
                                                                                ImageView sourceSiteIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                if (sourceSiteIcon != null) {
                                                                                    i = R.id.tags;
                                                                                    TextView tags = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (tags != null) {
                                                                                        i = R.id.tags_container;
                                                                                        LinearLayout tagsContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                        if (tagsContainer != null) {
                                                                                            i = R.id.tags_icon;
                                                                                            ImageView tagsIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                            if (tagsIcon != null) {
                                                                                                i = R.id.title;
                                                                                                TextView title = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (title != null) {
                                                                                                    i = R.id.topic_deleted_message;
                                                                                                    TextView topicDeletedMessage = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (topicDeletedMessage != null) {
                                                                                                        i = R.id.topic_locked_message;
                                                                                                        TextView topicLockedMessage = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (topicLockedMessage != null) {
                                                                                                            i = R.id.topic_vote_container;
                                                                                                            View view2 = ViewBindings.findChildViewById(view, i);
                                                                                                            if (view2 != null) {
                                                                                                                // The vote container becomes a nested
                                                                                                                // TopicVoteBinding, which the constructor stores in
                                                                                                                // goToComment.
                                                                                                                TopicVoteBinding topicVoteBinding = TopicVoteBinding.bind(view2);

                                                                                                                // Argument order follows the topic constructor's
                                                                                                                // parameter list, which decides the field each view
                                                                                                                // lands in.
                                                                                                                return new CommentBinding((LinearLayout) view, actionBookmark, actionEdit, actionIgnore, actionMore, actionShare, actionUnbookmark, actionUnignore, body, bodyContainer, bodyFrame, linkContainer, linkUrl, postedByUser, postedTime, sourceSiteIcon, tags, tagsContainer, tagsIcon, title, topicDeletedMessage, topicLockedMessage, topicVoteBinding);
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

        // Example: if every action button up to action_unignore is found but actions_layout is
        // missing, i equals R.id.actions_layout here and its name is logged.
        ErrorLog.error("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Null signals a layout without a required view; no partial binding is returned.
        return null;
    }
}
