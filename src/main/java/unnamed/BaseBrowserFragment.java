/*
 * Base for the in-app browser screens: the static factory picks a YouTube iframe fragment or a
 * general web fragment from settings and the URI, and packs the arguments that onCreate reads back
 * into the public fields. While started, layout listeners on the activity's app bar and bottom
 * navigation keep this view's top and bottom margins in step with those bars, and Glide requests
 * run only between onStart and onStop. The fullscreen flag, saved and restored with the original
 * orientation, drives the requested orientation, the rotate button, a navigation callback and the
 * bottom margin. Menu preparation and item selection are handed to fullscreenListener, with helper
 * methods for the shared browser items.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

public abstract class BaseBrowserFragment extends BaseFragment implements DrawerAware {
    /**
     * Both uri and modifiedUri are filled from the same argument in onCreate.
     */
    public Uri uri;
    public Uri modifiedUri;
    public String displayUrl;
    public Uri topicUri;
    /**
     * The activity's requested orientation from before fullscreen, restored when a top-level
     * fragment leaves fullscreen.
     */
    public int originalOrientation;
    public String title; // may be null
    /**
     * While true, applyBottomMargin forces the bottom margin to 0.
     */
    public boolean fullscreen;
    /**
     * Picks between the refresh and stop items in prepareBrowserMenu.
     */
    public boolean loading;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Registered in onStart and removed in onStop, on the app bar and bottom navigation
     * respectively.
     */
    public final LayoutChangeListener2 appBarLayoutListener = new LayoutChangeListener2(this, 0);
    public final LayoutChangeListener2 bottomNavListener = new LayoutChangeListener2(this, 1);

    /**
     * Registered on the parent fragment manager in onAttach and removed in onDetach, so it only
     * sees back stack changes while attached.
     */
    public final BackStackListener backStackListener = new BackStackListener(0, this);

    public final FragmentMenuListener fullscreenListener = new FragmentMenuListener(this, 0);

    public static BaseBrowserFragment newInstance(Uri uri, String displayUrl, Uri topicUri, String title) {
        final BaseBrowserFragment fragment;
        final Bundle args = new Bundle();
        // Falls back to the iframe player when the setting can't be read
        boolean shouldUseYouTubeIframe = true;
        try {
            SharedPreferences settings = TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
            // The default string is used when the key is absent; only a parse result of 1 keeps
            // the iframe player.
            shouldUseYouTubeIframe = ResultCode.parse(settings.getString("browser_youtube_player", "WEBVIEW_IFRAME_API")) == 1;
        }
        catch (Exception ignore) {
        }

        // The iframe fragment needs both the setting and a non-empty video id or playlist id from
        // the URI; anything else gets the web fragment.
        if (shouldUseYouTubeIframe && (!TextUtils.isEmpty(UriUtils.getYouTubeVideoId(uri)) || !TextUtils.isEmpty(UriUtils.getYouTubePlaylistId(uri)))) {
            fragment = new YouTubeIframeFragment();
            boolean autoplay = false;
            try {
                SharedPreferences settings = TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
                int autoplayValue = ResultCode.parseAutoplayMode(settings.getString("autoplay_youtube_inapp", "DISABLED"));
                // Only parse results 2 and 3 enable autoplay, and the key is written only when
                // true, so a reader's default covers every other case.
                autoplay = autoplayValue == 2 || autoplayValue == 3;
            } catch (Exception ignore) {
            }
            if (autoplay) {
                args.putBoolean("com.drarelia.android.tildes.KEY_AUTO_PLAY", true);
            }
        } else {
            fragment = new WebBrowserFragment();
        }

        args.putParcelable("com.drarelia.android.tildes.KEY_URI", uri);
        // The modified URI starts out equal to the original URI.
        args.putParcelable("com.drarelia.android.tildes.KEY_MODIFIED_URI", uri);
        args.putParcelable("com.drarelia.android.tildes.KEY_TOPIC_URI", topicUri);
        args.putString("com.drarelia.android.tildes.KEY_TITLE", title);
        // An empty display URL is not stored, so onCreate reads null and getSubtitle falls back to
        // the URI.
        if (!TextUtils.isEmpty(displayUrl)) {
            args.putString("com.drarelia.android.tildes.KEY_DISPLAY_URL", displayUrl);
        }

        fragment.setArguments(args);

        return fragment;
    }

    public abstract void refresh();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A nested fragment starts with its menu hidden; super is called directly because this
        // class's own setMenuVisibility does not reach the framework.
        if (getParentFragment() != null) {
            if (isMenuVisible()) {
                super.setMenuVisibility(false);
            }
        }

        final Bundle args = getArguments();
        // With no arguments every field read here ends up null.
        title = args == null ? null : args.getString("com.drarelia.android.tildes.KEY_TITLE", null);
        topicUri = BundleUtils.getParcelable(args, "com.drarelia.android.tildes.KEY_TOPIC_URI", null);
        displayUrl = args == null ? null : args.getString("com.drarelia.android.tildes.KEY_DISPLAY_URL", null);
        modifiedUri = uri = BundleUtils.getParcelable(args, "com.drarelia.android.tildes.KEY_URI", null);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public final void onDetach() {
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);

        super.onDetach();
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // Does not call super; the framework's menu visibility changes only through the
        // super.setMenuVisibility calls in onCreate, onPause and onResume.
        setHasOptionsMenu(!visible);
    }

    @Override
    public void onPause() {
        // A nested fragment hides its menu while paused and shows it again in onResume.
        if (getParentFragment() != null && isMenuVisible()) {
            super.setMenuVisibility(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() != null && !isMenuVisible()) {
            super.setMenuVisibility(true);
        }
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final CharSequence getSubtitle() {
        String url = null;
        // A non-empty display URL wins over the URI's own text; with neither, no subtitle is
        // shown.
        if (!TextUtils.isEmpty(displayUrl)) {
            url = displayUrl;
        } else if (uri != null) {
            url = uri.toString();
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // For a secure URL the scheme is dropped and replaced by a lock icon: the text becomes the
        // icon, a space, then host and path. If the drawable can't be loaded, only the scheme-less
        // text is returned.
        if (url.startsWith("https://")) {
            final String noScheme = url.substring("https://".length());
            final Drawable dr = ContextCompat.getDrawable(requireContext(), R.drawable.baseline_lock_grey600_24);
            if (dr != null) {
                // The "LOCK" placeholder text is replaced by the lock icon
                final SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("LOCK").append(" ").append(noScheme);
                final int lockSize = getResources().getDimensionPixelSize(R.dimen.browser_https_lock);
                dr.setBounds(0, 0, lockSize, lockSize);
                // The image span covers the four placeholder characters, indices 0 to 4, so the
                // icon is drawn in their place.
                ssb.setSpan(new ImageSpan(dr, DynamicDrawableSpan.ALIGN_BASELINE), 0, 0 + "LOCK".length(), 33);
                return ssb;
            }
            return noScheme;
        }

        // Removes every occurrence of the plain-http prefix, not just a leading one; other schemes
        // pass through unchanged.
        return url.replace("http://", "");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Assumes the host activity is MainActivity; the cast throws otherwise. The current
        // heights are applied at once because the listeners only fire on later layouts.
        final InsetsAwareAppBarLayout appBar = ((MainActivity) getActivity()).binding.appBarLayout;
        appBar.addOnLayoutChangeListener(appBarLayoutListener);
        applyTopMargin(appBar.getHeight());

        final BottomNavigationView bottomNav = ((MainActivity) getActivity()).binding.bottomNavigation;
        bottomNav.addOnLayoutChangeListener(bottomNavListener);
        applyBottomMargin(bottomNav.getHeight());

        Glide.with(this).resumeRequests();

        // Re-issues the fullscreen orientation request when the screen returns while still
        // fullscreen and visible.
        if (fullscreen && isVisible()) {
            applyAutoRotate();
        }
    }

    @Override
    public void onStop() {
        Glide.with(this).pauseRequests();

        // Removes the listeners added in onStart so the activity's bars stop driving this view
        // once stopped.
        final BottomNavigationView bottomNav = ((MainActivity) getActivity()).binding.bottomNavigation;
        bottomNav.removeOnLayoutChangeListener(bottomNavListener);

        final InsetsAwareAppBarLayout appBar = ((MainActivity) getActivity()).binding.appBarLayout;
        appBar.removeOnLayoutChangeListener(appBarLayoutListener);

        super.onStop();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Read back in onViewCreated when the view is recreated.
        outState.putInt("com.drarelia.android.tildes.KEY_ORIGINAL_ACTIVITY_ORIENTATION", originalOrientation);
        outState.putBoolean("com.drarelia.android.tildes.KEY_BROWSER_FULLSCREEN", fullscreen);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // On first creation the current orientation is captured; on recreation the saved one is
        // reused, because the activity may by then report the orientation set for fullscreen.
        if (savedInstanceState == null) {
            originalOrientation = requireActivity().getRequestedOrientation();
        } else {
            originalOrientation = savedInstanceState.getInt("com.drarelia.android.tildes.KEY_ORIGINAL_ACTIVITY_ORIENTATION");
            // The fullscreen field starts false, so restoring true runs the full change path in
            // setFullscreen.
            setFullscreen(savedInstanceState.getBoolean("com.drarelia.android.tildes.KEY_BROWSER_FULLSCREEN"));
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        fullscreenListener.onPrepareMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return fullscreenListener.onItemSelected(item);
    }

    /** Whether the page can go back (overridden where there is a history). */
    public boolean canGoBack() {
        return false;
    }

    /**
     * Default is a no-op; subclasses with history override it alongside canGoBack.
     */
    public void goBack() {
    }

    /**
     * Default denies fullscreen; subclasses override to allow it.
     */
    public boolean isFullscreenAllowed() {
        return false;
    }

    public final void setFullscreen(final boolean value) {
        // A repeat of the current value does nothing. The rotate button follows the new value even
        // when hidden, but orientation, the navigation callback and the margin are changed only
        // while visible.
        if (value != fullscreen) {
            fullscreen = value;
            updateRotationToggle(value);
            if (isVisible()) {
                if (fullscreen) {
                    applyAutoRotate();
                }
                else if (getParentFragment() == null) {
                    requireActivity().setRequestedOrientation(originalOrientation);
                }
                if (((MainActivity) getActivity()) != null) {
                    // Outside the YouTube fragment, the activity's navCallbackTwo is enabled
                    // exactly while fullscreen.
                    if (!(this instanceof YouTubeIframeFragment)) {
                        ((MainActivity) getActivity()).navCallbackTwo.setEnabled(fullscreen);
                    }
                    // Recomputed so entering fullscreen drops the bottom margin to 0 and leaving
                    // restores the bar's height.
                    applyBottomMargin(((MainActivity) getActivity()).binding.bottomNavigation.getHeight());
                }
            }
        }
    }

    public final void applyAutoRotate() {
        SharedPreferences settings = TildesApplication.instance.getSharedPreferences("settings",
                Context.MODE_PRIVATE);
        // The preference defaults to true: sensor-driven rotation, otherwise the orientation is
        // locked.
        if (settings.getBoolean("auto_rotate_fullscreen", true)) {
            requireActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            requireActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    public void updateRotationToggle(boolean isFullScreen) {
        // The manual rotate button shows only in fullscreen with auto-rotate turned off; since
        // getAutoRotateView returns null by default, nothing happens unless a subclass supplies a
        // view.
        final boolean showRotateButton = isFullScreen && !TildesApplication.instance.getSharedPreferences("settings",
                Context.MODE_PRIVATE).getBoolean("auto_rotate_fullscreen", true);
        if (getAutoRotateView() != null) {
            getAutoRotateView().setVisibility(showRotateButton ? View.VISIBLE : View.GONE);
        }
    }

    public void prepareBrowserMenu(Menu menu) {
        // The refresh and stop items are enabled only when the activity has no support action bar.
        final boolean canUseActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar() != null;

        menu.setGroupVisible(R.id.menugroup_browser, true);

        MenuHelper.setItemEnabled(menu, R.id.menu_refresh_browser_ab, !canUseActionBar);
        MenuHelper.setItemEnabled(menu, R.id.menu_refresh_browser_overflow, !canUseActionBar);
        MenuHelper.setItemEnabled(menu, R.id.menu_stop_browser, !canUseActionBar);

        MenuHelper.setItemVisible(menu, R.id.menu_view_comments, topicUri != null);
        // Refresh shows while idle and stop while loading; the overflow refresh is always hidden.
        MenuHelper.setItemVisible(menu, R.id.menu_refresh_browser_ab, !loading);
        MenuHelper.setItemVisible(menu, R.id.menu_refresh_browser_overflow, false);
        MenuHelper.setItemVisible(menu, R.id.menu_stop_browser, loading);
        // Exactly one of the two desktop-mode items is visible, chosen by the same preference,
        // which defaults to false.
        MenuHelper.setItemVisible(menu, R.id.menu_desktop_mode_enabled, TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("browser_desktop_mode", false));
        MenuHelper.setItemVisible(menu, R.id.menu_desktop_mode_disabled, !TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("browser_desktop_mode", false));

        MenuItem itemShare = menu.findItem(R.id.menu_share_browser);
        // Each item may be missing from the menu, so titles are set only on items found.
        if (itemShare != null) {
            itemShare.setTitle(R.string.share_url);
        }
        MenuItem itemCopy = menu.findItem(R.id.menu_copy_browser_url);
        if (itemCopy != null) {
            itemCopy.setTitle(R.string.copy_url);
        }
        MenuItem itemOpen = menu.findItem(R.id.menu_open_browser);
        if (itemOpen != null) {
            itemOpen.setTitle(R.string.open_browser);
        }
    }

    // Returns whether the menu item was handled
    public boolean onBrowserOptionsItemSelected(MenuItem item) {
        // Returns false for ids not handled here, and for the open, comments and share items when
        // the URI they need is null.
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_open_browser) {
            if (uri != null) {
                BrowserLauncher.openExternal(getActivity(), uri);
                return true;
            }
            DebugLog.log("");
            return false;
        }
        // In MainActivity the comments open in the activity's comments_frame on its back stack.
        // Any other activity gets a new MainActivity started for the topic uri.
        if (itemId == R.id.menu_view_comments) {
            if (topicUri != null) {
                if (getActivity() instanceof MainActivity) {
                    final TopicCommentsFragment comments = TopicCommentsFragment.newInstance(topicUri, title, false,
                            true);
                    final FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    // Replaces whatever is in comments_frame and adds a named back stack entry, so
                    // Back returns to the browser; committing allowing state loss avoids a throw
                    // when state is already saved.
                    transaction.replace(R.id.comments_frame, comments, "comments");
                    transaction.addToBackStack("FROM_BROWSER_OPEN_COMMENTS");
                    transaction.commitAllowingStateLoss();
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, topicUri, requireActivity().getApplicationContext(),
                            MainActivity.class));
                }
                return true;
            }
            DebugLog.log("");
            return false;
        }
        if (itemId == R.id.menu_share_browser) {
            if (uri != null) {
                // Shares the display URL when set, otherwise the original URI.
                String shareUrl = !TextUtils.isEmpty(displayUrl) ? Uri.parse(displayUrl).toString() : uri.toString();
                ConfigLoader.shareText(this, shareUrl, title, getString(R.string.share_link));
                return true;
            }
            DebugLog.log("");
            return false;
        }
        if (itemId == R.id.menu_copy_browser_url) {
            // Copy is always reported as handled; a null URI reaches copyUrl, which shows an error
            // toast instead.
            if (!TextUtils.isEmpty(displayUrl)) {
                copyUrl(Uri.parse(displayUrl));
            } else {
                copyUrl(uri);
            }
            return true;
        }
        if (itemId == R.id.menu_refresh_browser_ab
                || itemId == R.id.menu_refresh_browser_overflow) {
            refresh();
            return true;
        }
        if (itemId == R.id.menu_desktop_mode_enabled
                || itemId == R.id.menu_desktop_mode_disabled) {
            // Both desktop-mode items and the stop item only invalidate the menu, so
            // prepareBrowserMenu runs again and re-reads the preference and loading flag.
            requireActivity().invalidateOptionsMenu();
            return true;
        }
        if (itemId == R.id.menu_full_screen) {
            goFullscreen();
            return true;
        }
        if (itemId == R.id.menu_stop_browser) {
            requireActivity().invalidateOptionsMenu();
            return true;
        }
        return false;
    }

    public void onBrowserReady() {
        // do nothing, but override if needed
    }

    public final void applyBottomMargin(int newBottomMargin) {
        final View view;
        // Only a top-level fragment with a view is adjusted; nested fragments keep their layout.
        if (getParentFragment() == null && (view = getView()) != null) {
            int margin = fullscreen ? 0 : newBottomMargin;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Layout parameters are assumed to be FrameLayout's; they are reset only when the
            // margin differs, so repeated listener calls with the same height cause no further
            // layout passes.
            if (lp != null && lp.bottomMargin != margin) {
                lp.bottomMargin = margin;
                view.setLayoutParams(lp);
                view.requestLayout();
            }
        }
    }

    public final void applyTopMargin(int newTopMargin) {
        if (getParentFragment() == null) {
            final Fragment config = ((MainActivity) getActivity()).getTopicsFragment();
            // The app bar height is used only while the topics fragment is visible; otherwise the
            // top margin is 0.
            final int margin = config != null && config.isVisible() ? newTopMargin : 0;
            final View view = getView();
            if (view != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                if (lp != null && lp.topMargin != margin) {
                    lp.topMargin = margin;
                    view.setLayoutParams(lp);
                    view.requestLayout();
                }
            }
        }
    }

    /**
     * Default has no rotate button; updateRotationToggle checks for null before using it.
     */
    public OverlayView getAutoRotateView() {
        return null;
    }

    public final void copyUrl(Uri url) {
        // The copied text is also shown in a long toast as confirmation.
        if (url != null) {
            ClipboardUtils.copyToClipboard(getContext(), url.toString());
            Toast.makeText(getActivity(), url.toString(), Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(getActivity(), R.string.couldnt_copy_url, Toast.LENGTH_LONG).show();
        }
    }

    public void goFullscreen() {
        // Chosen on two axes, YouTube or not and top-level or nested: a nested web fragment gets
        // FROM_BROWSER_DETAIL_GO_FULLSCREEN, a top-level YouTube fragment
        // FROM_BROWSER_GO_IMMERSIVE.
        final NavigationTransition transition = this instanceof YouTubeIframeFragment
                ? (getParentFragment() == null ? NavigationTransition.FROM_BROWSER_GO_IMMERSIVE : NavigationTransition.FROM_BROWSER_DETAIL_GO_IMMERSIVE)
                : (getParentFragment() == null ? NavigationTransition.FROM_BROWSER_GO_FULLSCREEN : NavigationTransition.FROM_BROWSER_DETAIL_GO_FULLSCREEN);

        // Without an activity, use the child manager of the hosting fragment
        final FragmentManager fm;
        if (getActivity() != null) {
            fm = getActivity().getSupportFragmentManager();
        }
        else {
            // With a parent but no grandparent the parent hosts; with a grandparent the container
            // fragment found from it hosts.
            Fragment host = this;
            final Fragment parent = getParentFragment();
            if (parent != null) {
                final Fragment grandParent = parent.getParentFragment();
                host = grandParent != null ? ConfigLoader.findContainerFragment(grandParent) : parent;
            }
            fm = host.getChildFragmentManager();
        }

        final FragmentTransaction transaction = fm.beginTransaction();
        // The transaction holds no operations; only a back stack entry named after the transition
        // is committed, which back stack listeners can react to.
        transaction.addToBackStack(transition.name());
        transaction.commitAllowingStateLoss();
    }
}
