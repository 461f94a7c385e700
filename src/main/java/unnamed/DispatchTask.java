/*
 * Runs one deferred action against a single target object, with the action chosen by an integer
 * kind, so one Runnable class can be posted for many unrelated jobs. The constructor fixes both
 * kind and target. run casts the target to the type its branch needs and does the work directly,
 * from recreating an activity or stepping spring animations to loading an emoji font and peeking a
 * drawer. Several branches clear a flag or a pending field on their target after acting.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.text.Selection;
import android.text.Spannable;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayoutInternals;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.drarelia.android.tildes.donations.DonationActivity;
import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import org.chromium.net.impl.CronetUrlRequest;

/**
 * Runnable that performs one of several deferred actions on its target, chosen by kind.
 */
public final class DispatchTask implements Runnable
{

    /**
     * Selects the branch in run. Values 0 to 28 have their own cases, and any other value falls to
     * the default, which scrolls a ScrollView to the top.
     */
    public final int kind;

    /**
     * Object the chosen branch acts on. Each case casts it to its own type, so a kind paired with
     * a target of another type fails with ClassCastException when run.
     */
    public final Object target;

    public DispatchTask(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                ((ViewTask) target).execute();
                break;
            }
            case 1:
            {
                // Case 1 recreates the activity, and does nothing if the activity is already
                // finishing.
                Activity activity = (Activity) target;
                if (activity.isFinishing()) break;
                Handler nh = ReflectCache.handler;
                Method arm = ReflectCache.method;
                int api = Build.VERSION.SDK_INT;
                // From API 28 a plain recreate is used with no reflective steps.
                if (api >= 28)
                {
                    activity.recreate();
                    break;
                }
                // The reflective path is tried only when at least one of the two cached fields was
                // found. On API 26 or 27 it also needs the cached method, since those versions
                // call it instead of recreate.
                if ((api != 26 && api != 27 || arm != null) && (ReflectCache.primaryField != null || ReflectCache.secondaryField != null))
                {
                    try
                    {
                        // If the token or the second field value is null, control falls out of the
                        // try to the plain recreate below.
                        Object token = ReflectCache.tokenField.get(activity);
                        if (token != null)
                        {
                            Object ac = ReflectCache.dataField.get(activity);
                            if (ac != null)
                            {
                                Application app = activity.getApplication();
                                RecreationLifecycleCallbacks cb = new RecreationLifecycleCallbacks(activity);
                                // The callbacks are registered first, and the worker of kind 2 is
                                // posted to the cached handler before the recreate or invoke call.
                                app.registerActivityLifecycleCallbacks(cb);
                                nh.post(new SequentialExecutorWorker(2, cb, token));
                                boolean oc = api == 26 || api == 27;
                                try
                                {
                                    // On API 26 or 27 the cached method is invoked reflectively
                                    // with the token and fixed arguments instead of calling
                                    // recreate.
                                    if (oc)
                                    {
                                        arm.invoke(ac, token, null, null, 0, false, null, null, false, false);
                                        break;
                                    }
                                    activity.recreate();
                                    break;
                                } finally
                                {
                                    // The finally runs before either break takes effect. So the
                                    // worker of kind 3 with the application and callbacks is
                                    // posted on both paths, and also when the invoke throws.
                                    nh.post(new SequentialExecutorWorker(3, app, cb));
                                }
                            }
                        }
                    } catch (Throwable ignored)
                    {
                    }
                }
                // Any failure in the reflective path is swallowed and ends here, as does a missing
                // token or field value, so the activity is still recreated.
                activity.recreate();
                break;
            }
            case 2:
            {
                // Case 2 lays out and then checks for semantics changes, each inside its own trace
                // section that is closed even if the work throws.
                SemanticsHolder sf = (SemanticsHolder) target;
                Trace.beginSection("measureAndLayout");
                try
                {
                    sf.layoutPass.measureAndLayout(true);
                } finally
                {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try
                {
                    sf.checkSemantics();
                } finally
                {
                    Trace.endSection();
                }
                // Cleared only after both steps finish; if either step throws, the flag stays set.
                sf.needsRefresh = false;
                break;
            }
            case 3:
            {
                // Case 3 does nothing when content capture is off.
                ContentCaptureTracker frame = (ContentCaptureTracker) target;
                if (frame.isContentCaptureEnabled())
                {
                    SemanticsOwnerHolder owner = frame.view;
                    Trace.beginSection("ContentCapture:changeChecker");
                    try
                    {
                        // Layout is forced first, so the node set compared below reflects this
                        // frame.
                        owner.measureAndLayout(true);
                        IdSet idSet = frame.trackedIds;
                        int[] keys = idSet.elements;
                        long[] metadata = idSet.metadata;
                        // length is the index of the last metadata word to scan. For a metadata
                        // array of one word it is negative and the scan is skipped.
                        int length = metadata.length - 2;
                        if (length >= 0)
                        {
                            int i = 0;
                            // Walk the set's control bytes; a byte below 0x80 marks an occupied slot.
                            while (true)
                            {
                                long slot = metadata[i];
                                // When this expression equals the mask, every byte of the word has
                                // its top bit set and its lowest bit clear, so no byte reads as
                                // occupied and the word is skipped. Otherwise its bytes are
                                // checked one by one.
                                if ((~slot << 7 & slot & -9187201950435737472L) != -9187201950435737472L)
                                {
                                    // m is 8 for every word before the last and 7 for the last.
                                    // With i below length, ~(i - length) is non-negative and
                                    // shifts to 0; with i equal to length, ~0 is -1 and shifts to
                                    // 1. Example: length 3 gives 8 for i from 0 to 2 and 7 for i
                                    // 3.
                                    int m = 8 - (~(i - length) >>> 31);
                                    for (int j = 0; j < m; ++j)
                                    {
                                        if ((slot & 0xffL) < 128L)
                                        {
                                            // Each word covers eight slots, so byte j of word i is
                                            // slot i*8+j. For example, word 2, byte 5 is slot 21.
                                            int index = (i << 3) + j;
                                            int id = keys[index];
                                            // A tracked id missing from the current nodes gets a
                                            // disappear event stamped with the frame timestamp,
                                            // and the change signal is sent once for each such id.
                                            if (!frame.getCurrentNodes().contains(id))
                                            {
                                                frame.pendingEvents.add(new ViewAppearEvent(id, frame.timestamp, EventType.VIEW_DISAPPEAR, null));
                                                frame.changeSignal.send(EmptyValue.INSTANCE);
                                            }
                                        }
                                        // Shifting moves the next byte into the low eight bits
                                        // tested above.
                                        slot >>= 8;
                                    }
                                    // Only the last word has m below 8, so the scan ends after it.
                                    if (m != 8) break;
                                }
                                if (i == length) break;
                                ++i;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try
                        {
                            // Appear events are sent only after all disappear events are queued,
                            // walking from the root against the previous root snapshot.
                            frame.sendAppearEvents(owner.getSemanticsOwner().getRootNode(), frame.rootSnapshot);
                        } finally
                        {
                            Trace.endSection();
                        }
                        // Snapshots are replaced with the current nodes after both passes, so the
                        // next run compares against this frame. checkPending is cleared last.
                        frame.updateSnapshots(frame.getCurrentNodes());
                        frame.notifyChanges();
                        frame.checkPending = false;
                    } finally
                    {
                        Trace.endSection();
                    }
                }
                break;
            }
            case 4:
            {
                // Case 4 advances each running spring animation by one frame. The listeners list
                // can hold null slots left by animations that finished.
                ChangeTracker vm = (ChangeTracker) ((ChangeTracker) target).watcher.value;
                long update = SystemClock.uptimeMillis();
                ArrayList cur = vm.listeners;
                // Two times are read: update is the frame time given to each animation, and next
                // decides whether a scheduled delay has passed.
                long next = SystemClock.uptimeMillis();
                int i = 0;
                while (i < cur.size())
                {
                    PhysicsAnimation anim = (PhysicsAnimation) cur.get(i);
                    if (anim == null)
                    {
                        i++;
                        continue;
                    }
                    SimpleArrayMap delay = vm.scheduler;
                    // An animation whose scheduled time is not before next is skipped this frame.
                    // Once that time is earlier, the entry is removed and the animation steps.
                    Long delayTime = (Long) delay.get(anim);
                    if (delayTime != null)
                    {
                        long delayVal = delayTime;
                        if (delayVal < next)
                        {
                            delay.remove(anim);
                        } else
                        {
                            i++;
                            continue;
                        }
                    }
                    long last = anim.lastFrameTime;
                    boolean done = false;
                    // A lastFrameTime of 0 marks the first frame. It only records the time and
                    // applies the current value, without stepping the spring.
                    if (last == 0L)
                    {
                        anim.lastFrameTime = update;
                        anim.setPropertyValue(anim.value);
                    } else
                    {
                        anim.lastFrameTime = update;
                        ChangeTracker holder = PhysicsAnimation.getHandler();
                        float factor = holder.scale;
                        // Elapsed time is divided by the handler's duration scale, and a scale of
                        // 0 gives a lapse of Integer.MAX_VALUE. Example: last 1000, update 1016
                        // and scale 2 give a lapse of 8.
                        long lapse = factor == 0.0f ? 2147483647L : (long) ((float) (update - last) / factor);
                        boolean rev = anim.endRequested;
                        float end = anim.pendingPosition;
                        // An end request jumps straight to the final position with zero velocity,
                        // first adopting a pending position if one is set.
                        if (rev)
                        {
                            // Float.MAX_VALUE in pendingPosition means no pending position, here
                            // and below.
                            if (end != Float.MAX_VALUE)
                            {
                                anim.spring.finalPosition = end;
                                anim.pendingPosition = Float.MAX_VALUE;
                            }
                            anim.value = (float) anim.spring.finalPosition;
                            anim.velocity = 0.0f;
                            anim.endRequested = false;
                            done = true;
                        } else
                        {
                            SpringModel force = anim.spring;
                            float value = anim.value;
                            float vel = anim.velocity;
                            // A pending final position splits the lapse. The first half runs
                            // toward the old target; then the new target is set, and the second
                            // half continues from the halfway value and velocity. Example: lapse
                            // 16 gives two steps of 8.
                            if (end != Float.MAX_VALUE)
                            {
                                long half = lapse / 2L;
                                SpringResult res = force.update(value, vel, half);
                                SpringModel str = anim.spring;
                                str.finalPosition = anim.pendingPosition;
                                anim.pendingPosition = Float.MAX_VALUE;
                                SpringResult cont = str.update(res.value, res.velocity, half);
                                anim.value = cont.value;
                                anim.velocity = cont.velocity;
                            } else
                            {
                                SpringResult res = force.update(value, vel, lapse);
                                anim.value = res.value;
                                anim.velocity = res.velocity;
                            }
                            // The value is clamped to the min and max bounds before the threshold
                            // test, so a value pushed past a bound settles against it.
                            anim.value = Math.max(anim.value, anim.minValue);
                            anim.value = Math.min(anim.value, anim.maxValue);
                            float val = anim.value;
                            float cha = anim.velocity;
                            SpringModel sf = anim.spring;
                            sf.getClass();
                            // The spring counts as done only when both speed and distance to the
                            // final position are under its thresholds. The value then snaps to the
                            // final position.
                            if (Math.abs(cha) < sf.velocityThreshold && Math.abs(val - (float) sf.finalPosition) < sf.valueThreshold)
                            {
                                anim.value = (float) anim.spring.finalPosition;
                                anim.velocity = 0.0f;
                                done = true;
                            }
                        }
                        // Clamped again after any snap, because the final position itself can lie
                        // outside the range, then written to the property.
                        anim.value = Math.min(anim.value, anim.maxValue);
                        anim.value = Math.max(anim.value, anim.minValue);
                        anim.setPropertyValue(anim.value);
                        if (done)
                        {
                            // On finish the animation is taken off the handler's scheduler, and
                            // its list slot is set to null rather than removed. This keeps the
                            // indices of the list being iterated valid, and dirty marks the list
                            // for compaction below.
                            ArrayList cb = anim.endListeners;
                            anim.running = false;
                            ChangeTracker ctk = PhysicsAnimation.getHandler();
                            SimpleArrayMap miss = ctk.scheduler;
                            miss.remove(anim);
                            ArrayList list = ctk.listeners;
                            int idx = list.indexOf(anim);
                            if (idx >= 0)
                            {
                                list.set(idx, null);
                                ctk.dirty = true;
                            }
                            // Resetting lastFrameTime to 0 makes a later start treat its first
                            // frame as the initial one.
                            anim.lastFrameTime = 0L;
                            anim.valueSet = false;
                            for (int j = 0; j < cb.size(); ++j)
                            {
                                if (cb.get(j) != null)
                                {
                                    ProgressCallback up = (ProgressCallback) cb.get(j);
                                    float alpha = anim.value;
                                    ProgressView uv = up.progressView;
                                    // 10000 is the top of the Drawable level range, so only a full
                                    // progress drawable triggers the hide logic.
                                    if (uv.getProgressDrawable() != null && uv.getProgressDrawable().getLevel() == 10000)
                                    {
                                        ProgressRunnable runner = uv.hideRunnable;
                                        // Visibility 0 is View.VISIBLE. A view that is not visible
                                        // just drops its pending show runnable.
                                        if (uv.getVisibility() != 0)
                                        {
                                            uv.removeCallbacks(uv.showRunnable);
                                        } else
                                        {
                                            uv.removeCallbacks(runner);
                                            long now = SystemClock.uptimeMillis();
                                            // A visible view is hidden only after its minimum show
                                            // time. Example: start 100, now 400 and minShowTime
                                            // 500 give diff 300, so the hide runnable is posted
                                            // 200 ms later.
                                            long diff = now - uv.startTime;
                                            long show = uv.minShowTime;
                                            if (diff >= show) runner.run();
                                            else uv.postDelayed(runner, show - diff);
                                        }
                                    }
                                }
                            }
                            // Null end listeners are removed from the back, so removals don't
                            // shift entries still to be checked.
                            for (int j = cb.size() - 1; j >= 0; --j)
                            {
                                if (cb.get(j) == null) cb.remove(j);
                            }
                        }
                    }
                    i++;
                }
                // Null slots are compacted once, after the pass, never during it.
                if (vm.dirty)
                {
                    for (int j = cur.size() - 1; j >= 0; --j)
                    {
                        if (cur.get(j) == null) cur.remove(j);
                    }
                    int sz = cur.size();
                    // When no animation is left on API 33 or later, the duration scale listener is
                    // unregistered and its holder cleared.
                    if (sz == 0 && Build.VERSION.SDK_INT >= 33)
                    {
                        ObjectHolder listenerHolder = vm.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleWatcher) listenerHolder.value);
                        listenerHolder.value = null;
                    }
                    vm.dirty = false;
                }
                // A new frame callback wrapping the handler's task is posted only while animations
                // remain, so the loop stops once all have finished.
                if (cur.size() > 0)
                {
                    ObjectHolder choreographerHolder = vm.choreographerHolder;
                    DispatchTask cell = vm.callbacks;
                    ((Choreographer) choreographerHolder.value).postFrameCallback(new FrameTaskCallback(cell));
                }
                break;
            }
            case 5:
            {
                ((ControllerHolder) target).dispatch();
                break;
            }
            case 6:
            {
                // Case 6 holds the view weakly. A collected view, or one not shown, keeps its
                // screen-on flag unchanged.
                View view = (View) ((WeakReference) target).get();
                if (view != null && view.isShown())
                {
                    view.setKeepScreenOn(false);
                }
                break;
            }
            case 7:
            {
                ((RecyclerView) target).requestLayout();
                break;
            }
            case 8:
            {
                // Case 8 shows the list with the pending items, drops them and scrolls to the top.
                PageHolder holder = (PageHolder) target;
                BaseListFragment fragment = holder.fragment;
                fragment.showList();
                fragment.onListUpdated(holder.pendingItems);
                holder.pendingItems = null;
                fragment.showPageToast();
                // The list is then placed one full height above its position and animated back to
                // 0 with the decelerate interpolator, running scrollAction at the end.
                fragment.getLinearLayoutManager().scrollToPositionWithOffset(0, 0);
                ((RecyclerView) fragment.views.recyclerView).setTranslationY(-((RecyclerView) fragment.views.recyclerView).getHeight());
                ((RecyclerView) fragment.views.recyclerView).animate().translationY(0.0f).setDuration(fragment.translationDuration).setInterpolator(BaseListFragment.decelerateInterpolator).withEndAction(fragment.scrollAction);
                break;
            }
            case 9:
            {
                ((BaseRecyclerAdapter) target).clearSeenIds();
                break;
            }
            case 10:
            {
                BillingManager holder = (BillingManager) target;
                // The billing manager registers itself as its client's listener.
                holder.billingClient.setListener(holder);
                break;
            }
            case 11:
            {
                ((CarouselLayoutManager) target).q0();
                break;
            }
            case 12:
            {
                ((CarouselHolder) target).refresh(true);
                break;
            }
            case 13:
            {
                ((CommentReplyDialog) target).restoreMarkdownBar();
                break;
            }
            case 14:
            {
                ViewBindingHolder binding = (ViewBindingHolder) target;
                binding.views.actionButton.performClick();
                break;
            }
            case 15:
            {
                ((CommentListAdapter) target).refreshSelection();
                break;
            }
            case 16:
            {
                TextView comment = (TextView) target;
                // Case 16 clears a selection only when the text is Spannable; other text is left
                // as it is.
                CharSequence text = comment.getText();
                if (text instanceof Spannable)
                {
                    Selection.removeSelection((Spannable) text);
                }
                break;
            }
            case 17:
            {
                RunnableHolder holder = (RunnableHolder) target;
                // Case 17 runs the pending runnable if one is set, and clears the field only after
                // the run returns.
                Runnable cur = holder.pendingRunnable;
                if (cur != null)
                {
                    cur.run();
                    holder.pendingRunnable = null;
                }
                break;
            }
            case 18:
            {
                ViewHelper.refresh((ViewHelper) target);
                break;
            }
            case 19:
            {
                androidx.fragment.app.Fragment fragment = (CreateConversationFragment) target;
                // requireActivity throws when the fragment is not attached, so finishing is
                // guarded by isAdded.
                if (fragment.isAdded())
                {
                    fragment.requireActivity().finish();
                }
                break;
            }
            case 20:
            {
                ((CronetUrlRequest) target).g.d.decrementAndGet();
                break;
            }
            case 21:
            {
                DonationActivity dst = (DonationActivity) target;
                Uri base = DonationActivity.DONATION_URL;
                dst.playThankYouAnimation();
                break;
            }
            case 22:
            {
                ((DrawerLayout) target).closeDrawers();
                break;
            }
            case 23:
            {
                DrawerHolder holder = (DrawerHolder) target;
                DrawerLayout layout = holder.drawerLayout;
                // Case 23 peeks a drawer, bringing edgeSize pixels of it into view. Gravity 3 is
                // Gravity.LEFT and 5 is Gravity.RIGHT.
                int peekPixels = holder.dragHelper.edgeSize;
                int gravity = holder.gravity;
                boolean left = gravity == 3;
                int peekX;
                View peek;
                if (left)
                {
                    peek = DrawerLayoutInternals.findDrawerWithGravity(layout, 3);
                    int panelWidth = peek != null ? -peek.getWidth() : 0;
                    // A closed left drawer sits at minus its width, so this x leaves edgeSize
                    // pixels showing. Example: width 300 and edge 20 give -280.
                    peekX = panelWidth + peekPixels;
                } else
                {
                    peek = DrawerLayoutInternals.findDrawerWithGravity(layout, 5);
                    int w = layout.getWidth();
                    // A right drawer peeks in from the layout's right edge. Example: layout width
                    // 1080 and edge 20 give 1060.
                    peekX = w - peekPixels;
                }
                // The panel slides only if it lies further out than the peek position and the
                // lock mode is 0 for it.
                if (peek != null && (left && peek.getLeft() < peekX || !left && peek.getLeft() > peekX) && layout.getDrawerLockMode(peek) == 0)
                {
                    DrawerLayoutParams lp = (DrawerLayoutParams) peek.getLayoutParams();
                    holder.dragHelper.slideViewTo(peek, peekX, peek.getTop());
                    lp.isPeeking = true;
                    layout.invalidate();
                    // The drawer with the other gravity is closed if one exists.
                    View open = DrawerLayoutInternals.findDrawerWithGravity(layout, gravity == 3 ? 5 : 3);
                    if (open != null)
                    {
                        layout.closeDrawer(open);
                    }
                    if (!DrawerLayoutInternals.childrenCanceledTouch(layout))
                    {
                        long now = SystemClock.uptimeMillis();
                        // Action 3 is MotionEvent.ACTION_CANCEL. One event goes to every child and
                        // is recycled afterwards. This happens only while the children-cancelled flag is false, which is
                        // then set.
                        MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                        int sz = layout.getChildCount();
                        for (int i = 0; i < sz; ++i)
                        {
                            layout.getChildAt(i).dispatchTouchEvent(cancel);
                        }
                        cancel.recycle();
                        DrawerLayoutInternals.setChildrenCanceledTouch(layout, true);
                    }
                }
                break;
            }
            case 24:
            {
                PopupHolder holder = (PopupHolder) target;
                // Case 24 passes the new showing state to updateState while lastShowing still
                // holds the previous one, then stores the new state.
                boolean open = holder.popupWindow.isPopupShowing();
                holder.updateState(open);
                holder.lastShowing = open;
                break;
            }
            case 25:
            {
                FontLoader holder = (FontLoader) target;
                Object lock = holder.lock;
                // Case 25 loads the emoji font. A null callback under the lock makes it return
                // before any fetching.
                synchronized (lock)
                {
                    if (holder.callback == null)
                    {
                        return;
                    }
                }
                try
                {
                    FontFetchResult result = holder.fetchFonts();
                    int code = result.resultCode;
                    if (code == 2)
                    {
                        lock = holder.lock;
                        synchronized (lock)
                        {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // reports through onFailed.
                    if (code != 0)
                    {
                        throw new RuntimeException("fetchFonts result is not OK. (" + code + ")");
                    }
                    Typeface tf;
                    EmojiMetadata callback;
                    try
                    {
                        Method tm = TraceTags.traceMethod;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        TypefaceBuilder builder = holder.typefaceBuilder;
                        Context ctx = holder.context;
                        builder.getClass();
                        FontFetchResult[] params = new FontFetchResult[1];
                        params[0] = result;
                        TypefaceFactory compat = TypefaceCreator.impl;
                        TraceUtils.beginSection("TypefaceCompat.createFromFontInfo");
                        try
                        {
                            tf = compat.createFromFontInfo(ctx, params, 0);
                        } finally
                        {
                            Trace.endSection();
                        }
                        // The font file is memory-mapped for the metadata reader. A null buffer or
                        // a null typeface is treated as failure.
                        MappedByteBuffer buf = FileUtil.mapFile(holder.context, result.uri);
                        if (buf == null || tf == null)
                        {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try
                        {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            callback = new EmojiMetadata(tf, MetadataReader.read(buf));
                        } finally
                        {
                            Method tm2 = TraceTags.traceMethod;
                            Trace.endSection();
                        }
                    } finally
                    {
                        Method tm3 = TraceTags.traceMethod;
                        Trace.endSection();
                    }
                    lock = holder.lock;
                    // The callback is read again under the lock because it may have changed while
                    // loading. It is notified only if still set, and cleanUp runs afterwards.
                    synchronized (lock)
                    {
                        FontFetchResultHolder cb = holder.callback;
                        if (cb != null)
                        {
                            cb.onLoaded(callback);
                        }
                    }
                    holder.cleanUp();
                    return;
                } catch (Throwable t)
                {
                    // Each Throwable raised between the fetch and the delivery is reported through
                    // onFailed under the same lock, and cleanUp then runs.
                    lock = holder.lock;
                    synchronized (lock)
                    {
                        FontFetchResultHolder cb = holder.callback;
                        if (cb != null)
                        {
                            cb.onFailed(t);
                        }
                    }
                    holder.cleanUp();
                    return;
                }
            }
            case 26:
            {
                FragmentOwner fragment = (FragmentOwner) target;
                SavedStateController so = fragment.stateController;
                Bundle instance = fragment.savedFragmentState;
                // Case 26 restores the saved state registry from the saved bundle, then drops the
                // bundle reference.
                so.savedStateRegistry.performRestore(instance);
                fragment.savedFragmentState = null;
                break;
            }
            case 27:
            {
                FragmentRegistry fragmentRegistry = (FragmentRegistry) target;
                ArrayList callbacks = fragmentRegistry.backStackListeners;
                int count = callbacks.size();
                for (int i = 0; i < count; ++i)
                {
                    BackStackChangeListener listener = (BackStackChangeListener) callbacks.get(i);
                    listener.getClass();
                }
                break;
            }
            case 28:
            {
                DialogFragmentHolder holder = (DialogFragmentHolder) target;
                // Case 28 resets the dialog once the holder is ready. The submit button is shown,
                // close is enabled, the spinner is hidden, sending is cleared, and the dialog
                // becomes cancelable again if it exists.
                if (holder.isReady())
                {
                    ((Button) holder.dialogViews.submitButton).setVisibility(View.VISIBLE);
                    ((Button) holder.dialogViews.closeButton).setEnabled(true);
                    ((CircularProgressIndicator) holder.dialogViews.progressIndicator).setVisibility(View.GONE);
                    holder.isSending = false;
                    Dialog dialog = holder.dialog;
                    if (dialog != null)
                    {
                        dialog.setCancelable(true);
                    }
                }
                break;
            }
            // Any kind not matched above, including negative values, scrolls the target ScrollView
            // to the top.
            default:
            {
                ((ScrollView) target).scrollTo(0, 0);
                break;
            }
        }
    }

}
