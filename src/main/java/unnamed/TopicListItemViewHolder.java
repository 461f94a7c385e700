/*
 * Holds one topic row in a RecyclerView list. The constructor looks up every required child view
 * in a fixed order and bundles them into a TopicListItemBinding. It then prepares three
 * ConstraintSets for the actions area: one cloned from the inflated layout and two loaded from
 * layout resources. Two TopicLayoutChangeListener instances, created with 0 and 1, receive this
 * holder and are registered on the root, so they can reach its binding, constraint sets and
 * currentLayoutMode. Any missing view stops construction with an error naming it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;

public final class TopicListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned only once all lookups succeed; as a final field it has no other path to a value, so
     * every failure path throws.
     */
    public final TopicListItemBinding views;
    /**
     * The constraints of the actions layout as inflated, captured before any listener is
     * registered.
     */
    public final ConstraintSet baseConstraints;
    /**
     * twoRowConstraints and squeezedConstraints come from their own layout resources, not from the
     * inflated view.
     */
    public final ConstraintSet twoRowConstraints;
    public final ConstraintSet squeezedConstraints;
    /**
     * Starts at 1, and is public and non-final, so code holding this holder can change it.
     */
    public int currentLayoutMode;

    public TopicListItemViewHolder(View view) {
        super(view);
        this.baseConstraints = new ConstraintSet();
        this.squeezedConstraints = new ConstraintSet();
        this.twoRowConstraints = new ConstraintSet();
        this.currentLayoutMode = 1;
        // Id of the view currently looked up, reported when it is missing
        int id = R.id.actions;
        // Each lookup is nested inside the previous one's success, and id is reassigned just
        // before it. On failure, id therefore names the first view not found: a missing comments
        // button reports R.id.comments.
        Button actions = (Button) ViewBindings.findChildViewById(view, R.id.actions);
        if (actions != null) {
            id = R.id.actions_layout;
            ConstraintLayout actionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.actions_layout);
            if (actionsLayout != null) {
                id = R.id.comments;
                Button comments = (Button) ViewBindings.findChildViewById(view, R.id.comments);
                if (comments != null) {
                    id = R.id.content_length;
                    TextView contentLength = (TextView) ViewBindings.findChildViewById(view, R.id.content_length);
                    if (contentLength != null) {
                        id = R.id.fake_comments_button_spacer;
                        Button fakeCommentsButtonSpacer = (Button) ViewBindings.findChildViewById(view, R.id.fake_comments_button_spacer);
                        if (fakeCommentsButtonSpacer != null) {
                            id = R.id.group_name;
                            TextView groupName = (TextView) ViewBindings.findChildViewById(view, R.id.group_name);
                            if (groupName != null) {
                                id = R.id.info_and_votes_container;
                                LinearLayout infoAndVotesContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.info_and_votes_container);
                                if (infoAndVotesContainer != null) {
                                    id = R.id.posted_by_user;
                                    TextView postedByUser = (TextView) ViewBindings.findChildViewById(view, R.id.posted_by_user);
                                    if (postedByUser != null) {
                                        id = R.id.posted_time;
                                        TextView postedTime = (TextView) ViewBindings.findChildViewById(view, R.id.posted_time);
                                        if (postedTime != null) {
                                            id = R.id.primary_tags;
                                            TextView primaryTags = (TextView) ViewBindings.findChildViewById(view, R.id.primary_tags);
                                            if (primaryTags != null) {
                                                id = R.id.source_info_row;
                                                LinearLayout sourceInfoRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.source_info_row);
                                                if (sourceInfoRow != null) {
                                                    id = R.id.source_site_name;
                                                    TextView sourceSiteName = (TextView) ViewBindings.findChildViewById(view, R.id.source_site_name);
                                                    if (sourceSiteName != null) {
                                                        id = R.id.subtitle_row_1;
                                                        LinearLayout subtitleRow1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.subtitle_row_1);
                                                        if (subtitleRow1 != null) {
                                                            id = R.id.title;
                                                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                            if (title != null) {
                                                                id = R.id.topic_main_info;
                                                                LinearLayout topicMainInfo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.topic_main_info);
                                                                if (topicMainInfo != null) {
                                                                    id = R.id.topic_vote_container;
                                                                    // The vote container is found as a plain View and
                                                                    // bound through TopicVoteBinding.bind into its own
                                                                    // binding.
                                                                    View voteView = ViewBindings.findChildViewById(view, R.id.topic_vote_container);
                                                                    if (voteView != null) {
                                                                        TopicVoteBinding voteContainer = TopicVoteBinding.bind(voteView);
                                                                        // The root view itself must be a LinearLayout for
                                                                        // this cast to succeed.
                                                                        LinearLayout root = (LinearLayout) view;
                                                                        this.views = new TopicListItemBinding(root, actions, actionsLayout, comments, contentLength, fakeCommentsButtonSpacer, groupName, infoAndVotesContainer, postedByUser, postedTime, primaryTags, sourceInfoRow, sourceSiteName, subtitleRow1, title, topicMainInfo, voteContainer);
                                                                        // Cloned after the binding exists and before the
                                                                        // listeners are added, so it reflects the actions
                                                                        // layout as inflated.
                                                                        this.baseConstraints.clone(actionsLayout);
                                                                        this.squeezedConstraints.load(view.getContext(), R.layout.topic_list_item_actions_squeezed);
                                                                        this.twoRowConstraints.load(view.getContext(), R.layout.topic_list_item_actions_two_row_constraints);
                                                                        // The two listeners differ only in the int passed, 0
                                                                        // or 1, and both are registered on the root, not on
                                                                        // actionsLayout.
                                                                        root.addOnLayoutChangeListener(new TopicLayoutChangeListener(this, 0));
                                                                        root.addOnLayoutChangeListener(new TopicLayoutChangeListener(this, 1));
                                                                        return;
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
        // getResourceName turns the recorded id into its resource name for the message.
        ErrorLog.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Throwing null raises a NullPointerException, so construction never completes without all
        // the views.
        throw null;
    }
}
