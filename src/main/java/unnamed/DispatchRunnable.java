/*
 * Carries one deferred action as a Runnable. The kind code fixed at construction picks which case
 * of run() executes, and that case casts target and argument to the types it needs before acting
 * on them. Callers must pair each kind with matching object types, or run() fails with
 * ClassCastException. Kinds 0 through 28 each have their own case. Any other kind falls to the
 * default, which builds and starts a network request and reports start failures to its callback.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.drarelia.android.tildes.login.cookie.CookieLoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.chromium.net.NetworkChangeNotifierAutoDetect;
import org.chromium.net.ProxyChangeListener;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlRequest;
import org.chromium.net.impl.CronetUrlRequestContext;
import org.chromium.net.impl.ProxyCallbackRequestImpl;

public final class DispatchRunnable implements  Runnable{
    /**
     * Receiver of the action; its real type depends on taskKind.
     */
    public final Object target;
    /**
     * Data handed to or used with the target; its type also depends on taskKind.
     */
    public final Object argument;
    /**
     * Selects the case in run(); it never changes after construction.
     */
    public final int taskKind;

    /**
     * Always uses kind 14, which records the exception as a non-fatal event for the reporter's
     * open session.
     */
    public DispatchRunnable(CrashReporter state, Throwable exception) {
        this.taskKind = 14;

        Map<String, String> metadata = Collections.EMPTY_MAP;
        this.target = state;
        this.argument = exception;
    }

    /**
     * General form: kind must match the types that its case in run() expects for holder and
     * payload.
     */
    public DispatchRunnable(int kind, Object holder, Object payload) {
        this.taskKind=kind;
        this.target=holder;
        this.argument=payload;
    }

    @Override
    public final void run() {

        switch (this.taskKind) {

            case (27): {
                ListContainer container = (ListContainer) this.target;
                BaseListFragment fragment = (BaseListFragment) this.argument;

                // Does nothing if the fragment is not added when this runs, which can differ from
                // when the task was posted.
                if (fragment.isAdded()) {
                    fragment.onListUpdated(container.items);
                    fragment.showList();
                }
                return;
            }

            case 0: {
                ((ViewGroup) this.target).setLayoutTransition((LayoutTransition) this.argument);
                return;
            }

            case 1: {
                CompatUtils.applySparseStates((SparseStateHolder) this.target, (LongSparseArray) this.argument);
                return;
            }

            case 2: {
                RequestFinishedInfo.Listener cronetCallback = (RequestFinishedInfo.Listener) this.target;
                FinishedRequestInfo info = (FinishedRequestInfo) this.argument;
                // Exceptions from the listener are logged instead of propagated, so a failing
                // observer does not break the thread running this task.
                try {
                    cronetCallback.onRequestFinished(info);
                } catch (Exception e) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", e);
                }
                return;
            }

            case 3: {
                SerialExecutor taskRunner = (SerialExecutor) this.target;
                Runnable work = (Runnable) this.argument;
                try {
                    work.run();
                } finally {
                    taskRunner.scheduleNext();
                }
                return;
            }

            case 4: {
                ((View) this.target).removeOnLayoutChangeListener((LayoutChangeWatcher) this.argument);
                return;
            }

            case 5: {
                TopicCommentsFragment fragment = (TopicCommentsFragment) this.target;
                ArrayList images = (ArrayList) this.argument;
                int flags = TopicCommentsFragment.NO_FLAGS;
                fragment.submitItems(images);
                return;
            }

            case 6: {
                NotificationsFragment fragment = (NotificationsFragment) this.target;
                ArrayList images = (ArrayList) this.argument;
                int position = NotificationsFragment.INITIAL_POSITION;
                fragment.onListUpdated(images);
                return;
            }

            case 7: {
                FindCommentController controller = (FindCommentController) this.target;
                Integer offset = controller.getMatchOffset((SearchMatch) this.argument);
                // A null offset means none was found; only a positive offset scrolls the list,
                // vertically by that amount.
                if (offset != null && offset > 0) {
                    controller.recyclerView.scrollBy(0, offset);
                }
                return;
            }

            case 8: {
                TaskPool pool = (TaskPool) this.target;
                QueuedTask runnable = (QueuedTask) this.argument;
                // The queued task is wrapped together with its pool and handed to the pool's
                // executor.
                pool.executor.execute(new PoolTask(runnable, pool));
                return;
            }

            case 9: {
                ObserverSource source = (ObserverSource) this.target;
                ValueProvider value = (ValueProvider) this.argument;
                // Only the first provide succeeds; a later one is reported as an error and leaves
                // the stored provider unchanged.
                if (source.provider == ObserverSource.NOT_PROVIDED) {
                    ProviderObserver observer;
                    // Taking and clearing the pending observer happens under the same lock as
                    // storing the provider, so a given observer is handed out only once; the
                    // notification itself runs after the lock is released.
                    synchronized (source) {
                        observer = source.pendingObserver;
                        source.pendingObserver = null;
                        source.provider = value;
                    }
                    observer.onProvided(value);
                } else {
                    ErrorLog.error("provide() can be called only once.");
                }
                return;
            }

            case 10: {
                DeferredSet resolver = (DeferredSet) this.target;
                ValueProvider value = (ValueProvider) this.argument;
                synchronized (resolver) {
                    // A null values set means values are not gathered yet, so the provider is
                    // queued for later; otherwise its value is added at once. Both branches hold
                    // the resolver's lock.
                    if (resolver.values == null) {
                        resolver.pendingProviders.add(value);
                    } else {
                        resolver.values.add(value.getValue());
                    }
                }
                return;
            }

            case 11: {
                InboxConversationsFragment fragment = (InboxConversationsFragment) this.target;
                ArrayList images = (ArrayList) this.argument;
                int state = InboxConversationsFragment.DEFAULT_FLAG;
                fragment.onListUpdated(images);
                return;
            }

            case 12: {
                CookieLoginActivity activity = (CookieLoginActivity) this.target;
                Intent intent = (Intent) this.argument;
                if (activity.binding != null) {
                    ((CircularProgressIndicator) activity.binding.progressIndicator).setVisibility(8);
                    KeyboardHelper.hideKeyboard((TextInputEditText) activity.binding.cookieInput);
                }
                activity.resultBundle = intent.getExtras();
                // -1 is Activity.RESULT_OK; the intent's extras are kept on the activity before it
                // returns the intent and finishes.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }

            case 13: {
                SessionController auth = (SessionController) this.target;
                String message = (String) this.argument;
                auth.writeSessionFlag(message, Boolean.FALSE);
                return;
            }

            case 14: {
                CrashReporter state = (CrashReporter) this.target;
                Throwable exception = (Throwable) this.argument;
                Map<String, String> metadata = Collections.EMPTY_MAP;

                SessionController handler = state.controller;
                Thread thread = Thread.currentThread();
                handler.getClass();
                long nowMillis = System.currentTimeMillis();
                CrashHandler registrationCall = handler.crashHandler;
                // A crash that is already being handled suppresses this non-fatal report.
                if (registrationCall != null && registrationCall.handlingCrash.get()) {
                    return;
                }

                // Event times are whole seconds, truncated: 12,345 ms becomes 12 s.
                long nowSeconds = nowMillis / 1000;
                String sessionId = handler.currentSessionId();
                // Without an open session there is nothing to attach the event to, so it is
                // dropped with a warning.
                if (sessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    return;
                }

                EventMetadata metadataObj = new EventMetadata(sessionId, nowSeconds, metadata);
                ReportCoordinator printer = handler.reportCoordinator;
                printer.getClass();
                String message = "Persisting non-fatal event for session ".concat(sessionId);
                // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }
                printer.persistEvent(exception, thread, "error", metadataObj, false);
                return;
            }

            case 15: {
                TunnelCallbackWrapper proxy = (TunnelCallbackWrapper) this.target;
                ProxyCallbackRequestImpl request = (ProxyCallbackRequestImpl) this.argument;
                HashSet set = CronetUrlRequestContext.y;
                proxy.callback.onBeforeTunnelRequest(request);
                return;
            }

            case 16: {
                PriorityThreadFactory task = (PriorityThreadFactory) this.target;
                Runnable work = (Runnable) this.argument;
                // Priority and the optional StrictMode policy are set on whichever thread runs
                // this task, before work starts, and remain on that thread afterwards.
                android.os.Process.setThreadPriority(task.threadPriority);
                StrictMode.ThreadPolicy policy = task.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                work.run();
                return;
            }

            case 17: {
                Callable callable = (Callable) this.target;
                IntCallbackBase callback = (IntCallbackBase) this.argument;
                try {
                    Object result = callable.call();
                    CallableFuture state = (CallableFuture) callback.target;
                    // A null result is replaced by a sentinel, so a future completed with null
                    // differs from one still holding its unset null.
                    Object value = result == null ? FutureBase.NULL_VALUE : result;
                    // The compare-and-set from null succeeds only if no value was stored yet; a
                    // future that already holds one is left unchanged and complete runs only after
                    // a successful set.
                    if (FutureBase.ATOMIC_HELPER.casValue(state, null, value)) {
                        FutureBase.complete(state);
                    }
                } catch (Exception exception) {
                    // Any exception from the callable completes the future exceptionally through
                    // the callback instead.
                    callback.setException(exception);
                }
                return;
            }

            case 18: {
                ResultDispatcher manager = (ResultDispatcher) this.target;
                LoadResult result = (LoadResult) this.argument;
                manager.deliver(result);
                return;
            }

            case 19: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
                int jobId = JobInfoSchedulerService.g;
                // false tells the job scheduler that this job does not need rescheduling.
                service.jobFinished(params, false);
                return;
            }

            case 20: {
                WidthAnimatedButton button = (WidthAnimatedButton) this.target;
                Runnable pending = (Runnable) this.argument;
                int[] states = WidthAnimatedButton.T;
                // The pending action runs first; saved layout params, if any, are then restored
                // once and cleared, and a layout pass is requested in either case.
                pending.run();
                LinearLayout.LayoutParams params = button.I;
                if (params != null) {
                    button.setLayoutParams(params);
                    button.I = null;
                    button.F = -2.14748365E9f;
                }
                button.requestLayout();
                return;
            }

            case 21: {
                NetworkChangeNotifierAutoDetect.a((NetworkChangeNotifierAutoDetect) this.target, (Runnable) this.argument);
                return;
            }

            case 22: {
                ProfileFragment fragment = (ProfileFragment) this.target;
                ArrayList images = (ArrayList) this.argument;
                int state = ProfileFragment.DEFAULT_POSITION;
                fragment.onListUpdated(images);
                return;
            }

            case 23: {
                ProxyChangeListener.a((ProxyChangeListener) this.target, (Intent) this.argument);
                return;
            }

            case 24: {
                ProxyChangeReceiver receiver = (ProxyChangeReceiver) this.target;
                Intent intent = (Intent) this.argument;
                ProxyChangeListener listener = receiver.listener;
                // Proxy details are extracted from the intent and passed to the receiver's
                // listener.
                ProxyChangeListener.b(listener, ProxyChangeListener.d(intent));
                return;
            }

            case 25: {
                UploadTask handler = (UploadTask) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                try {
                    TransportBinding binding = handler.binding;
                    DeliveryPriority priority = DeliveryPriority.HIGHEST;
                    // The upload is sent for the binding's transport context at the highest
                    // delivery priority.
                    TransportTarget request = ((TransportTarget) binding.transportContext).withPriority(priority);
                    TransportHost.get().uploader.upload(request, 1);
                } catch (Exception ignored) {
                }
                // Upload failures are swallowed above, so the latch is counted down in every case
                // and a thread waiting on it is not left blocked.
                latch.countDown();
                return;
            }

            case 26: {
                TypefaceTarget factory = (TypefaceTarget) this.target;
                Typeface typeface = (Typeface) this.argument;
                factory.applyTypeface(typeface);
                return;
            }

            case 28: {
                ConversationFragment fragment = (ConversationFragment) this.target;
                ArrayList images = (ArrayList) this.argument;
                int state = ConversationFragment.DEFAULT_POSITION;
                fragment.onListUpdated(images);
                return;
            }

            default:
                RequestBuilder request = (RequestBuilder) this.target;
                UrlRequest.Callback callback = (ResponseBodyCallback) this.argument;
                try {
                    request.build().start();
                } catch (VirtualMachineError error) {
                    throw error;
                } catch (Throwable throwable) {
                    callback.onFailed(null, null, new RequestException("Failed to start request", throwable));
                }
        }

    }
}
