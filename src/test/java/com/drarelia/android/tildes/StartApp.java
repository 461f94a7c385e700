package com.drarelia.android.tildes;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.chromium.net.impl.JavaUrlRequest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUIModeManager;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import keystorestandin.AndroidKeyStoreStandIn;
import unnamed.ActivityResultHandler;
import unnamed.AppExecutors;
import unnamed.AppThreads;
import unnamed.BackgroundExecutor;
import unnamed.PendingRequests;
import unnamed.SafeActivityResultContract;
import unnamed.TaskExecutors;
import unnamed.TaskRunner;

/**
 * The start command (README): starts the stand-in server unless -Dtildes.server names one, then
 * the app as Android would for the launcher intent, or for a VIEW intent of -Dstart.url; prints
 * the text of the screen and writes it as a PNG (-Dstart.png, default target/start/screen.png).
 * -Dstart.keys=inbox,settings,topics,home,back,... taps those bottom navigation items or the app
 * bar's home button, or presses back; tap:TEXT, tap:@id[#N] and type:@id=TEXT tap a shown view
 * (tap:TEXT also an item of a popup menu in front, or a link in a text whose words are TEXT)
 * (or a menu item) or fill a field, enter:@id presses the keyboard's action on a field, menu:TITLE picks a custom tab's menu
 * item (a comma inside a key is written \,), in order, printing what each does, the toasts and the clipboard's new text; a
 * screen a key starts comes in front, and one that finishes gives way to the one before, with its result; an intent that
 * leaves the app is printed. -Dstart.login=USER:PASSWORD first logs in through the
 * app's login screen; -Dstart.qualifiers=+h1400dp sets Robolectric's device qualifiers. Run with: mvn -B -o test -Dtest=StartApp [-Dstart.url=URL].
 * Not a test of its own: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TildesApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The last custom tab opened (menu:TITLE picks its menu's item), the toasts printed, the clipboard's text. */
    static Intent customTab;
    /**
     * An index into the shown toasts. printNews starts from it, so each toast prints once across
     * all keys.
     */
    static int toastsPrinted;
    /**
     * Null at the start. An empty clipboard therefore prints nothing until something is copied.
     */
    static String clipboard;
    /** The app's night mode that the configuration has (UiModeManager's). */
    static int nightMode;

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
        AndroidKeyStoreStandIn.install(); // the device's keystore, which keeps the session cookie's key
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            // The split is at the first colon, so the password may hold colons. A value without a
            // colon throws here.
            logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }

        // as work-runtime's startup provider does on Android (the build's manifest does not merge it)
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());

        String url = System.getProperty("start.url", "");
        Intent intent = url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The package keeps resolution to the app's own activities.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // -Dstart.activity=.user.CurrentUserProfileActivity starts that activity by name, as `am start -n` does
        String named = System.getProperty("start.activity", "");
        if (!named.isEmpty()) {
            // A leading dot is relative to the package: ".user.X" becomes the package name
            // followed by ".user.X".
            intent = new Intent().setClassName(intent.getPackage(), named.startsWith(".") ? intent.getPackage() + named : named);
        }
        // A named activity skips the manifest's filters.
        Class<? extends Activity> first = named.isEmpty()
                ? resolve(intent) : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(first, intent).setup();
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();

        // shown and requests are pushed and popped together, so the top request is always the one
        // that started the screen in front.
        Deque<Activity> shown = new ArrayDeque<>();
        Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>(); // what started each screen in front
        String keys = System.getProperty("start.keys", "");
        // the first screen settles as each key's does (start: no key pressed)
        for (String key : ("start," + keys).split("(?<!\\\\),")) { // a comma inside a key is written \,
            // Doubled commas leave empty keys, and these are skipped.
            if (key.isEmpty()) {
                continue;
            }
            // Spaces after a separating comma are dropped, and only then does the escape turn back
            // into a comma.
            key = key.stripLeading().replace("\\,", ",");
            if (!key.equals("start")) {
                press(activity, key);
            }
            settle(activity);
            // This is read after every key, since a key (the theme setting) may change it.
            int night = Shadow.<ShadowUIModeManager>extract(activity.getSystemService(UiModeManager.class)).getApplicationNightMode();
            if (night != nightMode) {
                // the app's night mode (Settings, Theme), as the system applies it: the configuration changes, the screen is made again
                nightMode = night;
                // Any mode other than MODE_NIGHT_YES gets the day qualifiers.
                RuntimeEnvironment.setQualifiers(nightMode == UiModeManager.MODE_NIGHT_YES ? "+night" : "+notnight");
                activity.recreate();
                ShadowLooper.idleMainLooper();
            }
            if (activity.isDestroyed()) {
                // made again (recreate): its controller holds the new one
                activity = ((ActivityController<?>) ReflectionHelpers.getField(Shadows.shadowOf(activity), "controller")).get();
                settle(activity);
            }
            ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            Intent started = next != null ? next.intent : null;
            System.out.println("after " + key + ": "
                    + (started == null ? "no activity started" : started.getComponent() == null ? "left the app: " + outside(started)
                            : "started " + started.getComponent().getClassName() + " " + started.getExtras())
                    + (activity.isFinishing() ? ", " + activity.getClass().getSimpleName() + " finishing" : ""));
            // An intent with no component leaves the app and is only printed. The screen in front
            // stays.
            if (started != null && started.getComponent() != null) {
                // the started screen of the app comes in front, as Android shows it (over the one that started it, unless that one finishes)
                if (!activity.isFinishing()) {
                    // Pushed as a pair, so the pop below finds the request that started the screen
                    // being left.
                    shown.push(activity);
                    requests.push(next);
                }
                activity = Robolectric.buildActivity(
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                Shadows.shadowOf(activity).setIsTaskRoot(false); // back finishes it, as the screen behind is in its task
                settle(activity);
            } else if (activity.isFinishing() && !shown.isEmpty()) {
                Activity finished = activity;
                activity = shown.pop();
                ShadowActivity.IntentForResult request = requests.pop();
                // A plain start carries a negative request code and gets no result back.
                if (request.requestCode >= 0) {
                    // started for a result: the screen behind gets it, as Android hands it back
                    Shadows.shadowOf(activity).receiveResult(request.intent,
                            Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
                    settle(activity);
                }
            }
            printNews();
            printScreen(activity);
        }

        File png = new File(System.getProperty("start.png", "target/start/screen.png"));
        // Uses the absolute file, because a bare file name has no parent directory but its
        // absolute form does.
        png.getAbsoluteFile().getParentFile().mkdirs();
        View decor = activity.getWindow().getDecorView();
        // This is the decor's laid-out size. A width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /**
     * Logs in through the app's login screen as its log-in prompts open it (BaseListFragment's contract
     * and result handler): fills its fields and taps log in; its result (the account and its session
     * cookie stored) goes to the prompts' result handler, which saves the name (LoginManager.saveUsername).
     */
    static void logIn(String username, String password) throws InterruptedException {
        SafeActivityResultContract prompt = new SafeActivityResultContract(24, null, null);
        CookieLoginActivity login = Robolectric.buildActivity(CookieLoginActivity.class,
                prompt.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        login.binding.usernameInput.setText(username);
        login.binding.passwordInput.setText(password);
        login.binding.loginButton.performClick();
        // Allows up to 15 s of wall time for the login request. The looper is idled every 20 ms so
        // that its result gets delivered.
        long end = System.currentTimeMillis() + 15000;
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Object name = prompt.parseResult(Shadows.shadowOf(login).getResultCode(), Shadows.shadowOf(login).getResultIntent());
        // The loop also ends at the time limit with the login screen still open, and that case
        // lands here too.
        if (name == null) {
            printNews();
            printScreen(login);
            throw new IllegalStateException("login as " + username + " failed");
        }
        new ActivityResultHandler(3).onActivityResult(name);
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
        // Only a strictly higher match replaces best, so on a tie the earlier match of the list
        // wins.
        ResolveInfo best = matches.get(0);
        for (ResolveInfo match : matches) {
            if (match.match > best.match) {
                best = match;
            }
        }
        System.out.println("intent " + intent + " -> " + best.activityInfo.name);
        return (Class<? extends Activity>) Class.forName(best.activityInfo.name);
    }

    static void press(Activity activity, String key) throws Exception {
        // "home" and "back" are checked before the prefixed keys. Any key that matches none of
        // them falls through to the bottom navigation.
        if (key.equals("home")) {
            // the app bar's home (drawer or up) button
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
            return;
        }
        if (key.equals("back")) {
            // the key goes to the window in front: a dialog that shows, else the activity
            Dialog dialog = dialog(activity);
            if (dialog != null) {
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            return;
        }
        if (key.startsWith("enter:@")) {
            // the keyboard's action key on that field (Enter where the field has no action listener)
            TextView field = (TextView) shown(key.substring(7), activity, true, 0);
            Shadow.<ShadowViewRootImpl>extract(field.getViewRootImpl()).callWindowFocusChanged(true); // its window is in front
            field.requestFocus();
            // Only the action bits of imeOptions are passed, without flags such as
            // IME_FLAG_NO_EXTRACT_UI.
            field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            return;
        }
        if (key.startsWith("menu:")) {
            // the item of that title of the custom tab's menu: the browser sends its PendingIntent with the page's URL
            for (Bundle item : customTab.<Bundle>getParcelableArrayListExtra("android.support.customtabs.extra.MENU_ITEMS")) {
                if (key.substring(5).equals(item.getString("android.support.customtabs.customaction.MENU_ITEM_TITLE"))) {
                    item.<PendingIntent>getParcelable("android.support.customtabs.customaction.PENDING_INTENT")
                            .send(activity, 0, new Intent().setData(customTab.getData()));
                }
            }
            return;
        }
        if (key.startsWith("type:@")) {
            // The split is at the first '=', so the typed text may hold '='. A key without one
            // throws.
            int eq = key.indexOf('=');
            EditText field = (EditText) shown(key.substring(6, eq), activity, true, 0);
            field.setText(key.substring(eq + 1));
            field.setSelection(field.length()); // the cursor after the typed text
            return;
        }
        if (key.startsWith("tap:")) {
            String target = key.substring(4);
            // "#N" counts from 0, so "@id#1" is the second shown view with that id. Only "@" keys
            // use the split, so a text key may hold '#'.
            String[] name = target.split("#");
            // A popup menu in front takes the tap before any view behind it.
            ListView items = popupMenu();
            for (int i = 0; items != null && i < items.getCount(); i++) {
                // a popup menu in front (the rows' more-actions and share menus): its item of that title
                Object item = items.getAdapter().getItem(i);
                if (item instanceof MenuItem && target.contentEquals(((MenuItem) item).getTitle())) {
                    // The view argument is null: the menu's list handles the click by position and
                    // id alone.
                    items.performItemClick(null, i, items.getItemIdAtPosition(i));
                    return;
                }
            }
            View view = target.startsWith("@")
                    ? shown(name[0].substring(1), activity, true, name.length > 1 ? Integer.parseInt(name[1]) : 0)
                    : shown(target, activity, false, 0);
            // Only "@" keys fall back to the menu. A text key tries links instead.
            if (view == null && target.startsWith("@")) {
                // not a view: an item of the options menu (the app bar's, or the activity's own)
                int id = activity.getResources().getIdentifier(name[0].substring(1), "id", activity.getPackageName());
                Toolbar toolbar = find(activity.getWindow().getDecorView(), Toolbar.class);
                // The app bar's menu is tried first, and otherwise the activity's options menu.
                Menu menu = toolbar != null ? toolbar.getMenu() : Shadows.shadowOf(activity).getOptionsMenu();
                MenuItem item = menu != null ? menu.findItem(id) : null;
                if (item == null) {
                    System.out.println("no shown view and no menu item " + target + " (tried as a menu item anyway)");
                    item = new RoboMenuItem(id);
                }
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                return;
            }
            // A text key with no matching view tries a link. Either way, no view is tapped after
            // that.
            if (view == null && !tapLink(activity.getWindow().getDecorView(), target)) {
                System.out.println("no shown view " + target);
            }
            if (view == null) {
                return;
            }
            // Climbs to the nearest clickable ancestor, as a tap on a label reaches its row. A row
            // of a list is handed to the list instead.
            while (!view.isClickable() && view.getParent() instanceof View) {
                if (view.getParent() instanceof AdapterView) {
                    // a row of a list (a list dialog's items): the list takes the tap
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    return;
                }
                view = (View) view.getParent();
            }
            // Checked on the clickable view that was reached, not on the view that matched.
            if (!view.isEnabled()) {
                System.out.println(target + " is disabled: the tap is refused");
                return;
            }
            view.performClick();
            return;
        }
        // For example, "inbox" taps menu_nav_inbox. An unknown name gives id 0, so findViewById
        // finds nothing and the tap throws.
        BottomNavigationView navigation = find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        int id = activity.getResources().getIdentifier("menu_nav_" + key, "id", activity.getPackageName());
        navigation.findViewById(id).performClick();
    }

    /**
     * Waits for the requests in flight (and the tasks on the app's executors) before each of about half a second of frames,
     * so that slides and drawers settle: Robolectric does not draw, so each view's scroll animation is stepped by hand.
     * Frames go on while a task of the main thread is due within 1.6 s of the key: the app's delayed hand-overs (a
     * refreshed list's items after the long animation time, the compose screen's close 1.5 s after "Message sent") run
     * before the screen is printed; a snackbar, shown 1.5 s at the least, still shows.
     */
    static void settle(Activity activity) throws Exception {
        // 15 s of wall time bound the waits for busy work, whatever the looper's clock reads.
        long end = System.currentTimeMillis() + 15000;
        // This is on the looper's clock, which idleFor advances 16 ms per frame.
        long last = SystemClock.uptimeMillis() + 1600;
        for (int frame = 0; ; frame++) {
            ShadowLooper.idleMainLooper();
            while (busy() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(); // requests in flight (a vote's work) and the tasks' results answer first
            }
            long next = Shadows.shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis(); // 0: none
            // Settling takes at least 30 frames, which is 480 ms. Each frame moves the clock by 16
            // ms, so after about 100 frames any task still due lies past the mark, and the loop
            // ends.
            if (frame >= 30 && (next == 0 || next > last)) {
                return;
            }
            // Steps each scroll animation before the clock moves, so it advances once per frame.
            computeScroll(activity.getWindow().getDecorView());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Whether a request is in flight or a task runs on one of the app's executors; a one-at-a-time queue is waited
     * for (a task queued behind its tasks runs).
     */
    static boolean busy() throws Exception {
        // A null executor is skipped. Any executor that is not a pool must be an ExecutorService,
        // or the cast below fails.
        for (Executor executor : new Executor[] {TaskExecutors.network, AppExecutors.background, TaskRunner.executor,
                BackgroundExecutor.executor, ReflectionHelpers.getField(AppThreads.network, "threads"), // Cronet's callbacks
                ReflectionHelpers.getStaticField(JavaUrlRequest.class, "NETWORK"), // the Cronet stand-in's requests
                TaskRunner.serialExecutor, TaskExecutors.serialExecutor}) {
            if (executor instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
                // Both counts only approximate the pool's state, so settle asks again after every
                // sleep.
                if (pool.getTaskCount() > pool.getCompletedTaskCount()) {
                    return true;
                }
            } else if (executor != null) {
                ((ExecutorService) executor).submit(() -> { }).get(15, TimeUnit.SECONDS); // runs once the tasks before it have
            }
        }
        // Checked only after the executors have drained.
        return !PendingRequests.pendingRequests.isEmpty();
    }

    /**
     * Every view in the tree gets its scroll step, whether it is shown or not.
     */
    static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                computeScroll(group.getChildAt(i));
            }
        }
    }

    /**
     * Depth-first, with the view itself checked before its children. The first match wins, and the
     * result is null if none matches.
     */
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
        Dialog dialog = dialog(activity);
        // The dialog's decor is pushed in front of the activity's, so a view in the dialog matches
        // first.
        Deque<View> views = new ArrayDeque<>(List.of(activity.getWindow().getDecorView()));
        if (dialog != null) {
            views.push(dialog.getWindow().getDecorView());
        }
        while (!views.isEmpty()) {
            View view = views.poll();
            // A hidden view hides its whole subtree, because its children are never queued.
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            boolean match = byId ? view.getId() == id
                    : (view instanceof TextView && name.equals(((TextView) view).getText().toString().replaceAll("[\u200e\u200f]", "")))
                            || name.contentEquals(String.valueOf(view.getContentDescription()));
            // index counts down only on matches: with index 2, the third match is returned.
            if (match && index-- == 0) {
                return view;
            }
            // Children are pushed last to first, so the first child is polled next. This gives a
            // depth-first walk in layout order.
            for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
                views.push(((ViewGroup) view).getChildAt(i)); // in the order printScreen shows them
            }
        }
        return null;
    }

    /** The list of a popup menu that shows, or null. */
    static ListView popupMenu() {
        // Only the latest popup window is looked at. An older popup that still shows is not.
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
                // The span's own text must equal the words in full. The first such link in tree
                // order is tapped.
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
        Dialog dialog = dialog(activity);
        if (dialog != null) {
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

    /** The activity's dialog in front: the newest that shows (when one closes, the one behind it is in front again), or null. */
    static Dialog dialog(Activity activity) {
        Dialog front = null;
        // The last list entry that shows and belongs to this activity wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ownedBy(dialog.getContext(), activity)) {
                front = dialog;
            }
        }
        return front;
    }

    /**
     * An intent that leaves the app: its action, data, text, a chooser's inner intent; a custom tab's menu items,
     * which the key menu:TITLE picks.
     */
    static String outside(Intent intent) {
        // A chooser carries the intent it offers in EXTRA_INTENT. That intent is printed nested,
        // and so on for deeper ones.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        StringBuilder text = new StringBuilder(intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (intent.hasExtra(Intent.EXTRA_TEXT) ? " text=" + intent.getStringExtra(Intent.EXTRA_TEXT) : "")
                + (inner != null ? " of " + outside(inner) : ""));
        if (intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            // Kept for later "menu:" keys. A later custom tab replaces it.
            customTab = intent;
            text.append(" (custom tab; menu:");
            List<Bundle> items = intent.getParcelableArrayListExtra("android.support.customtabs.extra.MENU_ITEMS");
            for (Bundle item : items != null ? items : List.<Bundle>of()) {
                text.append(" ").append(item.getString("android.support.customtabs.customaction.MENU_ITEM_TITLE"));
            }
            text.append(")");
        }
        return text.toString();
    }

    /** The toasts shown since the last key, and the clipboard's text when it changed. */
    static void printNews() {
        List<Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            // The toast's text is read from a field of its shadow by reflection.
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
        }
        ClipData clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).getPrimaryClip();
        // Only the first item is read. An item without text gives the string "null".
        String copied = clip != null ? String.valueOf(clip.getItemAt(0).getText()) : null;
        if (!Objects.equals(copied, clipboard)) {
            System.out.println("clipboard: " + copied);
            clipboard = copied;
        }
    }

    /** Whether a dialog's context is the activity's (a dialog of a screen behind is not in front). */
    static boolean ownedBy(Context context, Activity activity) {
        // The activity is itself a ContextWrapper, so the walk stops on it by identity before
        // unwrapping further.
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    static void printTexts(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty text prints no blank line.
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
