/*
 * Shows the video or playlist named by the fragment's uri in an embedded YouTube iframe player.
 * onCreateView reads the ids, the saved position and the autoplay flag, then loadPlayer builds the
 * player options and initializes the player view with this fragment as its listener. When onReady
 * delivers the player, the stored options decide whether the video is loaded or only cued, and
 * from which offset. While the video plays, onCurrentSecond keeps lastPositionMillis current, and
 * that value is saved with the instance state and reused as the start offset. Playback is gated on
 * a shared-preference terms flag: the dialog is offered on start, and playing is paused while the
 * flag is unset.
 */
package unnamed;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class YouTubeIframeFragment extends BaseBrowserFragment implements YouTubePlayerListener {

    /**
     * Depth-first search in child order that returns the first WebView found, or null. A view that
     * is itself a WebView is returned without looking at its children.
     */
    public static WebView findWebViewInViewGroup(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView webView = findWebViewInViewGroup(group.getChildAt(i));
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }

    public String videoId;
    public String playlistId;

    /**
     * Playback position in milliseconds, restored in onCreateView and updated by onCurrentSecond;
     * a value of zero or less makes loadPlayer fall back to the link's start time.
     */
    public int lastPositionMillis;

    /**
     * One-shot flag: loadPlayer reads it and resets it to false, so a later reload from refresh
     * does not autoplay again.
     */
    public boolean autoPlay;

    /**
     * Holds the root FrameLayout as first and the YouTubePlayerView as second; it is set in
     * onCreateView, cleared in onDestroyView, and loadPlayer requires it.
     */
    public ViewBindingHolder playerViewHolder;
    public YouTubePlayer youTubePlayer;
    /** The parameters the player was last loaded with; onReady starts the video with them. */
    public PlayerOptionsBuilder playerOptions;

    /**
     * Derives the start offset from the uri, trying the "t" query parameter before the fragment
     * and returning 0 when neither yields a match; capture groups 2, 4 and 6 go to
     * StartTimeParser.toMillis.
     */
    public final int parseStartTime() {
        Uri uri = this.uri;
        Pattern p = StartTimeParser.PATTERN;
        String timeStr = uri.getQueryParameter("t");
        if (!TextUtils.isEmpty(timeStr)) {
            // The query value is prefixed with "t=" and must match the whole pattern, whereas the
            // fragment below only needs a matching substring through find.
            Matcher matcher = p.matcher("t=" + timeStr);
            if (matcher.matches()) {
                return StartTimeParser.toMillis(matcher.group(2), matcher.group(4), matcher.group(6));
            }
        }
        timeStr = uri.getFragment();
        if (!TextUtils.isEmpty(timeStr)) {
            Matcher matcher = p.matcher(timeStr);
            if (matcher.find()) {
                return StartTimeParser.toMillis(matcher.group(2), matcher.group(4), matcher.group(6));
            }
        }
        return 0;
    }

    public final void loadPlayer() {
        YouTubePlayerView playerView = (YouTubePlayerView) playerViewHolder.second;
        int green = 0;

        int autoPlayPref = 1;
        // If the preference cannot be read or parsed, the mode stays at 1.
        try {
            autoPlayPref = ResultCode.parseAutoplayMode(TildesApplication.instance.getSharedPreferences("settings", 0)
                    .getString("autoplay_youtube_inapp", "DISABLED"));
        }
        catch (Exception e) {}

        PlayerOptionsBuilder builder = new PlayerOptionsBuilder();

        builder.o(1, "controls");

        // The flag is consumed here, so only the first load after creation can autoplay.
        int doAutoPlay = autoPlay ? 1 : 0;
        autoPlay = false;
        builder.o(doAutoPlay, "autoplay");

        // Only mode 2 sets both mute and cc_load_policy to 1; any other mode, including the
        // fallback 1, sets them to 0.
        boolean isMuted = autoPlayPref == 2;
        doAutoPlay = isMuted ? 1 : 0;
        builder.o(doAutoPlay, "mute");

        doAutoPlay = isMuted ? 1 : 0;
        builder.o(doAutoPlay, "cc_load_policy");

        builder.p("origin", "https://player.example");

        // Prefer the saved position, fall back to the start time given in the link
        if (green == 0 && (green = lastPositionMillis) <= 0) {
            green = parseStartTime();
        }
        // Offsets under 500 ms add no "start" entry; others are rounded to whole seconds, so 1,500
        // ms gives 2 and 90,400 ms gives 90.
        if (green >= 500) {
            builder.o(Math.round(green / 1000.0F), "start");
        }

        // Playlist entries are added only for a non-empty playlist id.
        if (!TextUtils.isEmpty(playlistId)) {
            String str = playlistId;
            str.getClass();
            builder.p("list", str);
            builder.p("listType", "playlist");
        }

        // The builder is kept so that onReady can read back "start" and "autoplay" once the player
        // exists.
        playerOptions = builder;
        IFramePlayerOptions options = builder.build();
        // Manual initialization is done only when the view's automatic initialization is off;
        // otherwise the illegal-state error below is reported and no player is set up.
        if (!playerView.getEnableAutomaticInitialization()) {
            playerView.initialize(this, true, options);

            WebView webView = findWebViewInViewGroup((YouTubePlayerView) playerViewHolder.second);
            if (webView != null) {
                webView.setBackgroundColor(-16777216);
            }
            return;
        }
        ErrorLog.illegalState("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
    }

    /**
     * Skipped when the fragment is not added, since the dialog needs the activity. The dialog
     * appears only while the agreement flag is false.
     */
    public final void showTermsDialog() {
        if (!isAdded())
            return;

        FragmentActivity context = getActivity();
        boolean agreed = TildesApplication.instance.getSharedPreferences("youtube_terms", 0)
                .getBoolean("agreed_youtube_terms", false);
        if (!agreed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.youtube_terms_continue_agree);
            builder.setPositiveButton(R.string.agree, new TermsDialogListener(context, 0));
            builder.setNegativeButton(android.R.string.cancel, new TermsDialogListener(context, 1));
            builder.setNeutralButton(R.string.view_terms, new TermsDialogListener(context, 2));
            // Dismissing the dialog uses the same listener code, 1, as the Cancel button.
            builder.setOnCancelListener(new TermsDialogListener(context, 1));
            builder.show();
        }
    }

    @Override
    public final void onDestroyView() {
        // Detaches this fragment from the player and drops both references, so later callbacks and
        // calls see null instead of a player tied to the destroyed view.
        YouTubePlayer player = youTubePlayer;
        if (player != null) {
            player.removeListener(this);
            youTubePlayer = null;
        }
        super.onDestroyView();
        playerViewHolder = null;
    }

    @Override
    public final void onHiddenChanged(boolean wereHeadersInitiallyOnScreen) {
        super.onHiddenChanged(wereHeadersInitiallyOnScreen);
        // When the flag is true, which Fragment passes when the fragment becomes hidden, the
        // fragment leaves fullscreen and pauses playback.
        if (wereHeadersInitiallyOnScreen) {
            setFullscreen(false);
            if (youTubePlayer != null) {
                youTubePlayer.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AudioManager audioManager = (AudioManager) requireActivity().getSystemService("audio");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the key that onCreateView reads, so a recreated view resumes from the last
        // reported position.
        bundle.putInt("com.drarelia.android.tildes.KEY_USER_LAST_POSITION_MILLIS", lastPositionMillis);
    }

    @Override
    public final void onStart() {
        super.onStart();
        showTermsDialog();
    }

    @Override
    public final void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        // Seconds are converted to milliseconds and truncated, so 12.3456 s becomes 12345.
        lastPositionMillis = (int) (second * 1000.0F);
    }

    @Override
    public final void onStop() {
        // Fullscreen is left and playback paused before the base class stops.
        setFullscreen(false);
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        super.onStop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        // Any transition to PLAYING without the agreement flag is paused and the dialog offered
        // again, so playback cannot continue until the flag is set.
        if (state == PlayerConstants.PlayerState.PLAYING) {
            if (!TildesApplication.instance.getSharedPreferences("youtube_terms", 0)
                    .getBoolean("agreed_youtube_terms", false)) {
                youTubePlayer.pause();
                showTermsDialog();
            }
        }
    }

    @Override
    public final void onApiChange(YouTubePlayer youTubePlayer) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_youtube_iframe_browser, container, false);

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(view, R.id.youtube_player_view);
        // Without the player view, the missing-view error is reported and null is returned before
        // any state is read.
        if (youTubePlayerView != null) {
            playerViewHolder = new ViewBindingHolder(12, (FrameLayout) view, youTubePlayerView);
        }
        else {
            String resourceName = view.getResources().getResourceName(R.id.youtube_player_view);
            ErrorLog.missingView("Missing required view with ID: ".concat(resourceName));
            return null;
        }

        // The ids are read before loadPlayer, since onReady needs videoId to load or cue the
        // video.
        videoId = UriUtils.getYouTubeVideoId(uri);
        playlistId = UriUtils.getYouTubePlaylistId(uri);

        // Saved state takes priority over the arguments, and both use the same keys. Saved state
        // carries no autoplay key, so a recreated view does not autoplay.
        if (bundle == null) {
            bundle = getArguments();
        }
        lastPositionMillis = bundle == null ? 0 : bundle.getInt("com.drarelia.android.tildes.KEY_USER_LAST_POSITION_MILLIS", 0);
        autoPlay = bundle == null ? false : bundle.getBoolean("com.drarelia.android.tildes.KEY_AUTO_PLAY", false);

        loadPlayer();

        // The player view is registered on the view lifecycle, not the fragment's, so it follows
        // the view's creation and destruction.
        getViewLifecycleOwner().getLifecycle().addObserver((YouTubePlayerView) playerViewHolder.second);
        return (FrameLayout) playerViewHolder.first;
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        this.youTubePlayer = youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.setVolume(100);
            // The library (11.1.0) starts the player without a video: it is loaded here, played
            // when autoplay was asked for, else cued, from the start offset.
            if (!TextUtils.isEmpty(videoId) && playerOptions != null) {
                // "start" was stored in whole seconds; when it is absent, because the offset was
                // under 500 ms, the video begins at 0.
                float start = playerOptions.h.optInt("start", 0);
                if (playerOptions.h.optInt("autoplay", 0) == 1) {
                    youTubePlayer.loadVideo(videoId, start);
                } else {
                    youTubePlayer.cueVideo(videoId, start);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
        // The toast is skipped unless the fragment is added.
        if (!isAdded())
            return;

        // The error's ordinal is formatted into the message, and the toast is shown with the long
        // duration.
        String errorString = getString(R.string.error_youtube_iframe_player, error.ordinal());
        Toast toast = Toast.makeText(getContext(), errorString, 1);
        toast.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onVideoId(YouTubePlayer youTubePlayer, String text) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality state) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
    }

    @Override
    public final void goFullscreen() {
        super.goFullscreen();
        // Fullscreen is set after the base class has handled the request.
        setFullscreen(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate duration) {
    }

    @Override
    public final void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float fraction) {
    }

    @Override
    public final void prepareBrowserMenu(Menu menu) {
        super.prepareBrowserMenu(menu);
        // Both desktop-mode items are hidden after the base menu is prepared.
        MenuHelper.setItemVisible(menu, R.id.menu_desktop_mode_enabled, false);
        MenuHelper.setItemVisible(menu, R.id.menu_desktop_mode_disabled, false);
    }

    @Override
    public final void refresh() {
        // With a live player, the link's start time replaces the saved position and the player
        // seeks there in rounded seconds, so 75,600 ms seeks to 76. A link without a time gives 0,
        // which seeks back to the start.
        if (youTubePlayer != null) {
            Object[] args = new Object[1];
            int seekTimeMillis = parseStartTime();
            lastPositionMillis = seekTimeMillis;
            float seekTimeSeconds = Math.round(seekTimeMillis / 1000.0F);
            args[0] = Float.valueOf(seekTimeSeconds);
            youTubePlayer.seekTo((Float) args[0]);
        }
        else {
            // Without a player, the position is cleared so that the reload in loadPlayer takes its
            // offset from the link.
            lastPositionMillis = 0;
            loadPlayer();
        }
    }
}
