/*
 * A multi-purpose Runnable whose kind, fixed at construction, picks one of many unrelated jobs in
 * run. Input and payload hold that job's two operands, and their roles change with the kind. Jobs
 * include draining a sequential executor's queue (19), delivering a settled billing-override
 * future (0), showing an overflow popup (1), applying a list diff as batched callbacks (5),
 * posting an EventBus event (6), and handling network, loader, sign-in and billing-timeout
 * callbacks. The constructors differ in which slot each argument lands in, so callers must match
 * argument order to what run expects for that kind.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.os.StrictMode;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.drarelia.android.tildes.layout.TextSelectionDelayFrameLayout;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;

import internal.J.N;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import kotlin.Pair;

import org.chromium.net.CronetException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusInternals;
import org.chromium.net.impl.CronetBidirectionalStream;
import org.chromium.net.impl.CronetUrlRequest;
import org.chromium.net.impl.CronetUrlRequestContext;

    public final class SequentialExecutorWorker implements Runnable {
        /**
         * Selects the branch in run and toString. Values 0 through 28 have their own cases in run,
         * and every other value runs the default billing-timeout branch.
         */
        public final int kind;
public final Object input;
                /**
                 * Mutable after construction. Kind 10 clears it after taking the buffer, kind 15
                 * replaces it with each next task, and kind 19 holds the task currently running so
                 * toString can report it.
                 */
                public Object payload;

        /**
         * Builds an EventBus posting worker (kind 6) with its own new PendingPostQueue as payload.
         */
        public SequentialExecutorWorker(EventBus eventBus) {
            kind = 6;
this.input = eventBus;
            this.payload = new PendingPostQueue(7, false);
        }

        @Override
public String toString() {
int kind = this.kind;
Object input = this.input;
switch (kind) {
case 0: {
ToStringBuilder builder = new ToStringBuilder(SequentialExecutorWorker.class.getSimpleName());
            
BillingOverrideCallback callback = (BillingOverrideCallback) input;
// Appends the callback as a new value entry at the builder's tail, so the output names this class
// and the callback.
ValueEntry entry = new ValueEntry(10);
ValueEntry tail = (ValueEntry) builder.tail;
tail.next = entry;
builder.tail = entry;
entry.value = callback;
return builder.toString();
}
case 19: {
Runnable runnable = (Runnable) this.payload;
if (runnable != null) {
// While a task is running, its description is shown instead of the executor state.
return "SequentialExecutorWorker{running=" + runnable + "}";
}
int state = ((SequentialExecutor) input).state;
// State 1 prints IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING, and any other value prints null. For
// example, state 3 fails the first two tests and prints QUEUED.
return "SequentialExecutorWorker{state=" + (state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE") + "}";
}
default:
return super.toString();
}
}

/**
 * Runs queued tasks until the queue is empty or another worker already runs them.
 */
public void drainQueue() {
            SequentialExecutor executor = (SequentialExecutor) this.input;
            boolean interruptedDuringTask = false;
            boolean hasSetRunning = false;

            try {
                while (true) {
                    synchronized (executor.queue) {
                        // The executor is claimed once per call, under the queue lock. If its
                        // state is already 4, another worker owns the queue and this one returns.
                        // Otherwise it increments runCount and sets state 4.
                        if (!hasSetRunning) {
                            if (executor.state == 4) {
                                return;
                            }
                            executor.runCount++;
                            executor.state = 4;
                            hasSetRunning = true;
                        }

                        // Each task is taken under the lock. An empty queue sets state back to 1
                        // inside the same critical section, so no other lock holder can run
                        // between the empty check and the return to idle.
                        this.payload = (Runnable) executor.queue.poll();
                        if (this.payload == null) {
                            executor.state = 1;
                            return;
                        }
                    }

                    // The interrupt flag is cleared before each task so that one task's interrupt
                    // does not reach the next. Whether any interrupt was seen is remembered and
                    // restored in the outer finally.
                    interruptedDuringTask |= Thread.interrupted();
                    try {
                        ((Runnable) this.payload).run();
                    } catch (RuntimeException e) {
                        // A RuntimeException from a task is logged and the loop goes on. An Error
                        // propagates out to runSafely.
                        SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, e);
                    } finally {
                        // Cleared so that toString stops reporting the finished task.
                        this.payload = null;
                    }
                }
            } finally {
                if (interruptedDuringTask) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        /**
         * Runs drainQueue for kind 19. If an Error escapes, state is reset to 1 under the queue
         * lock before the rethrow, so the executor is not left marked as running with no worker.
         */
        private final void runSafely() {
            try {
                drainQueue();
            } catch (Error e) {
                synchronized (((SequentialExecutor) this.input).queue) {
                    ((SequentialExecutor) this.input).state = 1;
                }

                throw e;
            }
        }

@Override
public final void run() {
int kind = this.kind;
// Counts the tasks run in this pass. Only kind 15 uses it.
int i = 0;
switch (kind) {
case 0: {
BillingOverrideCallback callback = (BillingOverrideCallback) this.input;
            Future future = (ObservableFuture) this.payload;
// A future that exposes a fast-path failure reports it directly, without calling get.
if (future instanceof FastFailureAccess) {
Throwable failure = ((FastFailureAccess) future).fastPathFailure();
if (failure != null) {
callback.onFailure(failure);
return;
}
}
                    Object obj;
                    try {
                        // The future must already be done. If it is not, the IllegalStateException
                        // is caught below and passed to onFailure.
                        if (!future.isDone()) {
String message = Checks.format("Future was expected to be done: %s", future);
        throw new IllegalStateException(message);
}
        boolean interrupted = false;
        // get is retried after an InterruptedException so that the value is still obtained. The
        // interrupt is then re-asserted whether get finally succeeds or fails.
        while (true) {
            try {
                obj = future.get();
                break;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    } catch (ExecutionException e) {
        // The ExecutionException is unwrapped so that the callback receives the task's own
        // failure.
        callback.onFailure(e.getCause());
        return;
    } catch (Throwable th) {
        callback.onFailure(th);
        return;
    }
    Integer num = (Integer) obj;
    int intValue = num;
    BillingLogger logger = (BillingLogger) callback.logger;
    // A positive override value becomes a billing result built from that value. It is logged with
    // code 93 and passed to the result consumer. Zero or a negative value runs the fallback
    // instead.
    if (intValue > 0) {
        int operation = callback.operation;
        BillingResultInfo result = BillingResults.create(intValue, "Billing override value was set by a license tester.");
        logger.log(93, operation, result);
        ((ResultConsumer) callback.resultConsumer).accept(result);
    } else {
        ((Runnable) callback.fallback).run();
    }
    return;
}

case 1: {
MenuPopup popup = (MenuPopup) this.payload;
MenuPresenter presenter = (MenuPresenter) this.input;
            

    // The menu's callback hears about the mode change before the popup is shown.
    MenuModel menu = presenter.menu;
    if (menu != null) {
        MenuModelCallback menuCallback = menu.callback;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menu);
        }
    }
    View view = (View) presenter.menuView;
    // The popup is shown only while the menu view is attached to a window. If tryShow fails but an
    // anchor view exists, the popup is shown at offset 0,0 instead. Any popup that gets shown
    // becomes the presenter's overflowPopup.
    if (view != null && view.getWindowToken() != null) {
        if (!popup.tryShow()) {
            if (popup.anchorView != null) {
                popup.show(0, 0, false, false);
                presenter.overflowPopup = popup;
            }
        } else {
            presenter.overflowPopup = popup;
        }
    }
    
// Cleared on every path, including when nothing was shown.
presenter.postedOpenRunnable = null;
return;
}

// Kinds 2 and 3 both work with RecreationLifecycleCallbacks. Kind 2 stores the input as its
// recreating token, and kind 3 unregisters the input from the Application in payload.
case 2:
((RecreationLifecycleCallbacks) this.payload).recreatingToken = this.input;
return;

case 3:
((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationLifecycleCallbacks) this.input);
return;

case 4: {
Object token = this.input;
Object activityThread = this.payload;
try {
    // performStopWithReason is used when that method was found, and performStop otherwise. Both
    // are invoked reflectively on the activity thread with the token and false.
    Method performStopWithReason = ActivityRecreator.performStopWithReason;
    if (performStopWithReason != null) {
        performStopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
    } else {
        ActivityRecreator.performStop.invoke(activityThread, token, Boolean.FALSE);
    }
} catch (RuntimeException e) {
    // Only an exact RuntimeException whose message starts with "Unable to stop" is rethrown. Other
    // RuntimeExceptions are dropped silently, and any other Throwable is logged.
    if (e.getClass() == RuntimeException.class && e.getMessage() != null
            && e.getMessage().startsWith("Unable to stop")) {
        throw e;
    }
} catch (Throwable e) {
    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
}
return;
}

case 5: {
DiffCommit commit = (DiffCommit) this.input;
ListDiffer differ = commit.differ;
// A commit is applied only if its generation is still the latest one scheduled, so a stale diff is
// dropped.
if (differ.maxScheduledGeneration == commit.generation) {
    List newList = commit.newList;
    ListDiff diff = (ListDiff) this.payload;
    Runnable commitCallback = commit.commitCallback;
    List previousList = differ.readOnlyList;
    // The differ's list is swapped before any callback fires. The previous read-only list is kept
    // for onCurrentListChanged.
    differ.list = newList;
    differ.readOnlyList = Collections.unmodifiableList(newList);
    ListCallback updateCallback = differ.updateCallback;
    // Each status keeps flags in its low four bits and, for a moved item, the partner position in
    // the other list from bit 4 up. For example, 0x35 has bit 4 in its flags, so it is a move that
    // also changed, and its partner is position 3.
    int[] oldStatuses = diff.oldStatuses;
    ArrayList diagonals = diff.diagonals;
    int currentListSize = diff.oldSize;
    ListCallback diffCallback = diff.callback;
    BatchingCallback batching = new BatchingCallback(updateCallback);
    ArrayDeque postponedUpdates = new ArrayDeque<>();
    int posY = diff.newSize;
    int diagonalIndex = diagonals.size() - 1;
    // posX and posY walk backward through the old and new lists. currentListSize tracks the list
    // size the callback sees after each dispatched removal or insertion.
    int posX = currentListSize;
    // Walk the diagonals from the end, dispatching removals, insertions and moves before each one.
    while (diagonalIndex >= 0) {
        DiagonalRun diagonal = (DiagonalRun) diagonals.get(diagonalIndex);
        int startX = diagonal.x;
        int size = diagonal.size;
        int endX = startX + size;
        int startY = diagonal.y;
        int endY = startY + size;
        // Old items between posX and this diagonal's end are removals or moves.
        while (posX > endX) {
            posX--;
            int status = oldStatuses[posX];
            if ((status & 0xc) != 0) {
                int newPos = status >> 4;
                PendingMove update = ListDiff.findPostponed(postponedUpdates, newPos, false);
                if (update != null) {
                    // The partner was postponed and stored as a distance from the list end, which
                    // stays stable because later changes fall at lower indices. For example,
                    // stored 2 with a current size of 9 gives index 6.
                    int updatedNewPos = currentListSize - update.currentPosition - 1;
                    batching.onMoved(posX, updatedNewPos);
                    if ((status & 4) != 0) {
                        diffCallback.getChangePayload(posX, newPos);
                        batching.onChanged(updatedNewPos, 1, null);
                    }
                } else {
                    // A move whose partner is not seen yet is postponed, stored as its distance
                    // from the end, currentListSize - posX - 1.
                    postponedUpdates.add(new PendingMove(posX, currentListSize - posX - 1, true));
                }
            } else {
                batching.onRemoved(posX, 1);
                currentListSize--;
            }
        }
        // New items between posY and this diagonal's end are insertions or moves. They are all
        // dispatched at posX, where the walk through the old list stands.
        while (posY > endY) {
            posY--;
            int status = diff.newStatuses[posY];
            if ((status & 0xc) != 0) {
                int oldPos = status >> 4;
                PendingMove update = ListDiff.findPostponed(postponedUpdates, oldPos, true);
                if (update == null) {
                    // A postponed insert records currentListSize - posX as its distance from the
                    // end.
                    postponedUpdates.add(new PendingMove(posY, currentListSize - posX, false));
                } else {
                    // The old item's current index is recovered from its stored distance to the
                    // end and moved to posX.
                    batching.onMoved(currentListSize - update.currentPosition - 1, posX);
                    if ((status & 4) != 0) {
                        diffCallback.getChangePayload(oldPos, posY);
                        batching.onChanged(posX, 1, null);
                    }
                }
            } else {
                batching.onInserted(posX, 1);
                currentListSize++;
            }
        }
        int oldPos = startX;
        int newPos = startY;
        for (int k = 0; k < size; k++) {
            // Inside a diagonal, old and new items pair one to one. A low-bits status of 2 marks a
            // content change in place.
            if ((oldStatuses[oldPos] & 0xf) == 2) {
                diffCallback.getChangePayload(oldPos, newPos);
                batching.onChanged(oldPos, 1, null);
            }
            oldPos++;
            newPos++;
        }
        diagonalIndex--;
        // The next diagonal is processed from this one's start.
        posX = startX;
        posY = startY;
    }
    // The batched callbacks are flushed before listeners are told that the list changed.
    batching.flush();
    differ.onCurrentListChanged(previousList, commitCallback);
}
return;
}

case 6: {
// Each run takes one pending post. An empty queue is reported, not thrown.
PendingPost post = ((PendingPostQueue) this.payload).poll();
if (post != null) {
EventBusInternals.deliver((EventBus) this.input, post);
}
else {
ErrorLog.report("No pending post available");
}
return;
}

case 7: {
BaseRecyclerAdapter pageLoader = (BaseRecyclerAdapter) this.input;
            InfiniteScrollFooterModel infiniteScrollFooterModel = (InfiniteScrollFooterModel) this.payload;

            // The footer is looked up by id and class. When it is found with a position, that row
            // is notified as changed with a null payload.
            Pair result = pageLoader.findItemOfType(infiniteScrollFooterModel.getId(), infiniteScrollFooterModel.getClass());

            if (result != null) {
                Object position = result.getSecond();
                if (position != null) {
                    pageLoader.notifyItemChanged((Integer) position, null);
                }
            }
            return;
}

        case 8: {
ResultHolder holder = (ResultHolder) this.payload;
Typeface typeface = (Typeface) this.input;
ListFactory factory = (ListFactory) holder.value;
// The holder may be empty, and the typeface is applied only when a factory is set.
if (factory != null) {
factory.applyTypeface(typeface);
}
return;
}

case 9:
((CronetBidirectionalStream) this.input).f((CronetException) this.payload);
return;

case 10: {
((CronetUrlRequest) this.input).e();
ByteBuffer buffer = (ByteBuffer) this.payload;
// The buffer is taken and payload cleared before the callback, so this worker keeps no reference
// to it.
this.payload = null;
try {
    Object lock = ((CronetUrlRequest) this.input).f;
    CronetUrlRequest request;
    synchronized (lock) {
        // The request's own lock is held here. If h() returns true the read is dropped. Otherwise
        // field e is set to true, and onReadCompleted runs after the lock is released.
        if (((CronetUrlRequest) this.input).h()) {
            return;
        }
        request = (CronetUrlRequest) this.input;
        request.e = true;
    }
    request.j.onReadCompleted(request, request.D, buffer);
} catch (Exception e) {
    // Any exception from this section or from the callback is passed to CronetUrlRequest.c
    // together with the request.
    CronetUrlRequest.c((CronetUrlRequest) this.input, e);
}
return;
}

case 11: {
synchronized (((CronetUrlRequestContext) this.input).a) {
    // The native call runs while holding the context's lock, inside a trace section. If it throws,
    // endSection still runs, and any failure from that is attached to the first one as suppressed.
    TraceUtils.beginSection("CronetUrlRequestContext#CronetUrlRequestContext initializing request context");
    try {
        CronetUrlRequestContext context = (CronetUrlRequestContext) this.input;
        N.M6Dz0nZ5(context.e, context);
    } catch (Throwable e) {
        try {
            Trace.endSection();
        } catch (Throwable suppressed) {
            e.addSuppressed(suppressed);
        }
        throw e;
    }
    Trace.endSection();
}
InitTimer timer = (InitTimer) this.payload;
if (timer != null) {
    // The initialization time in milliseconds is stored on the metrics. They are reported only
    // when both it and loadDurationMs are non-negative. For example, a start at 1000 and a current
    // time of 1250 give 250.
    int elapsed = (int) (SystemClock.uptimeMillis() - timer.startUptimeMillis);
    InitMetrics metrics = (InitMetrics) timer.metrics;
    synchronized (metrics) {
        InitMetrics current = (InitMetrics) timer.metrics;
        current.initDurationMs = elapsed;
        if (current.loadDurationMs >= 0 && elapsed >= 0) {
            ((MetricsReporter) timer.reporter).report(current);
        }
    }
}
return;
}

case 12:
((FinishListener) this.payload).onRequestFinished((FinishedRequestInfo) this.input);
return;

case 13: {
StartupTracker startup = StartupTracker.getInstance();
// Must run on the main thread. It marks the first draw both globally and on the tracker, removes
// the listener in payload from the view, and drops the tracker's pending actions.
Asserts.checkMainThread();
startup.firstDrawSeen.set(true);
((FirstDrawListener) this.input).tracker.drawn = true;
View view = ((FirstDrawListener) this.input).view;
FirstDrawListener listener = (FirstDrawListener) this.payload;
view.getViewTreeObserver().removeOnDrawListener(listener);
((FirstDrawListener) this.input).tracker.pendingActions.clear();
return;
}

case 14: {
ExecutorThreadFactory factory = (ExecutorThreadFactory) this.input;
            // When the factory forbids network use, this thread's StrictMode policy kills the
            // process on any network access.
            if (factory.preventNetworkOperations) {
StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
}
try {
((Runnable) this.payload).run();
} catch (Throwable th) {
// A throwable from the task is logged only when error-level logging is enabled for the tag, and it
// is swallowed either way.
if (Log.isLoggable("GlideExecutor", 6)) {
Log.e("GlideExecutor", "Request threw uncaught throwable", th);
}
}
return;
}

case 15:
try {
// Runs the payload task, then keeps pulling tasks from the dispatcher. A null result from
// nextTaskOrRelease ends this worker.
while (true) {
try {
((Runnable) this.payload).run();
} catch (Throwable th) {
// A task failure goes to TextMeasurer.handleException with an empty context and does not stop the
// loop.
TextMeasurer.handleException(EmptyContext.INSTANCE, th);
}
Runnable next = ((BoundedDispatcher) this.input).nextTaskOrRelease();
if (next == null) {
                    return;
                }
                this.payload = next;
                // Give other work a chance to run after every 16 tasks.
                if (++i >= 16) {
                    BoundedDispatcher dispatcher = (BoundedDispatcher) this.input;
                    // i is never reset, so after 16 tasks this check repeats after every task
                    // until a dispatch is needed. At that point this same worker, holding its
                    // current payload, is dispatched again.
                    if (DispatchHelper.isDispatchNeeded(dispatcher.dispatcher, dispatcher)) {
                        BoundedDispatcher current = (BoundedDispatcher) this.input;
                        DispatchHelper.dispatch(current.dispatcher, current, this);
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            // If anything escapes, the running-worker count is decremented under workerLock before
            // the rethrow.
            BoundedDispatcher dispatcher = (BoundedDispatcher) this.input;
            synchronized (dispatcher.workerLock) {
                BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(dispatcher);
            }
            throw e;
        }

case 16: {
LoadTask task = (LoadTask) this.input;
Object result = this.payload;
boolean cancelled = task.cancelled.get();
TaskLoader loader = task.loader;
    // A cancelled task goes to onCanceled. If it was the task being cancelled and a content change
    // arrived meanwhile, a started loader starts a fresh load and a stopped loader records the
    // change. Then the cancelling slot is cleared and any pending task runs.
    if (cancelled) {
            loader.onCanceled(result);
            if (loader.cancellingTask == task) {
                if (loader.processingChange) {
                    if (loader.started) {
                        loader.cancelLoad();
                        loader.task = new LoadTask(loader);
                        loader.executePendingTask();
                    } else {
                        loader.contentChanged = true;
                    }
                }
                SystemClock.uptimeMillis();
                loader.cancellingTask = null;
                loader.executePendingTask();
            }
    } else if (loader.task != task) {
                loader.onCanceled(result);
                if (loader.cancellingTask == task) {
                    if (loader.processingChange) {
                        if (loader.started) {
                            loader.cancelLoad();
                            loader.task = new LoadTask(loader);
                            loader.executePendingTask();
                        } else {
                            loader.contentChanged = true;
                        }
                    }
                    SystemClock.uptimeMillis();
                    loader.cancellingTask = null;
                    loader.executePendingTask();
                }
            } else if (loader.abandoned) {
                loader.onCanceled(result);
            } else {
                loader.processingChange = false;
                SystemClock.uptimeMillis();
                loader.task = null;
                loader.deliverResult(result);
            }
    // Status 3 is set on every path once handling is done.
    task.status = 3;
    return;
}

case 17:
((ValueConsumer) this.payload).accept(this.input);
return;

case 18:
((EventTarget) this.input).handle((EventPayload) this.payload);
return;

case 19:
runSafely();
return;

case 20: {
TextSelectionDelayFrameLayout textSelectionDelayFrameLayout = (TextSelectionDelayFrameLayout) this.input;
            // The target is held weakly, so a collected or detached layout receives no event.
            TextSelectionDelayFrameLayout targetLayout = (TextSelectionDelayFrameLayout) ((WeakReference) this.payload).get();
if (targetLayout != null && targetLayout.isAttachedToWindow()) {
MotionEvent pendingEvent = textSelectionDelayFrameLayout.shiftedDownEvent;
if (pendingEvent != null) {
// The delayed down event is forwarded only if it is still pending, and downEventSent records that
// it was sent.
targetLayout.superDispatchTouchEvent(pendingEvent);
textSelectionDelayFrameLayout.downEventSent = true;
}
}
int delay = TextSelectionDelayFrameLayout.minSelectionDelay;
MotionEvent motionEvent = textSelectionDelayFrameLayout.shiftedDownEvent;
if (motionEvent != null) {
// The pending event is recycled on every path, and shiftedDownEvent cleared so it is not reused after
// recycling.
motionEvent.recycle();
textSelectionDelayFrameLayout.shiftedDownEvent = null;
}
// The pending press runnable is cleared on every path.
textSelectionDelayFrameLayout.pendingPressRunnable = null;
return;
}

case 21: {
ConnectionStatus status = (ConnectionStatus) this.payload;
ClientConnection connection = (ClientConnection) this.input;
            ApiManager manager = (ApiManager) connection.manager;
            com.google.android.gms.common.internal.a client = (com.google.android.gms.common.internal.a) connection.client;

    // Nothing happens if the manager no longer holds a connection for this API key.
    ApiConnection apiConnection = (ApiConnection) manager.connections.get((ApiIdentifier) connection.apiKey);
    if (apiConnection != null) {
        // Error code 0 marks the connection ready. If client.n() is false, g is called with a null
        // accessor. If it is true, g gets the stored accessor and scopes, but only when an
        // accessor was stored.
        if (status.errorCode == 0) {
            connection.ready = true;
            if (!client.n()) {
                try {
                    client.g(null, client.n() ? client.x : Collections.EMPTY_SET);
                } catch (SecurityException e) {
                                                                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                                                            client.c("Failed to get service from broker.");
                                                                            // A SecurityException is logged, passed to the
                                                                            // client, and turned into a connection failure with
                                                                            // code 10.
                                                                            apiConnection.onConnectionFailed(new ConnectionStatus(10, null, null), null);
                }
            } else if (connection.ready) {
                AccountAccessor accessor = (AccountAccessor) connection.accountAccessor;
                if (accessor != null) {
                    client.g(accessor, (Set) connection.scopes);
                }
            }
        } else {
            apiConnection.onConnectionFailed(status, null);
        }
    }
    return;
}

case 22: {
SignInCoordinator coordinator = (SignInCoordinator) this.input;
            SignInResponse response = (SignInResponse) this.payload;
ConnectionStatus status = response.status;
            // A top-level status of 0 still requires an account status of 0. An account failure is
            // logged as unexpected, reported to the connection, and the sign-in client is
            // disconnected.
            if (status.errorCode == 0) {
AccountResponse accountResponse = response.accountResponse;
        Asserts.checkNotNull(accountResponse);
ConnectionStatus accountStatus = accountResponse.status;
if (accountStatus.errorCode != 0) {
String description = String.valueOf(accountStatus);
Exception e = new Exception();
Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), e);
                coordinator.connection.onFailure(accountStatus);
coordinator.signInClient.disconnect();
return;
}
ClientConnection connection = coordinator.connection;
                IBinder binder = accountResponse.accessorBinder;
AccountAccessor accessor;
                if (binder == null) {
accessor = null;
} else {
int baseCode = AccessorStub.BASE_CODE;
// A binder from this process yields its local AccountAccessor, and a remote binder is wrapped in a
// proxy for the same descriptor.
IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    if (localInterface instanceof AccountAccessor) {
accessor = (AccountAccessor) localInterface;
} else {
accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
}
}
Set scopes = coordinator.scopes;
// Both an accessor and scopes are required. They are stored on the connection and passed to g at
// once only if the connection is already ready. If either is missing, failure code 4 is reported.
if (accessor != null && scopes != null) {
connection.accountAccessor = accessor;
                    connection.scopes = scopes;
                    if (connection.ready) {
((com.google.android.gms.common.internal.a) connection.client).g(accessor, scopes);
}
} else {
Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
connection.onFailure(new ConnectionStatus(4, null, null));
}
} else {
            coordinator.connection.onFailure(status);
}
// Every path disconnects the sign-in client.
coordinator.signInClient.disconnect();
return;
}

case 23: {
InstallerLock installerLock = com.google.android.gms.net.a.a;
Context context = (Context) this.payload;
CompletionSource source = (CompletionSource) this.input;
// The outcome goes to the completion source: a null result on success, or the exception set on its
// task.
try {
com.google.android.gms.net.a.c(context);
source.setResult(null);
} catch (Exception e) {
source.task.setException(e);
}
return;
}

case 24: {
BillingClientCore client = (BillingClientCore) this.payload;
            DetailsListener listener = (DetailsListener) this.input;
// Kinds 24, 26, 28 and the default branch each report a billing timeout. Each logs failure code 24
// with its own operation number (9, 3, 4 or 7) and hands TIMEOUT to its listener, adding an empty
// list where the listener takes one.
BillingResultInfo timeout = BillingResults.TIMEOUT;
client.logFailure(24, 9, timeout);
FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
listener.onDetails(timeout, ArrayFixedList.EMPTY);
return;
}

case 25: {
BillingClientCore client = (BillingClientCore) this.payload;
            BillingResultInfo result = (BillingResultInfo) this.input;
BillingListener listener = client.broadcastManager.listener;
BroadcastManager broadcastManager = client.broadcastManager;
            // The result goes to the broadcast manager's listener when one is set. Otherwise only
            // a warning is logged.
            if (listener != null) {
broadcastManager.listener.onUpdated(result, null);
}
else {
BillingLog.warn("BillingClient", "No valid listener is set in BroadcastManager");
}
return;
}

case 26: {
BillingClientCore client = (BillingClientCore) this.payload;
            BillingCallback callback = (BillingCallback) this.input;
BillingResultInfo timeout = BillingResults.TIMEOUT;
client.logFailure(24, 3, timeout);
callback.onResponse(timeout);
return;
}

case 27: {
Future future = (Future) this.payload;
            // A future that is still running is cancelled with interruption, and then the optional
            // runnable runs. A finished or already cancelled future is left alone.
            if (!future.isDone() && !future.isCancelled()) {
Runnable runnable = (Runnable) this.input;
                future.cancel(true);
                BillingLog.warn("BillingClient", "Async task is taking too long, cancel it!");
                if (runnable != null) {
runnable.run();
}
}
return;
}

case 28: {
BillingClientCore client = (BillingClientCore) this.payload;
            BillingCallback callback = (BillingCallback) this.input;
BillingResultInfo timeout = BillingResults.TIMEOUT;
client.logFailure(24, 4, timeout);
callback.onFinished(timeout);
return;
}

default: {
BillingClientCore client = (BillingClientCore) this.payload;
BillingListener listener = (BillingListener) this.input;
BillingResultInfo timeout = BillingResults.TIMEOUT;
client.logFailure(24, 7, timeout);
FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
ArrayFixedList empty = ArrayFixedList.EMPTY;
listener.onResult(timeout, new ResultWrapper(23, empty));
return;
}
}
}

/**
 * Here payload comes before input in the argument order.
 */
public SequentialExecutorWorker(int kind, Object payload, Object input) {
this.kind = kind;
this.payload = payload;
this.input = input;
}

/**
 * Here input comes first, and the boolean only selects this overload.
 */
public SequentialExecutorWorker(int kind, Object input, Object payload, boolean unused) {
this.kind = kind;
this.input = input;
this.payload = payload;
}

/**
 * The marker is not stored. It only distinguishes this kind-28 constructor.
 */
public SequentialExecutorWorker(BillingClientCore client, BillingCallback callback, SemaphoreMarker semaphoreMarker) {
    this.kind = 28;
    this.payload = client;
    this.input = callback;
}

/**
 * payload starts null, so a kind-19 worker's toString reports the executor state until a task
 * runs.
 */
public SequentialExecutorWorker(int kind, Object input) {
this.kind = kind;
this.input = input;
}

/**
 * The target layout is held through a WeakReference, so this pending runnable does not keep it
 * alive.
 */
public SequentialExecutorWorker(TextSelectionDelayFrameLayout textSelectionDelayFrameLayout, TextSelectionDelayFrameLayout targetLayout) {
this.kind = 20;
this.input = textSelectionDelayFrameLayout;
this.payload = new WeakReference<>(targetLayout);
}
}
