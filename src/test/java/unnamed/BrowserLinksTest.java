/*
 * Launches MainActivity with VIEW intents and checks where links end up. A link topic's tap and an
 * off-site address load in WebBrowserFragment's WebView. A group link tapped inside that page
 * starts a new MainActivity. A YouTube address goes to YouTubeIframeFragment or to the web
 * browser, depending on the browser_youtube_player setting. open builds and sets up the activity,
 * then idles the main looper so the pane's fragment is committed. browser returns whatever fills
 * browser_frame, and each test casts that to the type it expects, so a wrong route fails with a
 * ClassCastException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Links MainActivity opens in its panes; the browser loads the link, YouTube obeys its setting. */
@RunWith(RobolectricTestRunner.class)
public class BrowserLinksTest {

    private static MainActivity open(String url) {
        Context context = RuntimeEnvironment.getApplication();
        // An explicit intent to MainActivity, so the test does not rely on intent-filter
        // resolution.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment browser(MainActivity activity) {
        // Null if nothing has been committed to browser_frame.
        return activity.getSupportFragmentManager().findFragmentById(R.id.browser_frame);
    }

    @Test
    public void linkTopicTapOpensBrowserPaneWithItsUrl() {
        MainActivity activity = open("https://tildes.net/~comp");
        // what a link topic's tap runs (BaseListFragment.onTopicClick)
        Endpoints.openLink(Uri.parse("https://example.com/build-tools"), Uri.parse("https://tildes.net/~comp/2a1"),
                "The state of open source build tools", activity.getSupportFragmentManager(), activity,
                NavigationTransition.FROM_TOPICS_OPEN_BROWSER);
        // Lets the fragment transaction posted by openLink commit before the pane is looked up.
        ShadowLooper.idleMainLooper();

        WebBrowserFragment browser = (WebBrowserFragment) browser(activity);
        // getLastLoadedUrl is the shadow's record of the address passed to the WebView, so this
        // checks what was requested.
        assertEquals("https://example.com/build-tools", Shadows.shadowOf((WebView) browser.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.browser_frame).getVisibility());
        // The back-stack entry carries the name of the NavigationTransition passed to openLink.
        assertEquals("FROM_TOPICS_OPEN_BROWSER", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());

        // the browser's View comments opens the topic in the activity's comments pane
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_view_comments);
        ShadowLooper.idleMainLooper();
        TopicCommentsFragment comments = (TopicCommentsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.comments_frame);
        // The comments pane gets the topic address, openLink's second argument, not the external
        // link.
        assertEquals(Uri.parse("https://tildes.net/~comp/2a1"), comments.topicUri);
    }

    @Test
    public void otherLinkOpensInBrowserAndGroupLinkInTopics() {
        // An address on another host is shown in the browser pane as soon as the activity starts.
        MainActivity activity = open("https://example.org/page");
        WebBrowserFragment browser = (WebBrowserFragment) browser(activity);
        assertEquals("https://example.org/page", Shadows.shadowOf((WebView) browser.webView).getLastLoadedUrl());

        // a group link tapped in the page opens a MainActivity with that group's topics
        assertTrue(Shadows.shadowOf((WebView) browser.webView).getWebViewClient()
                .shouldOverrideUrlLoading(browser.webView, "https://tildes.net/~games"));
        // Returning true above means the WebView did not load the group page itself. The client
        // started an activity instead, and it is read here.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started intent is turned into a fresh MainActivity to confirm the group address
        // reaches its topics fragment as ARG_URI.
        MainActivity group = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(Uri.parse("https://tildes.net/~games"),
                group.getTopicsFragment().getArguments().getParcelable("com.drarelia.android.tildes.ARG_URI"));
    }

    @Test
    public void youTubeLinkFollowsPlayerSetting() {
        // With the setting still unset, a watch link opens the embedded player.
        YouTubeIframeFragment player = (YouTubeIframeFragment) browser(open("https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=1m5s"));
        assertEquals("dQw4w9WgXcQ", player.videoId);
        // t=1m5s is read as 1 × 60 + 5 = 65 seconds and returned in milliseconds as 65000.
        assertEquals(65000, player.parseStartTime());

        // commit writes synchronously, so the next open already sees WEB_YOUTUBE_COM.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("browser_youtube_player", "WEB_YOUTUBE_COM").commit();
        WebBrowserFragment web = (WebBrowserFragment) browser(open("https://youtu.be/dQw4w9WgXcQ"));
        // The short link is loaded as given, not rewritten to a watch address.
        assertEquals("https://youtu.be/dQw4w9WgXcQ", Shadows.shadowOf((WebView) web.webView).getLastLoadedUrl());
        // Only the end is checked, so whatever precedes the host in the subtitle is left open.
        assertTrue(web.getSubtitle().toString().endsWith("youtu.be/dQw4w9WgXcQ"));
    }
}
