/*
 * Hosts the inbox screen, where a tab bar switches between a comment-notifications list and a
 * conversations list. Each list is a fragment found by its tag ("comment_notifications" or
 * "conversations") and shown or hidden inside one container. onCreate binds the required views,
 * wires the bottom navigation and tab listeners, and picks the first tab from saved state or from
 * the unread counts. onPause stores a snapshot of the counts, and onNewIntent compares it with
 * fresh counts to drop and rebuild only the lists whose counts changed, then picks a tab. Tab
 * badges show the unread comment and message counts and are refreshed on resume and on
 * unread-count events.
 */
package com.drarelia.android.tildes.inbox;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.drarelia.android.tildes.layout.ScrollableTitleToolbar;
import com.drarelia.android.tildes.models.NotificationCounts;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppBarToolbarBinding;
import unnamed.BottomNavigationHost;
import unnamed.CommentUris;
import unnamed.InboxActivityBinding;
import unnamed.InboxConversationsFragment;
import unnamed.InboxTabListener;
import unnamed.InsetsListener;
import unnamed.ErrorLog;
import unnamed.HideMenuItems;
import unnamed.LogoutEvent;
import unnamed.MessageUris;
import unnamed.NavigationHost;
import unnamed.NotificationsFragment;
import unnamed.ThemeUtils;
import unnamed.ThemedActivity;
import unnamed.UnreadCommentsEvent;
import unnamed.WindowThemeHelper;

public class InboxActivity extends ThemedActivity implements NavigationHost, BottomNavigationHost {
    public static final int DEFAULT_TAB_POSITION;
    /**
     * Set in onCreate only once every required view is found; it stays null if any lookup fails,
     * so methods that read it need a completed onCreate.
     */
    public InboxActivityBinding binding;

    // retained state for determining when comment and message counts change
    public NotificationCounts lastNotificationCounts;
    public long lastCommentCount = -1L;
    public long lastConversationCount = -1L;
    /**
     * Listeners are appended in call order and duplicates are kept; remove drops only the first
     * equal entry.
     */
    public final ArrayList<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    static {
        DEFAULT_TAB_POSITION = 0;
    }

    // updates the system bars and colors the tab bar and toolbar for the current theme
    @Override
    public final void applyThemeColors() {
        // Night mode paints the tab bar and toolbar pure black; otherwise both use
        // colorSurfaceContainer, so the two always match each other.
        WindowThemeHelper.applyWindowColors(this);
        int color = ThemeUtils.isNightMode(getResources())
                ? Color.BLACK
                : getColor(R.color.colorSurfaceContainer);
        ((TabLayout) binding.tabLayout).setBackgroundColor(color);
        ((ScrollableTitleToolbar) ((AppBarToolbarBinding) binding.notificationsToolbar).toolbar).setBackgroundColor(color);
    }

    // the remove methods drop a fragment immediately so that it is created again with fresh data
    public final void removeCommentNotifications() {
        // commitNow removes the fragment before the method returns, so a show call right after
        // finds nothing under the tag and adds a new fragment.
        NotificationsFragment commentsFragment = (NotificationsFragment) getSupportFragmentManager().findFragmentByTag("comment_notifications");
        if (commentsFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(commentsFragment).commitNow();
        }
    }
    public final void removeConversations() {
        InboxConversationsFragment conversationsFragment = (InboxConversationsFragment) getSupportFragmentManager().findFragmentByTag("conversations");
        if (conversationsFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(conversationsFragment).commitNow();
        }
    }
    public final void selectCommentsTab() {
        // Position 0 is the comments tab and 1 the conversations tab; getTabAt gives null for a
        // missing position, which is then ignored.
        TabLayout.Tab tab = ((TabLayout) binding.tabLayout).getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }
    public final void selectConversationsTab() {
        TabLayout.Tab tab = ((TabLayout) binding.tabLayout).getTabAt(1);
        if (tab != null) {
            tab.select();
        }
    }
    /**
     * Creates the comments list with its notifications URI on first use, or shows it again if
     * hidden, and hides the conversations list if it is visible. The commit is skipped when
     * nothing changed, such as when comments are already showing; otherwise it runs
     * asynchronously.
     */
    public final void showCommentNotifications() {
        NotificationsFragment commentsFragment = (NotificationsFragment) getSupportFragmentManager().findFragmentByTag("comment_notifications");
        InboxConversationsFragment conversationsFragment = (InboxConversationsFragment) getSupportFragmentManager().findFragmentByTag("conversations");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (commentsFragment == null) {
            Uri uri = CommentUris.NOTIFICATIONS_URI;
            NotificationsFragment fragment = new NotificationsFragment();
            Bundle args = new Bundle();
            args.putParcelable("com.drarelia.android.tildes.ARG_URI", uri);
            fragment.setArguments(args);
            transaction.add(R.id.fragment_container_view, fragment, "comment_notifications");
        }
        else if (commentsFragment.isHidden()) {
            transaction.show(commentsFragment);
        }
        if (conversationsFragment != null && !conversationsFragment.isHidden()) {
            transaction.hide(conversationsFragment);
        }
        if (!transaction.isEmpty()) {
            transaction.commit();
        }
    }
    /**
     * Mirror of showCommentNotifications: hides a visible comments list, then adds the
     * conversations list with the messages URI or shows it again if hidden.
     */
    public final void showConversations() {
        NotificationsFragment commentsFragment = (NotificationsFragment) getSupportFragmentManager().findFragmentByTag("comment_notifications");
        InboxConversationsFragment conversationsFragment = (InboxConversationsFragment) getSupportFragmentManager().findFragmentByTag("conversations");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (commentsFragment != null && !commentsFragment.isHidden()) {
            transaction.hide(commentsFragment);
        }
        if (conversationsFragment == null) {
            Uri uri = MessageUris.MESSAGES_URI;
            InboxConversationsFragment fragment = new InboxConversationsFragment();
            Bundle args = new Bundle();
            args.putParcelable("com.drarelia.android.tildes.ARG_URI", uri);
            fragment.setArguments(args);
            transaction.add(R.id.fragment_container_view, fragment, "conversations");
        }
        else if (conversationsFragment.isHidden()) {
            transaction.show(conversationsFragment);
        }
        if (!transaction.isEmpty()) {
            transaction.commit();
        }
    }

    // shows the unread count on the tab at the given position, or hides the badge when there is none
    public final void updateTabBadge(int position, int number) {
        TabLayout.Tab tab = ((TabLayout) binding.tabLayout).getTabAt(position);
        if (tab == null) {
            return;
        }
        // The badge is created on the first call and reused after that; a count of 0 or below
        // hides it, while a count of 4 shows "4" on the themed badge background.
        BadgeDrawable badgeDrawable = tab.getOrCreateBadge();
        if (number > 0) {
            badgeDrawable.setVisible(true);
            badgeDrawable.setBackgroundColor(getColor(R.color.tablayout_badge_background));
            badgeDrawable.setNumber(number);
            return;
        }
        badgeDrawable.setVisible(false);
    }

    // scroll listeners of the tabs' lists, kept while their views exist
    public final void addScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }
    public final void removeScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    // BottomNavigation implementation
    @Override
    public final int getItemCount() {
        // Returns the inbox menu item id for the bottom navigation, not a count of items.
        return R.id.menu_nav_inbox;
    }
    @Override
    public final BottomNavigationView getNavigationView() {
        return (BottomNavigationView) binding.bottomNav;
    }
    @Override
    public final InsetsAwareAppBarLayout getAppBarLayout() {
        return (InsetsAwareAppBarLayout) binding.appBarLayout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is looked up by resource name and set before super.onCreate so that the views
        // created afterwards use it.
        setTheme(TildesApplication.appContext.getResources().getIdentifier("AppTheme.NoActionBar",
                "style", TildesApplication.appContext.getPackageName()));
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.inbox_activity, null, false);
        // id always holds the view being looked up, so if bottom_nav is absent, for example, the
        // fatal message names bottom_nav; each lookup runs only after the previous one succeeded.
        int id = R.id.app_bar_layout;
        InsetsAwareAppBarLayout appBarLayout = (InsetsAwareAppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.bottom_nav;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(view, id);
            if (bottomNav != null) {
                id = R.id.fragment_container_view;
                // The fragment container is only checked for presence; fragments are later added
                // to it by its id.
                if ((FragmentContainerView) ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.notifications_toolbar;
                    View notificationsToolbar = ViewBindings.findChildViewById(view, id);
                    if (notificationsToolbar != null) {
                        AppBarToolbarBinding notificationsToolbarBinding = AppBarToolbarBinding.bind(notificationsToolbar);
                        id = R.id.tab_layout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                        if (tabLayout != null) {
                            FrameLayout root = (FrameLayout) view;
                            // All five required views were found, so the binding is built and its
                            // root becomes the content view.
                            binding = new InboxActivityBinding(root, appBarLayout, bottomNav, notificationsToolbarBinding, tabLayout);
                            setContentView(root);
                            setSupportActionBar((ScrollableTitleToolbar) ((AppBarToolbarBinding) binding.notificationsToolbar).toolbar);
                            ((BottomNavigationView) binding.bottomNav).setOnItemSelectedListener(new InsetsListener(0, this));
                            ((TabLayout) binding.tabLayout).addOnTabSelectedListener(new InboxTabListener(this));

                            if (savedInstanceState != null) {
                                // A saved position of 1 restores the conversations tab; any other
                                // value, including the default 0 for a missing key, restores the
                                // comments tab, and the count-based choice below is skipped.
                                int position = savedInstanceState.getInt("com.drarelia.android.tildes.KEY_SELECTED_TAB_POSITION");
                                if (position == 1) {
                                    selectConversationsTab();
                                }
                                else {
                                    selectCommentsTab();
                                }
                                return;
                            }

                            // select conversations tab if there's messages but no comments
                            NotificationCounts counts = HideMenuItems.getNotificationCounts();
                            // Conversations open first only when there are unread messages and no
                            // unread comments; with 3 messages and 1 comment, the comments tab is
                            // chosen.
                            if (counts.unreadMessages > 0L && counts.unreadComments == 0L) {
                                selectConversationsTab();
                                return;
                            }

                            // defaults to the comments tab
                            selectCommentsTab();
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any required view lookup returned null; id names the first one missing.
        ErrorLog.fatal("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        ((BottomNavigationView) binding.bottomNav).setSelectedItemId(R.id.menu_nav_topics);
    }

    // reloads the lists whose unread counts changed since the activity was paused
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Counts are compared only once onPause has stored a snapshot; before the first pause, the
        // intent changes nothing here.
        if (lastNotificationCounts == null) {
            return;
        }
        boolean mergedCommentsChanged = false;
        boolean mergedMessagesChanged = false;
        NotificationCounts counts = HideMenuItems.getNotificationCounts();
        long unreadComments = counts.unreadComments;
        long lastUnreadComments = lastNotificationCounts.unreadComments;
        long unreadMessages = counts.unreadMessages;
        long lastUnreadMessages = lastNotificationCounts.unreadMessages;
        // A changed count always drops that list so it is rebuilt, but only a new count above 0
        // marks the list as having new items. For example, comments going from 2 to 5 with
        // messages unchanged sets only the comment flag and selects the comments tab, while
        // comments going from 2 to 0 drops the list without setting a flag.
        if (unreadComments != lastUnreadComments) {
            removeCommentNotifications();
            if (unreadComments > 0L) {
                mergedCommentsChanged = true;
            }
        }
        if (unreadMessages != lastUnreadMessages) {
            removeConversations();
            if (unreadMessages > 0L) {
                mergedMessagesChanged = true;
            }
        }

        // switch to the tab when only its list gained unread items
        if (mergedMessagesChanged && !mergedCommentsChanged) {
            selectConversationsTab();
            return;
        }
        if (mergedCommentsChanged && !mergedMessagesChanged) {
            selectCommentsTab();
            return;
        }

        // just show the currently selected tab
        if (((TabLayout) binding.tabLayout).getSelectedTabPosition() == 1) {
            showConversations();
        }
        else {
            showCommentNotifications();
        }
    }

    // basic lifecycle methods
    @Override
    public final void onPause() {
        // resumed is cleared before the base pause, and the counts stored here are what
        // onNewIntent compares against.
        this.resumed = false;
        lastNotificationCounts = HideMenuItems.getNotificationCounts();
        super.onPause();
    }
    @Override
    public final void onResume() {
        super.onResume();
        NotificationCounts counts = HideMenuItems.getNotificationCounts();
        // The long counts are narrowed to int; a count above Integer.MAX_VALUE wraps, and a result
        // of 0 or below hides the badge.
        updateTabBadge(0, (int) counts.unreadComments);
        updateTabBadge(1, (int) counts.unreadMessages);
        this.resumed = true;
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position saved here is read back in onCreate to reselect the same tab.
        outState.putInt("com.drarelia.android.tildes.KEY_SELECTED_TAB_POSITION",
                ((TabLayout) binding.tabLayout).getSelectedTabPosition());
    }

    // refreshes the tab badges when the unread counts change
    @Override
    public final void onUnreadCommentNotifications(UnreadCommentsEvent event) {
        super.onUnreadCommentNotifications(event);
        NotificationCounts counts = HideMenuItems.getNotificationCounts();
        // Both badges are refreshed from one read of the counts, the same way onResume does.
        updateTabBadge(0, (int) counts.unreadComments);
        updateTabBadge(1, (int) counts.unreadMessages);
    }

}
