/*
 * Exercises the groups list in GroupsFragment against a TildesServer. The main test logs in over
 * raw HTTP, which captures the session cookie and CSRF token. It stores them where the app reads
 * them, syncs groups into the provider, and hosts the fragment. It then drives the list:
 * filtering, picking a group, and subscribing and unsubscribing, each checked on the server.
 * rows() lays the RecyclerView out and renders it as text. Two further tests open MainActivity
 * logged out, to check the drawer heading's filter button and the login path from a row's menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.login.cookie.CookieLoginActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/** Groups: sync /groups into the provider, then the list, its filter, a pick and subscribing. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    /**
     * Base URL of the server started by the running test.
     */
    private String server;
    /**
     * Updated by every response that carries Set-Cookie, so it always holds the latest cookie the
     * server handed out.
     */
    private String session;
    /**
     * Each PickGroupsEvent's URI as a string, in the order received.
     */
    private final List<String> picks = new ArrayList<>();

    @Subscribe
    public void onPick(PickGroupsEvent event) {
        picks.add(event.uri.toString());
    }

    /**
     * Same wait as in the other tests: a 15 s deadline, checked every 20 ms, with the main looper
     * idled between checks.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * The form must be written before getHeaderField, because reading a header sends the request.
     * Only the part of Set-Cookie before the first ";" is kept, which is the name=value pair. For
     * status 400 and above the body comes from the error stream, so a failing page still returns
     * its text instead of throwing.
     */
    private String http(String method, String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        String setCookie = c.getHeaderField("Set-Cookie");
        if (setCookie != null) session = setCookie.split(";")[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(out);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The stand-in's own word on whether alice is subscribed to the group. */
    private boolean subscribedOnServer(String group) throws Exception {
        Matcher m = Pattern.compile("data-group=\"" + group + "\".*?</tr>", Pattern.DOTALL)
                .matcher(http("GET", "/groups", null, session));
        return m.find() && m.group().contains("btn-used");
    }

    /**
     * Measuring and laying out at exactly 1000×4000 makes the RecyclerView bind enough children to
     * show every row the test expects. Rows without a summary view are skipped. The summary text
     * is appended only while it is visible, so a subscribed group reads "~comp subscribed" and an
     * unsubscribed one just "~music".
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView summary = row.findViewById(R.id.summary);
            if (summary == null) continue; // the Groups heading
            rows.add(((TextView) row.findViewById(R.id.name)).getText()
                    + (summary.getVisibility() == View.VISIBLE ? " " + summary.getText() : ""));
        }
        return rows;
    }

    /**
     * Calls rows() first so the children match the current adapter data, then returns the first
     * child whose name text equals the given name.
     */
    private static View row(RecyclerView list, String name) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.name) != null && name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void syncListFilterPickSubscribeAndUnsubscribe() throws Exception {
        server = TildesServer.start(0);
        System.setProperty("tildes.server", server);
        // replaceAll keeps only the content of the csrftoken meta tag. Because the leading ".*" is
        // greedy, the last such tag in the page is the one taken.
        String csrf = http("GET", "/login", null, null).replaceAll("(?s).*name=\"csrftoken\" content=\"([^\"]+)\".*", "$1");
        // The GET set the session cookie, and this POST sends the token with it. A login cookie in
        // the reply replaces session.
        http("POST", "/login", "username=alice&password=correct-horse&csrf_token=" + csrf, session);
        Context context = RuntimeEnvironment.getApplication();
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        AccountManager.get(context).setAuthToken(account, "tildes_cookie", session);
        context.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();
        // the CSRF token of the session, as the app keeps it from the last page it loaded
        SessionCookies.getInstance().recordLogin(Tracker.getInstance().generation, "alice", true,
                http("GET", "/", null, session).replaceAll("(?s).*name=\"csrftoken\" content=\"([^\"]+)\".*", "$1"));

        // The provider has to hold the groups before the fragment loads, or the list would start
        // empty.
        new AppTaskRunnable(5).run();

        EventBus.getDefault().register(this);
        // The fragment is hosted in a plain FragmentActivity. commitNow runs the transaction at
        // once, so the binding exists on the next line.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupsFragment fragment = new GroupsFragment();
        Bundle args = new Bundle();
        // The MAIN_NAVIGATE pick context makes a tap post PickGroupsEvent. Always showing the
        // input field puts the filter in reach without the heading button.
        args.putString("com.drarelia.android.tildes.KEY_PICK_GROUP_CONTEXT", "MAIN_NAVIGATE");
        args.putBoolean("com.drarelia.android.tildes.KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT", true);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.binding.groupsList;
        await(() -> rows(list).size() == 5);
        // Five rows: Home, then the three subscribed groups, then music. The list order (comp,
        // games, news, music) differs from the provider's name order, which is checked here.
        assertEquals(List.of("Home", "~comp subscribed", "~games subscribed", "~news subscribed", "~music"), rows(list));

        TextInputEditText filter = (TextInputEditText) fragment.binding.input;
        filter.setText("ga");
        // "ga" leaves only games; Home is filtered out as well.
        await(() -> rows(list).equals(List.of("~games subscribed")));
        filter.setText("zzz");
        // With no match the list is completely empty, heading rows included.
        await(() -> rows(list).isEmpty());
        filter.setText("");
        await(() -> rows(list).size() == 5);

        row(list, "~comp").findViewById(R.id.content).performClick();
        // The pick is checked right after the click with no wait: EventBus delivers on the posting
        // thread by default, and the click happens on the test thread.
        assertEquals(List.of("https://tildes.net/~comp"), picks);

        row(list, "~music").findViewById(R.id.subscribe_toggle).performClick();
        // The row must show the new state before the server is asked, so the request has completed
        // by the time the page is fetched.
        await(() -> rows(list).contains("~music subscribed"));
        assertTrue(subscribedOnServer("music"));

        GroupsListItemViewHolder holder = (GroupsListItemViewHolder) list.getChildViewHolder(row(list, "~news"));
        // The unsubscribe is triggered through the row's popup menu item rather than the toggle.
        // Success shows as the row losing its "subscribed" suffix.
        holder.popupMenu.getMenu().performIdentifierAction(R.id.menu_group_unsubscribe, 0);
        await(() -> rows(list).contains("~news"));
        assertTrue(!subscribedOnServer("news"));
    }

    /** The drawer: MainActivity, logged out, with the groups synced. */
    private MainActivity drawer() throws Exception {
        server = TildesServer.start(0);
        System.setProperty("tildes.server", server);
        new AppTaskRunnable(5).run();
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** The drawer list's Groups heading opens the filter field. */
    @Test
    public void drawerHeadingOpensTheFilter() throws Exception {
        GroupsFragment groups = drawer().getGroupsFragment();
        RecyclerView list = (RecyclerView) groups.binding.groupsList;
        // Lays the list out so the heading row, which holds group_filter_button, is attached and
        // can be found.
        rows(list);
        assertEquals(View.GONE, groups.binding.inputContainer.getVisibility());
        list.findViewById(R.id.group_filter_button).performClick();
        assertEquals(View.VISIBLE, groups.binding.inputContainer.getVisibility());
    }

    /** Logged out, a group row's "Log in for more actions" opens the login screen, whose answer logs the app in. */
    @Test
    public void loggedOutGroupMenuLogsIn() throws Exception {
        MainActivity activity = drawer();
        RecyclerView list = (RecyclerView) activity.getGroupsFragment().binding.groupsList;
        // Waits for all five rows; row() below needs "~comp" to be bound.
        await(() -> rows(list).size() == 5);
        GroupsListItemViewHolder holder = (GroupsListItemViewHolder) list.getChildViewHolder(row(list, "~comp"));
        holder.popupMenu.getMenu().performIdentifierAction(R.id.menu_group_log_in_for_more_actions, 0);
        // A logged-out row's menu offers only logging in, and that item starts CookieLoginActivity
        // for a result.
        ShadowActivity.IntentForResult login = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CookieLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Feeding back RESULT_OK with an account name should end with that name saved as the
        // username, which is how the app counts as logged in.
        Shadows.shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "alice"));
        assertEquals("alice", activity.getSharedPreferences("credentials", 0).getString("username", null));
    }
}
