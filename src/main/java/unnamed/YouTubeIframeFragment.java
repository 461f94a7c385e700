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

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class YouTubeIframeFragment extends BaseBrowserFragment implements l24 {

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

    public int lastPositionMillis;

    public boolean autoPlay;

    public ViewBindingHolder playerViewHolder;
    public f24 youTubePlayer;

    /**
     * Start offset in milliseconds taken from the link, or 0 when neither the "t" query parameter
     * nor the fragment holds a time the pattern accepts.
     */
    public final int parseStartTime() {
        Uri uri = h0;
        Pattern p = StartTimeParser.PATTERN;
        String timeStr = uri.getQueryParameter("t");
        if (!TextUtils.isEmpty(timeStr)) {
            // The query value is given the "t=" prefix so the same pattern serves both sources;
            // here it must match the whole string.
            Matcher matcher = p.matcher("t=" + timeStr);
            if (matcher.matches()) {
                return StartTimeParser.toMillis(matcher.group(2), matcher.group(4), matcher.group(6));
            }
        }
        // In the fragment the time may sit among other text, so find() is used rather than
        // matches().
        timeStr = uri.getFragment();
        if (!TextUtils.isEmpty(timeStr)) {
            Matcher matcher = p.matcher(timeStr);
            if (matcher.find()) {
                return StartTimeParser.toMillis(matcher.group(2), matcher.group(4), matcher.group(6));
            }
        }
        return 0;
    }

    /**
     * Builds the player options and starts the embedded player once; calling it when the view is
     * already initialized ends in an illegal-state error.
     */
    public final void loadPlayer() {
        YouTubePlayerView playerView = (YouTubePlayerView) playerViewHolder.second;
        int green = 0;

        // Stays 1 when the preference cannot be read, so a missing or unreadable setting never
        // turns on muting.
        int autoPlayPref = 1;
        try {
            autoPlayPref = ResultCode.modeOf(TildesApplication.instance.getSharedPreferences("settings", 0)
                    .getString("autoplay_youtube_inapp", "DISABLED"));
        }
        catch (Exception e) {}

        gr0 builder = new gr0(h0(), 6);

        builder.o(1, "controls");

        int doAutoPlay = autoPlay ? 1 : 0;
        // Autoplay is consumed here, so a later reload through w0 starts paused.
        autoPlay = false;
        builder.o(doAutoPlay, "autoplay");

        // Only preference mode 2 mutes the player, and captions are loaded in the same case.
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
        // Offsets under half a second are dropped; others are rounded to whole seconds, for
        // example 2600 ms gives start 3.
        if (green >= 500) {
            builder.o(Math.round(green / 1000.0F), "start");
        }

        if (!TextUtils.isEmpty(playlistId)) {
            String str = playlistId;
            str.getClass();
            builder.p("list", str);
            builder.p("listType", "playlist");
        }

        gv0 options = new gv0(5, (JSONObject) builder.h);
        if (!playerView.i) {
            playerView.h.a(this, true, options, videoId);

            WebView webView = findWebViewInViewGroup((YouTubePlayerView) playerViewHolder.second);
            if (webView != null) {
                // The value -16777216 is opaque black (0xFF000000) as an ARGB int.
                webView.setBackgroundColor(-16777216);
            }
            return;
        }
        ErrorLog.illegalState("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
    }

    /**
     * Does nothing unless I() holds; shows the agreement dialog only while the stored flag is
     * still false.
     */
    public final void showTermsDialog() {
        if (!I())
            return;

        ld context = w();
        boolean agreed = TildesApplication.instance.getSharedPreferences("youtube_terms", 0)
                .getBoolean("agreed_youtube_terms", false);
        if (!agreed) {
            AlertBuilder builder = new AlertBuilder(context);
            i4 controller = (i4) builder.i;
            builder.j(R.string.youtube_terms_continue_agree);
            builder.l(R.string.agree, new TermsDialogListener(context, 0));
            builder.k(R.string.cancel, new TermsDialogListener(context, 1));
            controller.k = controller.a.getText(R.string.view_terms);
            controller.l = new TermsDialogListener(context, 2);
            controller.m = new TermsCancelListener(context, 1);
            builder.o();
        }
    }

    @Override
    public final void S() {
        // Detaches this listener and drops both player references so the view can be released.
        f24 player = youTubePlayer;
        if (player != null) {
            ((k24) player).c(this);
            youTubePlayer = null;
        }
        K = true;
        playerViewHolder = null;
    }

    @Override
    public final void V(boolean wereHeadersInitiallyOnScreen) {
        super.V(wereHeadersInitiallyOnScreen);
        // Pauses playback when the flag passed in is true.
        if (wereHeadersInitiallyOnScreen) {
            t0(false);
            if (youTubePlayer != null) {
                k24 player = (k24) youTubePlayer;
                player.b(player.a, "pauseVideo", new Object[0]);
            }
        }
    }

    @Override
    public final void X() {
        super.X();
        AudioManager audioManager = (AudioManager) f0().getSystemService("audio");
    }

    @Override
    public final void Y(Bundle bundle) {
        super.Y(bundle);
        // The last position is saved under the same key that Q reads, so playback resumes after
        // recreation.
        bundle.putInt("com.drarelia.android.tildes.KEY_USER_LAST_POSITION_MILLIS", lastPositionMillis);
    }

    @Override
    public final void Z() {
        super.Z();
        showTermsDialog();
    }

    @Override
    public final void a(f24 youTubePlayer, float second) {
        // Seconds from the player are kept as whole milliseconds, for example 12.5 s becomes
        // 12500.
        lastPositionMillis = (int) (second * 1000.0F);
    }

    @Override
    public final void a0() {
        t0(false);
        if (youTubePlayer != null) {
            k24 player = (k24) youTubePlayer;
            player.b(player.a, "pauseVideo", new Object[0]);
        }
        super.a0();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void c(f24 youTubePlayer, wj2 state) {
        // Playback is halted until the terms are agreed, so starting the video first cannot get
        // around the dialog.
        if (state == wj2.PLAYING) {
            if (!TildesApplication.instance.getSharedPreferences("youtube_terms", 0)
                    .getBoolean("agreed_youtube_terms", false)) {
                k24 player = (k24) youTubePlayer;
                player.b(player.a, "pauseVideo", new Object[0]);
                showTermsDialog();
            }
        }
    }

    @Override
    public final void d(f24 youTubePlayer) {
    }

    @Override
    public final View Q(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_youtube_iframe_browser, container, false);

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) ViewBinder.findChildViewById(view, R.id.youtube_player_view);
        if (youTubePlayerView != null) {
            playerViewHolder = new ViewBindingHolder(12, (FrameLayout) view, youTubePlayerView);
        }
        else {
            String resourceName = view.getResources().getResourceName(R.id.youtube_player_view);
            ErrorLog.missingView("Missing required view with ID: ".concat(resourceName));
            // Returns no view when the player view is absent from the layout.
            return null;
        }

        videoId = UriUtils.getVideoId(h0);
        playlistId = UriUtils.getPlaylistId(h0);

        if (bundle == null) {
            // With no saved state, the fragment arguments supply position and autoplay.
            bundle = l;
        }
        lastPositionMillis = bundle == null ? 0 : bundle.getInt("com.drarelia.android.tildes.KEY_USER_LAST_POSITION_MILLIS", 0);
        autoPlay = bundle == null ? false : bundle.getBoolean("com.drarelia.android.tildes.KEY_AUTO_PLAY", false);

        loadPlayer();

        // Registers the player view with the host after the player has been loaded.
        k81 host = F();
        host.c();
        host.k.a((YouTubePlayerView) playerViewHolder.second);
        return (FrameLayout) playerViewHolder.first;
    }

    @Override
    public final void e(f24 youTubePlayer) {
        this.youTubePlayer = youTubePlayer;
        if (youTubePlayer != null) {
            k24 player = (k24) youTubePlayer;
            // Volume is set to full as soon as the player becomes ready.
            player.b(player.a, "setVolume", 100);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void f(f24 youTubePlayer, vj2 error) {
        // The toast is skipped unless I() holds.
        if (!I())
            return;

        String errorString = D(R.string.error_youtube_iframe_player, error.ordinal());
        Toast toast = Toast.makeText(y(), errorString, 1);
        toast.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void h(f24 youTubePlayer, String text) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void m(f24 youTubePlayer, uj2 state) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void n(f24 youTubePlayer) {
    }

    @Override
    public final void o0() {
        super.o0();
        t0(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void p(f24 youTubePlayer, tj2 duration) {
    }

    @Override
    public final void t(f24 youTubePlayer) {
    }

    @Override
    public final void v0(Menu menu) {
        super.v0(menu);
        MenuUtils.setItemVisible(menu, R.id.menu_desktop_mode_enabled, false);
        MenuUtils.setItemVisible(menu, R.id.menu_desktop_mode_disabled, false);
    }

    @Override
    public final void w0() {
        if (youTubePlayer != null) {
            Object[] args = new Object[1];
            // With a live player, seeks back to the link's start time, rounded to whole seconds;
            // otherwise it clears the position and loads again.
            int seekTimeMillis = parseStartTime();
            lastPositionMillis = seekTimeMillis;
            float seekTimeSeconds = Math.round(seekTimeMillis / 1000.0F);
            args[0] = Float.valueOf(seekTimeSeconds);
            k24 player = (k24) youTubePlayer;
            player.b(player.a, "seekTo", args);
        }
        else {
            lastPositionMillis = 0;
            loadPlayer();
        }
    }
}
