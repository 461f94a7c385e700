/*
 * Delays touches to its children whenever the system long press timeout is shorter than
 * minSelectionDelay. On ACTION_DOWN it keeps a copy of the event and holds it back from the
 * children. It also stops the parent from intercepting and posts a PendingPressRunnable, which
 * delivers a time-shifted copy once the missing delay has passed. Moving past the touch slop,
 * lifting the finger or cancelling drops that pending press; if the children have not yet had a
 * down, the stored initialDownEvent goes to them just before the current event. When the timeout
 * is already long enough, or the view is disabled, every event goes straight to the children.
 */
package com.drarelia.android.tildes.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarelia.android.tildes.R;

import unnamed.DispatchControl;
import unnamed.ErrorLogger2;
import unnamed.PendingPressRunnable;
import unnamed.TextSelectionGestureListener;

/**
 * Holds back touch events from its child views when the system long press timeout is shorter
 * than the text_selection_min_delay resource, so that a long press on child text starts
 * text selection no sooner than that delay.
 */
public class TextSelectionDelayFrameLayout extends FrameLayout {

    public final TextSelectionGestureListener gestureListener =
            new TextSelectionGestureListener(this);

    public GestureDetector gestureDetector;

    /**
     * When this is set at an ACTION_DOWN, that down skips the delay and is dispatched at once.
     */
    public boolean textSelectionActive;
    /**
     * Whether the children have received a down for the current gesture; it is cleared when a new
     * down is held back.
     */
    public boolean downEventSent;

    public PendingPressRunnable pendingPressRunnable;

    /**
     * Whether an IndexOutOfBoundsException has already been logged for the current gesture.
     */
    public boolean indexErrorLogged;

    /**
     * minSelectionDelay is static and uses -1 for "not loaded", so only the first instance reads
     * the resource and all instances share it. The detector is created once per instance, and both
     * constructors call this.
     */
    public final void initialize() {
        if (minSelectionDelay < 0) {
            minSelectionDelay = getResources().getInteger(
                   R.integer.text_selection_min_delay
            );
        }

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(
                    getContext(), gestureListener
            );
        }
    }

    /**
     * Once the children have a down, events pass through unchanged; before that, the stored down
     * has to go first so the children see the start of the gesture.
     */
    private DispatchControl getDispatchControlNormalOrDown() {
        return downEventSent ? DispatchControl.DISPATCH_NORMALLY :
                DispatchControl.SEND_DOWN_EVENT_BEFORE_CURRENT_EVENT;
    }

    public TextSelectionDelayFrameLayout(Context context) {
        super(context);
        initialize();
    }

    // whether any direct TextView child has a non-empty selection
    public final boolean hasTextSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);

            if (v instanceof TextView) {
                TextView t = (TextView) v;
                int selectionStart = t.getSelectionStart();
                int selectionEnd = t.getSelectionEnd();

                if (selectionStart != -1 && selectionEnd != -1 &&
                        selectionStart != selectionEnd) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The fields are nulled after use, so a second call does nothing. initialDownEvent is kept for
     * a later SEND_DOWN_EVENT_BEFORE_CURRENT_EVENT.
     */
    public final void cancelPendingPress() {
        if (pendingPressRunnable != null) {
            removeCallbacks(pendingPressRunnable);
            pendingPressRunnable = null;
        }

        if (shiftedDownEvent != null) {
            shiftedDownEvent.recycle();
            shiftedDownEvent = null;
        }
    }

    // dispatches to the children, logging the first IndexOutOfBoundsException of a gesture
    public final boolean superDispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException e) {
            if (!indexErrorLogged) {
                indexErrorLogged = true;
                ErrorLogger2.report(e);
            }

            // The exception is swallowed and the event reported as handled, so the gesture goes
            // on; indexErrorLogged limits reports to one per gesture.
            return true;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int eventAction = event.getActionMasked();

        if (eventAction == MotionEvent.ACTION_DOWN) {
            // This is reset before the enabled check, so every path starts a new gesture with
            // reporting allowed again.
            indexErrorLogged = false;
        }

        if (!isEnabled()) {
            return superDispatchTouchEvent(event);
        }

        if (ViewConfiguration.getLongPressTimeout() < minSelectionDelay) {
            DispatchControl dispatchControl = DispatchControl.DISPATCH_NORMALLY;

            gestureDetector.onTouchEvent(event);
            eventAction = event.getActionMasked();

            if (eventAction == MotionEvent.ACTION_DOWN) {

                if (this.textSelectionActive) {
                    cancelPendingPress();

                    dispatchControl = getDispatchControlNormalOrDown();

                } else {
                    // The previous copy is recycled before it is replaced, since obtain hands out
                    // pooled events.
                    if (this.initialDownEvent != null) {
                        this.initialDownEvent.recycle();
                    }

                    this.initialDownEvent = MotionEvent.obtain(event);
                    ViewParent parent = getParent();

                    if (parent != null) {
                        // Keeps a scrolling parent from taking the gesture while the down is held
                        // back. It is released on leaving the slop, on up or on cancel, unless
                        // text is selected.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    cancelPendingPress();
                    this.downEventSent = false;

                    // This is positive in this branch. With a long press timeout of 400 ms and a
                    // minimum of 700 ms it is 300: the runnable fires 300 ms after the touch, so a
                    // child that times its long press from that down reaches it about 700 ms after
                    // the touch.
                    int delayToAdd = minSelectionDelay - ViewConfiguration.getLongPressTimeout();

                    // a copy of the down event shifted later by the extra delay
                    this.shiftedDownEvent = MotionEvent.obtain(
                            event.getDownTime() + delayToAdd,
                            event.getEventTime() + delayToAdd,
                            event.getAction(),
                            event.getX(),
                            event.getY(),
                            event.getMetaState()
                    );
                    // It sends shiftedDownEvent to the children once the delay has passed. It is
                    // cancelled through cancelPendingPress together with shiftedDownEvent.
                    this.pendingPressRunnable = new PendingPressRunnable(this);

                    postDelayed(this.pendingPressRunnable, delayToAdd);
                    // hold the down event back from the children for now
                    dispatchControl = DispatchControl.BLOCK_CURRENT_EVENT_FROM_CHILD;

                }

            } else if (eventAction == MotionEvent.ACTION_MOVE) {
                // getClassification exists only from API 29, so older versions never see a deep
                // press.
                boolean deepPress = Build.VERSION.SDK_INT >= 29 &&
                        event.getClassification() == MotionEvent.CLASSIFICATION_DEEP_PRESS;

                Context context = getContext();
                ViewConfiguration viewConfiguration = ViewConfiguration.get(context);

                int touchSlop = viewConfiguration.getScaledTouchSlop();

                if (Build.VERSION.SDK_INT >= 29) {
                    int classification = event.getClassification();

                    if (classification == MotionEvent.CLASSIFICATION_AMBIGUOUS_GESTURE ||
                            classification == MotionEvent.CLASSIFICATION_DEEP_PRESS) {

                        float ambiguousGestureMultiplier = Build.VERSION.SDK_INT >= 30 ?
                                viewConfiguration.getScaledAmbiguousGestureMultiplier() :
                                ViewConfiguration.getAmbiguousGestureMultiplier();

                        // For example, a slop of 16 px with a multiplier of 2 becomes 32 px, which
                        // allows more movement before the press is dropped.
                        touchSlop = (int) (touchSlop * ambiguousGestureMultiplier);
                    }
                }

                boolean vDirection, hDirection;

                // Compares raw screen coordinates of the move and the stored down; this needs
                // initialDownEvent from an earlier held-back ACTION_DOWN.
                vDirection = (Math.abs(event.getRawY() - this.initialDownEvent.getRawY()) > touchSlop);
                hDirection = (Math.abs(event.getRawX() - this.initialDownEvent.getRawX()) > touchSlop);

                boolean isOutsideSlop = ((vDirection ? 2 : 0) | (hDirection ? 1 : 0)) != 0;
                boolean textSelectionActive = hasTextSelection();

                if (isOutsideSlop && !textSelectionActive) {
                    if (!hasTextSelection()) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // moving past the touch slop cancels the pending press
                    cancelPendingPress();

                    dispatchControl = getDispatchControlNormalOrDown();

                } else if (deepPress && !textSelectionActive || !this.downEventSent) {

                    // Reached when the move is inside the slop or text is selected. The condition
                    // parses as (deepPress && no selection) || !downEventSent, so moves are held
                    // back until the children have a down, and deep presses without a selection
                    // are always held back. Any other move is dispatched normally.
                    dispatchControl = DispatchControl.BLOCK_CURRENT_EVENT_FROM_CHILD;

                }

            } else if (eventAction == MotionEvent.ACTION_CANCEL) {

                if (!hasTextSelection()) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }

                // dispatchControl stays DISPATCH_NORMALLY, so the cancel reaches the children.
                cancelPendingPress();

            } else if (eventAction == MotionEvent.ACTION_UP) {

                if (!hasTextSelection()) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }

                cancelPendingPress();
                // A quick tap lifted before the delay still reaches the children, as the stored
                // down followed by the up.
                dispatchControl = getDispatchControlNormalOrDown();

            }

            switch (dispatchControl) {

                case DISPATCH_NORMALLY:
                    superDispatchTouchEvent(event);
                    break;

                case BLOCK_CURRENT_EVENT_FROM_CHILD:
                    // the event is not passed to the children
                    break;

                case SEND_DOWN_EVENT_BEFORE_CURRENT_EVENT:
                    // Dropping the pending press first keeps the runnable from delivering a second
                    // down later.
                    this.cancelPendingPress();

                    // send the held-back down event first, then the current event
                    superDispatchTouchEvent(this.initialDownEvent);
                    this.downEventSent = true;

                    superDispatchTouchEvent(event);
                    break;

            }

            // The children's result is ignored; the layout claims every event so the rest of the
            // gesture keeps arriving here.
            return true;

        } else {
            superDispatchTouchEvent(event);
            return true;
        }
    }

    public static int minSelectionDelay = -1;

    /**
     * This layout's own copy of the latest held-back down; it is recycled only when the next such
     * down replaces it.
     */
    public MotionEvent initialDownEvent;
    public MotionEvent shiftedDownEvent;

    public TextSelectionDelayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }
}
