/*
 * Handles options-menu creation, preparation and item clicks for four kinds of fragment, chosen by
 * type: 0 is a browser fragment, 1 topic comments, 2 a profile, and any other value a topic list.
 * Each method casts the stored fragment to the class its type expects, so a type that does not
 * match the fragment fails with a ClassCastException. For profiles, onPrepareMenu looks up items
 * that onCreateMenu inflated and calls setVisible on them directly, so creation must come first.
 * For comments, onPrepareMenu and onItemSelected agree on the rules for posting, so the item that
 * is shown matches the action it runs.
 */
package unnamed;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.inbox.messages.CreateConversationActivity;
import com.drarelia.android.tildes.models.TopicOp;
import com.drarelia.android.tildes.user.CurrentUserProfileActivity;

public final class FragmentMenuListener implements OptionsMenuListener {

    /**
     * Picks the branch in every method; values other than 0, 1 and 2 all take the topic-list
     * branch.
     */
    public final int type;
    public final BaseFragment fragment;
    public FragmentMenuListener(BaseFragment fragment2, int i) {
        this.type = i;
        this.fragment = fragment2;
    }

    private final void skipMenuCreation(Menu menu, MenuInflater menuInflater) {}

    private final void ignoreMenuCreation(Menu menu, MenuInflater menuInflater) {}

    /**
     * Returns true when the click was handled and false when the id matches no branch for this
     * type.
     */
    @Override
    public final boolean onItemSelected(MenuItem menuItem) {
        int type2 = this.type;
        BaseFragment menuHost = this.fragment;
        switch (type2) {
            case 0:
                // Browser fragments decide handling themselves.
                return ((BaseBrowserFragment) menuHost).onBrowserOptionsItemSelected(menuItem);
            case 1:
                TopicCommentsFragment topicCommentsFragment = (TopicCommentsFragment) menuHost;
                int itemId = menuItem.getItemId();
                // Ids are tested in order; the two post-comment ids skip this chain and go to the
                // final else branch.
                if (itemId == R.id.menu_refresh_comments) {
                    topicCommentsFragment.refreshContent();
                } else if (itemId != R.id.menu_post_comment && itemId != R.id.menu_post_comment_requires_scroll_to_bottom) {
                    // A locked or deleted topic only explains why posting is refused, through a
                    // message dialog with an OK button.
                    if (itemId == R.id.menu_post_comment_locked) {
                        AlertBuilder alertBuilder = new AlertBuilder(topicCommentsFragment.requireContext());
                        alertBuilder.setMessage(R.string.topic_locked_new_comments_dialog_message);
                        alertBuilder.setPositiveButton(R.string.ok, null);
                        alertBuilder.show();
                    } else if (itemId == R.id.menu_post_comment_deleted) {
                        AlertBuilder alertBuilder2 = new AlertBuilder(topicCommentsFragment.requireContext());
                        alertBuilder2.setMessage(R.string.topic_deleted_new_comments_dialog_message);
                        alertBuilder2.setPositiveButton(R.string.ok, null);
                        alertBuilder2.show();
                    } else if (itemId == R.id.menu_post_comment_old_scheduled_topic) {
                        topicCommentsFragment.showCannotReplyDialog();
                    } else if (menuItem.getItemId() == R.id.menu_find_in_comments) {
                        int i3 = TopicCommentsFragment.NO_FLAGS;
                        topicCommentsFragment.showFindBar();
                    } else if (menuItem.getItemId() != R.id.menu_open_comments_browser) {
                        // Unknown id: report it as unhandled.
                        return false;
                    } else {
                        Endpoints.launchUri(topicCommentsFragment.requireContext(), topicCommentsFragment.topicUri);
                    }
                } else {
                    // Posting needs a login first; when logged in but shouldAutoVote is false, the
                    // user is told to scroll to the bottom; only otherwise does the reply dialog
                    // open.
                    int i2 = TopicCommentsFragment.NO_FLAGS;
                    if (!ChipGroupCheckListener.isLoggedIn()) {
                        LoginManager.getInstance().getClass();
                        LoginManager.showLoginDialog(R.string.require_login_to_comment, topicCommentsFragment.loginPrompt, topicCommentsFragment);
                    } else if (!TopicCommentsFragment.shouldAutoVote(topicCommentsFragment)) {
                        AlertBuilder alertBuilder3 = new AlertBuilder(topicCommentsFragment.requireContext());
                        alertBuilder3.setMessage(R.string.new_comment_requires_scroll_to_bottom);
                        alertBuilder3.setPositiveButton(R.string.ok, null);
                        alertBuilder3.show();
                    } else {
                        topicCommentsFragment.showReplyDialog();
                    }
                }
                // Every matched comments id, including the dialog-only ones, counts as handled.
                return true;
            case 2:
                ProfileFragment profileFragment = (ProfileFragment) menuHost;
                int itemId2 = menuItem.getItemId();
                if (itemId2 == R.id.menu_new_conversation) {
                    // An explicit SENDTO intent that carries the profile URI and targets
                    // CreateConversationActivity directly.
                    profileFragment.startActivity(new Intent("android.intent.action.SENDTO", profileFragment.profileUri, profileFragment.requireContext().getApplicationContext(), CreateConversationActivity.class));
                } else if (itemId2 == R.id.menu_log_out) {
                    AlertBuilder alertBuilder4 = new AlertBuilder(profileFragment.requireContext());
                    alertBuilder4.setMessage(R.string.logout_confirmation);
                    // Logging out happens only through the confirmation's positive button; cancel
                    // just closes the dialog.
                    alertBuilder4.setPositiveButton(R.string.log_out, new LogoutClickListener());
                    alertBuilder4.setNegativeButton(R.string.cancel, null);
                    alertBuilder4.show();
                } else if (itemId2 == R.id.menu_refresh_profile) {
                    profileFragment.refreshContent();
                } else if (itemId2 == R.id.menu_open_browser) {
                    Endpoints.launchUri(profileFragment.requireContext(), profileFragment.profileUri);
                } else if (itemId2 == R.id.menu_share_link) {
                    // Shares the profile URI as text, passing the username and the share-link
                    // string as the other two arguments.
                    ConfigLoader.shareText(profileFragment, profileFragment.profileUri.toString(), profileFragment.username, profileFragment.getString(R.string.share_link));
                } else if (itemId2 != R.id.menu_copy_link) {
                    return false;
                } else {
                    ClipboardUtils.copyToClipboard(profileFragment.requireContext(), profileFragment.profileUri.toString());
                }
                return true;
            default:
                // Default branch: any type other than 0, 1 or 2.
                TopicsFragment topicsFragment = (TopicsFragment) menuHost;
                if (menuItem.getItemId() == R.id.menu_refresh_topics) {
                    topicsFragment.refreshContent();
                } else if (menuItem.getItemId() != R.id.menu_open_topics_browser) {
                    return false;
                } else {
                    Endpoints.launchUri(topicsFragment.requireContext(), topicsFragment.topicsUri);
                }
                return true;
        }
    }

    @Override
    public final void onCreateMenu(final Menu menu, final MenuInflater menuInflater) {
        final int type2 = this.type;
        final BaseFragment menuHost = this.fragment;
        switch (type2) {
            case 0:
                break;
            case 1:
                ((TopicCommentsFragment) menuHost).menu = menu;
                break;
            case 2:
                menuInflater.inflate(R.menu.profile_fragment, menu);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        int type2 = this.type;
        BaseFragment menuHost = this.fragment;
        // Post items stay enabled unless a flag below clears this.
        boolean z = true;
        switch (type2) {
            case 0:
                ((BaseBrowserFragment) menuHost).prepareBrowserMenu(menu);
                return;
            case 1:
                // Hides the HideMenuItems.SECONDARY entry before the comment items are set.
                MenuHelper.setItemVisible(menu, HideMenuItems.SECONDARY, false);
                TopicCommentsFragment topicCommentsFragment = (TopicCommentsFragment) menuHost;
                boolean isTablet = DeviceUtils.isDualPane(topicCommentsFragment.requireContext());
                FragmentActivity commentsHost = topicCommentsFragment.getActivity();
                DualPaneBackStackListener navigator;
                // True only in MainActivity with a back-stack listener whose top target frame is
                // this fragment's own id.
                boolean z2 = commentsHost instanceof MainActivity
                        && (navigator = ((MainActivity) commentsHost).backStackListener) != null
                        && navigator.findTopTarget().toFrame == topicCommentsFragment.getId();
                // Refresh shows on a single pane always, and on dual pane only for the top
                // fragment; for example, on a tablet with another fragment on top, it is hidden.
                MenuHelper.setItemVisible(menu, R.id.menu_refresh_comments, !isTablet || z2);
                boolean shouldAutoVote = TopicCommentsFragment.shouldAutoVote(topicCommentsFragment);
                MenuHelper.setItemVisible(menu, R.id.menu_post_comment, shouldAutoVote);
                // The two post items are complements, so exactly one of them is visible.
                MenuHelper.setItemVisible(menu, R.id.menu_post_comment_requires_scroll_to_bottom, !shouldAutoVote);
                boolean z3 = false;
                boolean z4 = false;
                boolean z5 = false;
                // With no adapter or no topic op, all three flags stay false and posting stays
                // enabled.
                CommentListAdapter b = topicCommentsFragment.getCommentAdapter();
                if (b != null) {
                    TopicOp topicOp = b.getTopicOp();
                    z3 = topicOp != null && topicOp.locked;
                    boolean hidden = topicOp != null && topicOp.isHidden();
                    z5 = topicOp != null && "old_scheduled_topic".equals(topicOp.cannotReplyReason);
                    z4 = hidden;
                }
                // Any one of locked, hidden or old-scheduled disables both post items.
                if (z3 || z4 || z5) {
                    z = false;
                }
                MenuHelper.setItemEnabled(menu, R.id.menu_post_comment, z);
                MenuHelper.setItemEnabled(menu, R.id.menu_post_comment_requires_scroll_to_bottom, z);
                // Only one explanation item shows, by priority locked, then deleted, then
                // old-scheduled; for example, a locked and hidden topic shows only the locked
                // item.
                MenuHelper.setItemVisible(menu, R.id.menu_post_comment_locked, z3);
                MenuHelper.setItemVisible(menu, R.id.menu_post_comment_deleted, z4 && !z3);
                MenuHelper.setItemVisible(menu, R.id.menu_post_comment_old_scheduled_topic, z5 && !z3 && !z4);
                return;
            case 2:
                ProfileFragment profileFragment = (ProfileFragment) menuHost;
                boolean isLoggedIn = ChipGroupCheckListener.isLoggedIn();
                String str = profileFragment.username;
                String currentUsername = Session.currentAccountName();
                // Case-insensitive match; a null username never counts as the same user.
                boolean isSameUser = str != null && str.equalsIgnoreCase(currentUsername);
                // New conversation is offered only when logged in and viewing someone else's
                // profile.
                boolean z6 = isLoggedIn && !isSameUser;
                FragmentActivity hostActivity = profileFragment.getActivity();
                menu.findItem(R.id.menu_new_conversation).setVisible(z6);
                // Log out shows only when the host activity is CurrentUserProfileActivity.
                menu.findItem(R.id.menu_log_out).setVisible(hostActivity instanceof CurrentUserProfileActivity);
                return;
            default:
                // Topic list: hides the HideMenuItems.PRIMARY entry, then applies the same
                // dual-pane refresh rule as the comments branch.
                MenuHelper.setItemVisible(menu, HideMenuItems.PRIMARY, false);
                TopicsFragment topicsFragment = (TopicsFragment) menuHost;
                boolean isTablet2 = DeviceUtils.isDualPane(topicsFragment.requireContext());
                FragmentActivity topicsHost = topicsFragment.getActivity();
                DualPaneBackStackListener navigator2;
                boolean z7 = topicsHost instanceof MainActivity
                        && (navigator2 = ((MainActivity) topicsHost).backStackListener) != null
                        && navigator2.findTopTarget().toFrame == topicsFragment.getId();
                MenuHelper.setItemVisible(menu, R.id.menu_refresh_topics, !isTablet2 || z7);
                return;
        }
    }
}
