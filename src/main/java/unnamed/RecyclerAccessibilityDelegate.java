/*
 * Accessibility delegate for a RecyclerView-backed presenter that forwards each accessibility call
 * to a per-view delegate stored in delegates, falling back to default handling when a view has
 * none. Node info and actions are gated on the recycler view: when rv.S() is true or no layout
 * manager is set, the per-view delegate is skipped entirely. Otherwise node info is filled first
 * by the layout manager and then by the per-view delegate or the platform delegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final RecyclerPresenter host;
    /**
     * Maps each view to its own delegate; with weak keys an entry disappears once its view is
     * garbage-collected, so a lookup can return null and every method handles that case.
     */
    public final WeakHashMap delegates = new WeakHashMap();

    public RecyclerAccessibilityDelegate(RecyclerPresenter host) {
        this.host = host;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // Answers from the per-view delegate when one is registered, otherwise from the platform
        // delegate.
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates.get(host);
        return delegate != null ? delegate.dispatchPopulateAccessibilityEvent(host, event) : platformDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final IntCallbackBase getAccessibilityNodeProvider(View host) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates.get(host);
        return delegate != null ? delegate.getAccessibilityNodeProvider(host) : super.getAccessibilityNodeProvider(host);
    }

    /**
     * Without a registered delegate, sending falls back to the superclass behavior.
     */
    @Override
    public final void sendAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates.get(host);
        if (delegate != null)
            delegate.sendAccessibilityEvent(host, event);
        else
            super.sendAccessibilityEvent(host, event);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View child, NodeInfoCompat info) {
        // The platform delegate works on the wrapped framework object, while compat delegates take
        // the NodeInfoCompat wrapper.
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        RecyclerPresenter host = this.host;

        RecyclerView rv = host.recyclerView;
        RecyclerView recyclerView = host.recyclerView;
        // rv and recyclerView are the same field; the layout manager is consulted only when rv.S()
        // is false and a layout manager is set.
        if (!rv.S() && recyclerView.getLayoutManager() != null) {
            // The layout manager fills in its item info first, so a per-view delegate can add to
            // or change it afterwards.
            recyclerView.getLayoutManager().X(child, info);
            AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates.get(child);
            if (delegate != null)
                delegate.onInitializeAccessibilityNodeInfo(child, info);
            else
                platformDelegate.onInitializeAccessibilityNodeInfo(child, nodeInfo);
        } else {
            platformDelegate.onInitializeAccessibilityNodeInfo(child, nodeInfo);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates.get(host);
        if (delegate != null)
            delegate.sendAccessibilityEventUnchecked(host, event);
        else
            super.sendAccessibilityEventUnchecked(host, event);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // The delegate is looked up by the parent ViewGroup, not by the child that raised the
        // event.
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates.get(host);
        return delegate != null ? delegate.onRequestSendAccessibilityEvent(host, child, event) : platformDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        RecyclerPresenter presenter = this.host;
        RecyclerView rv = presenter.recyclerView;
        RecyclerView recyclerView = presenter.recyclerView;
        // Same gate as for node info; when it fails the action goes straight to the superclass.
        if (!rv.S() && recyclerView.getLayoutManager() != null) {
            AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates.get(host);
            if (delegate != null) {
                // A delegate that handles the action ends the call with true; an unhandled action
                // falls through.
                if (delegate.performAccessibilityAction(host, action, args)) {
                    return true;
                }
            } else if (super.performAccessibilityAction(host, action, args)) {
                return true;
            }
            ItemRecycler recycler = recyclerView.getLayoutManager().b.i;
            // An action handled neither by the per-view delegate nor by the superclass returns
            // false.
            return false;
        }
        return super.performAccessibilityAction(host, action, args);
    }

    @Override
    public final void onAccessibilityFocusChanged(View host, int virtualViewId) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates.get(host);
        if (delegate != null)
            delegate.onAccessibilityFocusChanged(host, virtualViewId);
        else
            super.onAccessibilityFocusChanged(host, virtualViewId);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates.get(host);
        if (delegate != null)
            delegate.onPopulateAccessibilityEvent(host, event);
        else
            super.onPopulateAccessibilityEvent(host, event);
    }
}
