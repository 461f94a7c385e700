/*
 * Runs one of several unrelated jobs chosen by opcode. The three untyped argument slots mean
 * different things for each opcode, as set by the constructor that filled them. Opcode 0 fetches a
 * login token and hands it to a login activity on its UI thread. Opcode 1 delivers a redirect
 * callback, and opcode 2 steps a fling and re-posts itself each frame. Opcode 3 sends a crash
 * report and then sleeps for a backoff delay, opcode 4 posts a background call's result to a
 * handler, and the rest delegate to ServiceClient.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout$BaseBehavior;
import com.drarelia.android.tildes.login.cookie.CookieLoginActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.impl.CronetUrlRequest;

public final class ActionTask implements Runnable {
    // Selects which task run() performs.
    public final int opcode;
    /**
     * The slots are public and non-final so they can be assigned after construction; each case
     * casts them to the types it expects, so an opcode paired with the wrong arguments fails with
     * ClassCastException.
     */
    public Object arg1;
    public Object arg2;
    public Object arg3;

    @Override
    public final void run() {
        int opcode = this.opcode;
        switch (opcode) {
            case 0: {
                String token = null;
                try {
                    AccountManager accountManager = (AccountManager) this.arg2;
                    Account account = (Account) this.arg3;
                    int mode = AuthTokens.mode;
                    String password = accountManager.getPassword(account);
                    // When the account has no stored password, no token is fetched and nothing is
                    // posted.
                    if (password != null) {
                        token = AuthTokens.fetchToken(accountManager, account, password);
                    }
                } catch (Exception e) {
                    // Any failure while reading the password or fetching the token ends the task
                    // without contacting the activity.
                    Logger.log(new Object[0]);
                    return;
                }
                if (!TextUtils.isEmpty(token)) {
                    // The activity is held weakly, so if it has already been collected the token
                    // is dropped.
                    CookieLoginActivity activity = (CookieLoginActivity) ((WeakReference) this.arg1).get();
                    if (activity != null) {
                        activity.runOnUiThread(new LoginResultTask(activity, token, 1));
                    }
                }
                return;
            }
            case 1: {
                CronetUrlRequest request = (CronetUrlRequest) this.arg3;
                // e() runs before the lock is taken; under the lock on f, the callback is skipped
                // if h() is true, otherwise d is set, and the listener is then called outside the
                // lock.
                request.e();
                synchronized (request.f) {
                    if (request.h()) {
                        return;
                    }
                    request.d = true;
                }
                try {
                    request.j.onRedirectReceived(request, (ResponseInfo) this.arg1, (String) this.arg2);
                } catch (Exception e) {
                    // An exception thrown by the listener is passed to c together with the request
                    // instead of escaping run().
                    CronetUrlRequest.c(request, e);
                }
                return;
            }
            case 2: {
                CoordinatorLayout parent = (CoordinatorLayout) this.arg1;
                AppBarLayout$BaseBehavior behavior = (AppBarLayout$BaseBehavior) this.arg3;
                View child = (View) this.arg2;
                if (child != null) {
                    OverScroller scroller = behavior.d_2;
                    if (scroller != null) {
                        // While the scroller is still moving, its current Y is applied and this
                        // same task is queued for the next animation frame, so the case loops
                        // until the fling ends; a null child or scroller stops it at once.
                        if (scroller.computeScrollOffset()) {
                            behavior.F(parent, child, behavior.d_2.getCurrY());
                            child.postOnAnimation(this);
                        } else {
                            // When the fling has ended, the child must be an AppBarView; G is
                            // called, and the lifted state is refreshed only when lift-on-scroll
                            // is on.
                            AppBarView appBar = (AppBarView) child;
                            behavior.G(parent, appBar);
                            if (appBar.liftOnScroll) {
                                appBar.setLifted(appBar.shouldLift(AppBarLayout$BaseBehavior.A(parent)));
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                Object[] formatArgs = new Object[1];
                ReportQueue queue = (ReportQueue) this.arg3;
                CrashReport report = (CrashReport) this.arg1;
                queue.sendReport(report, (CompletionSource) this.arg2);
                ((AtomicInteger) queue.stats.counter).set(0);
                // The delay is base raised to attemptCount, times 60000/rate ms, capped at
                // 3,600,000 ms. With rate 1, base 2 and 3 attempts it is 8 × 60000 = 480000 ms,
                // logged as 480.00 s. A rate of 0 gives an infinite interval, which the cap turns
                // into one hour.
                double interval = 60000.0 / queue.rate;
                double delayMs = Math.min(3.6E06, Math.pow(queue.base, queue.attemptCount()) * interval);
                StringBuilder builder = new StringBuilder("Delay for: ");
                Locale locale = Locale.US;
                formatArgs[0] = delayMs / 1000.0;
                String message = builder.append(String.format(locale, "%.2f", formatArgs)).append(" s for report: ")
                        .append(report.reportId).toString();
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    Thread.sleep((long) delayMs);
                } catch (InterruptedException e) {}
                return;
            }
            case 4: {
                Object result = null;
                // A failed call posts a null result.
                try {
                    result = ((BackgroundCall) this.arg1).call();
                } catch (Exception e) {}
                ResultHandler handler = (ResultHandler) this.arg2;
                ((Handler) this.arg3).post(new DispatchTask(17, handler, result));
                return;
            }
            case 5:
                ServiceClient.executeRequest((ServiceClient) this.arg1, (ServiceRequest) this.arg2,
                        (ServiceRequestListener) this.arg3);
                return;
            case 6:
                ServiceClient.executeItemRequest((ServiceClient) this.arg1, (ItemRequest) this.arg2,
                        (ItemRequestListener) this.arg3);
                return;
            // Any opcode outside 0 to 6 ends up here.
            default:
                ServiceClient.executeDefaultItemRequest((ServiceClient) this.arg1, (ItemRequest) this.arg2,
                        (ItemRequestListener) this.arg3);
                return;
        }
    }

    /**
     * Sets opcode 0 and wraps the activity in a WeakReference so that a pending task does not keep
     * it reachable.
     */
    public ActionTask(CookieLoginActivity cookieLoginActivity, AccountManager accountManager, Account account) {
        this.opcode = 0;
        this.arg1 = new WeakReference(cookieLoginActivity);
        this.arg2 = accountManager;
        this.arg3 = account;
    }

    /**
     * Stores client, request and listener in arg1, arg2 and arg3, the order that case 5, case 6
     * and the default case read them.
     */
    public ActionTask(ServiceClient client, Object request, Object listener, int opcode) {
        this.opcode = opcode;
        this.arg1 = client;
        this.arg2 = request;
        this.arg3 = listener;
    }

    /**
     * Puts target in arg3 and the other two objects in arg1 and arg2, matching cases 1 to 3, which
     * read their main object from arg3.
     */
    public ActionTask(Object target, Object first, Object second, int opcode) {
        this.opcode = opcode;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = target;
    }

    /**
     * Sets opcode 4 and leaves every argument null, so the call, handler and handler target must
     * be assigned before run().
     */
    public ActionTask() {
        this.opcode = 4;
    }
}
