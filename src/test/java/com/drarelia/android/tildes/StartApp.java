package com.drarelia.android.tildes;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.drarelia.android.tildes.login.cookie.CookieLoginActivity;

import androidx.appcompat.widget.Toolbar;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import keystorestandin.AndroidKeyStoreStandIn;
import unnamed.AppExecutors;
import unnamed.LoginManager;
import unnamed.PendingRequests;
import unnamed.TaskExecutors;

/**
 * The start command (README): starts the stand-in server unless -Dtildes.server names one, then
 * the app as Android would for the launcher intent, or for a VIEW intent of -Dstart.url; prints
 * the text of the screen and writes it as a PNG (-Dstart.png, default target/start/screen.png).
 * -Dstart.keys=inbox,settings,topics,home,back,... taps those bottom navigation items or the app
 * bar's home button, or presses back; tap:TEXT, tap:@id[#N] and type:@id=TEXT tap a shown view
 * (tap:TEXT also an item of a popup menu in front, or a link in a text whose words are TEXT)
 * (or a menu item) or fill a field, in order, printing what each does; a screen a key starts comes in front, and one that finishes
 * gives way to the one before. -Dstart.login=USER:PASSWORD first logs in through the
 * app's login screen; -Dstart.qualifiers=+h1400dp sets Robolectric's device qualifiers. Run with: mvn -B -o test -Dtest=StartApp [-Dstart.url=URL].
 * Not a test of its own: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TildesApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("tildes.server") == null && System.getenv("TILDES_SERVER") == null) {
            // the stand-in server is a test source root of the build (stubs/tildes-server)
            System.setProperty("tildes.server", tildesserver.TildesServer.start(0));
        }
        System.out.println("tildes.server = " + System.getProperty("tildes.server", System.getenv("TILDES_SERVER")));
        if (!System.getProperty("start.qualifiers", "").isEmpty()) {
            // Robolectric's device qualifiers, e.g. +h1400dp for a screen tall enough for the comments
            RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers"));
        }
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }

        // as work-runtime's startup provider does on Android (the build's manifest does not merge it)
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());

        String url = System.getProperty("start.url", "");
        Intent intent = url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // -Dstart.activity=.user.CurrentUserProfileActivity starts that activity by name, as `am start -n` does
        String named = System.getProperty("start.activity", "");
        if (!named.isEmpty()) {
            intent = new Intent().setClassName(intent.getPackage(), named.startsWith(".") ? intent.getPackage() + named : named);
        }
        Class<? extends Activity> first = named.isEmpty()
                ? resolve(intent) : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(first, intent).setup();
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        printScreen(activity);

        Deque<Activity> shown = new ArrayDeque<>();
        String keys = System.getProperty("start.keys", "");
        for (String key : keys.split(",")) {
            if (key.isEmpty()) {
                continue;
            }
            press(activity, key.trim());
            settle(activity);
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            System.out.println("after " + key + ": "
                    + (started != null ? "started " + started.getComponent().getClassName() + " " + started.getExtras() : "no activity started")
                    + (activity.isFinishing() ? ", " + activity.getClass().getSimpleName() + " finishing" : ""));
            if (started != null && started.getComponent() != null) {
                // the started screen of the app comes in front, as Android shows it
                shown.push(activity);
                activity = Robolectric.buildActivity(
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                Shadows.shadowOf(activity).setIsTaskRoot(false); // back finishes it, as the screen behind is in its task
                settle(activity);
            } else if (activity.isFinishing() && !shown.isEmpty()) {
                activity = shown.pop();
            }
            printScreen(activity);
        }

        File png = new File(System.getProperty("start.png", "target/start/screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /**
     * Logs in through the app's login screen: fills its fields and taps log in; once it answers
     * (the account and its session cookie stored), the name is saved as the app's log-in prompts'
     * result does (LoginManager.saveUsername).
     */
    static void logIn(String username, String password) throws InterruptedException {
        AndroidKeyStoreStandIn.install();
        CookieLoginActivity login = Robolectric.buildActivity(CookieLoginActivity.class).setup().get();
        login.binding.usernameInput.setText(username);
        login.binding.passwordInput.setText(password);
        login.binding.loginButton.performClick();
        long end = System.currentTimeMillis() + 15000;
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Intent result = Shadows.shadowOf(login).getResultIntent();
        if (result == null) {
            printScreen(login);
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            throw new IllegalStateException("login as " + username + " failed");
        }
        LoginManager.saveUsername(result.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        ShadowLooper.idleMainLooper();
        System.out.println("logged in as " + username);
    }

    /**
     * The activity the intent starts: the match of the manifest's filters that fits best (a filter
     * naming the host before one naming only the scheme), as Android ranks them.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        if (matches.isEmpty()) {
            throw new IllegalStateException("no activity of the manifest takes " + intent);
        }
        ResolveInfo best = matches.get(0);
        for (ResolveInfo match : matches) {
            if (match.match > best.match) {
                best = match;
            }
        }
        System.out.println("intent " + intent + " -> " + best.activityInfo.name);
        return (Class<? extends Activity>) Class.forName(best.activityInfo.name);
    }

    static void press(Activity activity, String key) {
        if (key.equals("home")) {
            // the app bar's home (drawer or up) button
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
            return;
        }
        if (key.equals("back")) {
            // the key goes to the window in front: a dialog that shows, else the activity
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && ownedBy(dialog.getContext(), activity)) {
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            return;
        }
        if (key.startsWith("type:@")) {
            int eq = key.indexOf('=');
            ((TextView) shown(key.substring(6, eq), activity, true, 0)).setText(key.substring(eq + 1));
            return;
        }
        if (key.startsWith("tap:")) {
            String target = key.substring(4);
            String[] name = target.split("#");
            ListView items = popupMenu();
            for (int i = 0; items != null && i < items.getCount(); i++) {
                // a popup menu in front (the rows' more-actions and share menus): its item of that title
                Object item = items.getAdapter().getItem(i);
                if (item instanceof MenuItem && target.contentEquals(((MenuItem) item).getTitle())) {
                    items.performItemClick(null, i, items.getItemIdAtPosition(i));
                    return;
                }
            }
            View view = target.startsWith("@")
                    ? shown(name[0].substring(1), activity, true, name.length > 1 ? Integer.parseInt(name[1]) : 0)
                    : shown(target, activity, false, 0);
            if (view == null && target.startsWith("@")) {
                // not a view: an item of the options menu (the app bar's, or the activity's own)
                int id = activity.getResources().getIdentifier(name[0].substring(1), "id", activity.getPackageName());
                Toolbar toolbar = find(activity.getWindow().getDecorView(), Toolbar.class);
                Menu menu = toolbar != null ? toolbar.getMenu() : Shadows.shadowOf(activity).getOptionsMenu();
                MenuItem item = menu != null ? menu.findItem(id) : null;
                if (item == null) {
                    System.out.println("no shown view and no menu item " + target + " (tried as a menu item anyway)");
                    item = new RoboMenuItem(id);
                }
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                return;
            }
            if (view == null && !tapLink(activity.getWindow().getDecorView(), target)) {
                System.out.println("no shown view " + target);
            }
            if (view == null) {
                return;
            }
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            return;
        }
        BottomNavigationView navigation = find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        int id = activity.getResources().getIdentifier("menu_nav_" + key, "id", activity.getPackageName());
        navigation.findViewById(id).performClick();
    }

    /**
     * Waits for the requests in flight (and the tasks on the app's executors), then lets about half a second of frames pass, so that slides and drawers settle: Robolectric does
     * not draw, so each view's scroll animation is stepped by hand.
     */
    static void settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while ((!PendingRequests.pendingRequests.isEmpty() || busy(TaskExecutors.network) || busy(AppExecutors.background))
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); // requests in flight (a vote's work) answer first
            Thread.sleep(20);
        }
        for (int frame = 0; frame < 30; frame++) {
            computeScroll(activity.getWindow().getDecorView());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Whether the app's executor runs a task (a request whose answer the screen waits for). */
    static boolean busy(ExecutorService executor) {
        return ((ThreadPoolExecutor) executor).getActiveCount() > 0;
    }

    static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                computeScroll(group.getChildAt(i));
            }
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The index-th shown view with the resource id of that name (byId), or whose text or content
     * description is that text, in a dialog in front, else in the activity's window; null if none.
     */
    static View shown(String name, Activity activity, boolean byId, int index) {
        int id = byId ? activity.getResources().getIdentifier(name, "id", activity.getPackageName()) : 0;
        Dialog dialog = ShadowDialog.getLatestDialog();
        Deque<View> views = new ArrayDeque<>(List.of(activity.getWindow().getDecorView()));
        if (dialog != null && dialog.isShowing() && ownedBy(dialog.getContext(), activity)) {
            views.push(dialog.getWindow().getDecorView());
        }
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            boolean match = byId ? view.getId() == id
                    : (view instanceof TextView && name.equals(((TextView) view).getText().toString().replaceAll("[\u200e\u200f]", "")))
                            || name.contentEquals(String.valueOf(view.getContentDescription()));
            if (match && index-- == 0) {
                return view;
            }
            for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
                views.push(((ViewGroup) view).getChildAt(i)); // in the order printScreen shows them
            }
        }
        return null;
    }

    /** The list of a popup menu that shows, or null. */
    static ListView popupMenu() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? find(popup.getContentView(), ListView.class) : null;
    }

    /** Taps a link in a shown text whose linked words are that text, as a tap on them does. */
    static boolean tapLink(View view, String words) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (words.contentEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)))) {
                    link.onClick(view);
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapLink(((ViewGroup) view).getChildAt(i), words)) {
                return true;
            }
        }
        return false;
    }

    /** The activity, then each shown text of the screen, one a line, indented by depth. */
    static void printScreen(Activity activity) {
        System.out.println("=== " + activity.getClass().getName() + " ===");
        printTexts(activity.getWindow().getDecorView(), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownedBy(dialog.getContext(), activity)) {
            System.out.println("--- dialog ---");
            printTexts(dialog.getWindow().getDecorView(), 0);
        }
        ListView items = popupMenu();
        if (items != null) {
            System.out.println("--- menu ---");
            for (int i = 0; i < items.getCount(); i++) {
                System.out.println(((MenuItem) items.getAdapter().getItem(i)).getTitle());
            }
        }
        System.out.println("===");
    }

    /** Whether a dialog's context is the activity's (a dialog of a screen behind is not in front). */
    static boolean ownedBy(Context context, Activity activity) {
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    static void printTexts(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), depth + 1);
            }
        }
    }
}
