/*
 * One class that implements several unrelated callback interfaces. kind records which behavior an
 * instance serves, and value holds the object that behavior works on, cast to whatever type the
 * called method expects. A method called on an instance whose value has another type fails with
 * ClassCastException. The instance behaviors cover swipe-dismissing a view, looking up adapter
 * wrappers, completing a future from a task result, closing toolbar menus, choosing a crash
 * settings transform, keyboard and focus helpers, velocity calculation, and running a block inside
 * an observed snapshot. The static dispatch methods loop over DebugHolders.holders.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissInternals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiTypeHolder implements InstanceSource, ViewCommand, MenuModelCallback, IndexedAnimations, TypeStorage, ClosedListener, SuccessListener {

    // Selects which of the shared behaviors this instance performs.
    public final int kind;
    /**
     * In the int-only constructor, kind 14 gets a PointerVelocityTracker, kind 20 a TaskResult and
     * any other kind a ThreadLocal. The other constructors store a value directly or leave it
     * null.
     */
    public Object value;

    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                value = new PointerVelocityTracker();
                return;
            case 20:
                value = new TaskResult();
                return;
            default:
                value = new ThreadLocal<>();
                return;
        }
    }

    public static void dispatchStart(Object... objects) {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            // Each iteration gets a fresh copy, so a call that changes its array cannot affect the
            // arguments seen by the next holder.
            Object[] originalArgs = Arrays.copyOf(objects, objects.length);
            // getClass() only forces a null check; a null entry in DebugHolders.holders throws here
            // rather than inside the call.
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchStart(originalArgs);
        }
    }

    public static void dispatchStop(Object... objects) {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            Object[] originalArgs = Arrays.copyOf(objects, objects.length);
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchStop(originalArgs);
        }
    }

    public static void dispatchPause(Object... objects) {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            Object[] originalArgs = Arrays.copyOf(objects, objects.length);
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchPause(originalArgs);
        }
    }

    public static void dispatchDestroy() {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchDestroy();
        }
    }

    public static void dispatchSave(Object... objects) {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            Object[] originalArgs = Arrays.copyOf(objects, objects.length);
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchSave(originalArgs);
        }
    }

    public static void dispatchCreate(Object... objects) {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            Object[] originalArgs = Arrays.copyOf(objects, objects.length);
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchCreate(originalArgs);
        }
    }

    public static void dispatchFinish(Object... objects) {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            Object[] originalArgs = Arrays.copyOf(objects, objects.length);
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchFinish(originalArgs);
        }
    }

    public static void dispatchDetach() {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchDetach();
        }
    }

    public static void dispatchLayout(Object... objects) {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            Object[] originalArgs = Arrays.copyOf(objects, objects.length);
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchLayout(originalArgs);
        }
    }

    public static void dispatchRefresh(Object... objects) {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            Object[] originalArgs = Arrays.copyOf(objects, objects.length);
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchRefresh(originalArgs);
        }
    }

    public static void dispatchReset(Object... objects) {
        for (MultiTypeHolder multiTypeHolder : DebugHolders.holders) {
            Object[] originalArgs = Arrays.copyOf(objects, objects.length);
            multiTypeHolder.getClass();
            multiTypeHolder.dispatchReset(originalArgs);
        }
    }

    /**
     * Treats value as a SwipeDismissBehavior. It slides a view one full width sideways, makes it
     * transparent and notifies the dismiss listener, and returns false without changes if the
     * behavior refuses the view.
     */
    @Override
    public boolean dismissView(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.value;
        boolean rtl = false;
        if (behavior.canSwipeDismissView(view)) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() == 1) {
                rtl = true;
            }
            int direction = SwipeDismissInternals.swipeDirection(behavior);
            // Direction 0 with RTL, or direction 1 with LTR, moves the view left. For example, a
            // 300 px wide LTR view with direction 1 is offset by -300; with direction 0 it would
            // be offset by +300.
            int offset = direction == 0 && rtl || direction == 1 && !rtl ? -view.getWidth() : view.getWidth();
            WeakHashMap weakHashMap = ViewSupport.viewMap;
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public AdapterWrapper getWrapper(int n) {
        // value is a SparseArray of wrapper lists keyed by global view type, and the first wrapper
        // in the list is returned.
        List list = (List) ((SparseArray) this.value).get(n);
        if (list != null && !list.isEmpty()) {
            return (AdapterWrapper) list.get(0);
        }
        // A missing or empty list is reported through Failures.raise, with n in the message.
        Failures.raise(Texts.concat(n, "Cannot find the wrapper for global view type "));
        return null;
    }

    @Override
    public TypeLookup createTypeLookup(AdapterWrapper wrapper) {
        return new WrapperTypeLookup(2, this, wrapper);
    }

    /**
     * Expects value to be the ResultHolder stored by the kind-19 constructor, and releases the
     * target of the ResultOwner inside it.
     */
    @Override
    public void onClosed(Object object) {
        ((ResultOwner) ((ResultHolder) this.value).value).target.release();
    }

    @Override
    public boolean onMenuItemClick(MenuModel menuModel, MenuItem menuItem) {
        // Never consumes the click.
        return false;
    }

    /**
     * maximumVelocity packs an x limit and a y limit into one long. Both must be above 0,
     * otherwise ArgumentErrors.raise is called. The result packs the two per-axis velocities, each
     * computed against its own axis limit.
     */
    public long computeMaximumVelocity(long maximumVelocity) {
        PointerVelocityTracker tracker = (PointerVelocityTracker) this.value;
        tracker.getClass();
        if (!(PackedVelocity.getX(maximumVelocity) > 0.0f) || !(PackedVelocity.getY(maximumVelocity) > 0.0f)) {
            ArgumentErrors.raise("maximumVelocity should be a positive value. You specified=" + PackedVelocity.format(maximumVelocity));
        }
        return PackedVelocity.packFloats(((AxisVelocityTracker) tracker.xTracker).calculateVelocity(PackedVelocity.getX(maximumVelocity)), ((AxisVelocityTracker) tracker.yTracker).calculateVelocity(PackedVelocity.getY(maximumVelocity)));
    }

    @Override
    public void onResult(TaskResult taskResult) {
        // value is the future this result completes. Every path writes to it only through a
        // compare-and-set from null, so the first outcome wins.
        TaskCompletionFuture future = (TaskCompletionFuture) this.value;

        // Order of checks: cancellation first, then success, then failure.
        if (taskResult.canceled) {
            future.cancel(false);
        } else if (taskResult.isSuccessful()) {
            Object result = taskResult.getResult();
            if (result == null) {
                // A null result is stored as the NULL_VALUE sentinel, because a null field would
                // still mean "not yet set" to the compare-and-set.
                result = SettableFutureBase.NULL_VALUE;
            }
            // If the future already holds a value the CAS fails and completion is skipped.
            if (SettableFutureBase.ATOMIC_HELPER.casValue(future, null, result)) {
                TaskCompletionFuture.complete(future);
            }
        } else {
            Exception exception = taskResult.getException();
            if (exception == null) {
                // A result that is neither canceled nor successful must carry an exception; if it
                // does not, an IllegalStateException is thrown.
                throw new IllegalStateException();
            } else {
                FailureValue failure = new FailureValue(exception);
                if (SettableFutureBase.ATOMIC_HELPER.casValue(future, null, failure)) {
                    TaskCompletionFuture.complete(future);
                }
            }
        }
    }

    @Override
    public FloatAnimation get(int index) {
        // Kind 12 holds one animation per component, chosen by index; any other kind returns the
        // same single animation for every index.
        switch (kind) {
            case 12:
                return ((ComponentAnimation[]) this.value)[index];
            default:
                return (FloatAnimation) this.value;
        }
    }

    public void hideKeyboard() {
        View view = (View) this.value;
        // A null view makes this a no-op. "input_method" is the Context.INPUT_METHOD_SERVICE name.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void closeMenu(MenuModel menuModel) {
        // Kind 10 expects value to be a Toolbar; any other kind expects a ToolbarActionController.
        switch (kind) {
            case 10:
                {
                    Toolbar toolbar = (Toolbar) this.value;
                    OverflowPresenter presenter = ToolbarInternals.overflowPresenter(toolbar);
                    // Menu providers are asked to prepare the menu only when the overflow menu is
                    // absent or hidden. The call is then forwarded to the toolbar's menu builder
                    // callback, if one exists.
                    if (presenter == null || !presenter.isOverflowMenuShowing()) {
                        for (MenuPrepareCallback provider : (CopyOnWriteArrayList<MenuPrepareCallback>) ToolbarInternals.menuProviders(toolbar)) {
                            provider.onPrepareMenu(menuModel);
                        }
                    }
                    MultiTypeHolder menuCallback = ToolbarInternals.menuBuilderCallback(toolbar);
                    if (menuCallback != null) {
                        menuCallback.closeMenu(menuModel);
                    }
                    return;
                }
            default:
                {
                    ToolbarActionController controller = (ToolbarActionController) this.value;
                    boolean overflowShowing = controller.decorToolbar.toolbar.isOverflowMenuShowing();
                    Window.Callback callback = controller.windowCallback;
                    // When the overflow is showing, the panel is closed; otherwise it is opened
                    // only if onPreparePanel accepts the menu.
                    if (overflowShowing) {
                        callback.onPanelClosed(108, menuModel);
                    } else if (callback.onPreparePanel(0, null, menuModel)) {
                        callback.onMenuOpened(108, menuModel);
                    }
                    return;
                }
        }
    }

    public CrashSettings parseSettings(JSONObject object) throws JSONException {
        int settingsVersion = object.getInt("settings_version");
        // Only settings version 3 uses the V3 transform. Any other version is logged at error
        // level and parsed with the default transform.
        if (settingsVersion != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.", null);
            return new DefaultSettingsTransform(24).toSettings((LazyString2) this.value, object);
        }
        return new SettingsV3Transform(14).toSettings((LazyString2) this.value, object);
    }

    public Object runAndWatch(ObservedScope hashIndex, Block jConfig) {
        SubscriptionManager manager = (SubscriptionManager) this.value;
        // A null manager means it has been disposed, and this is reported through
        // Checks.requireState.
        if (manager == null) {
            Checks.requireState("Called runAndWatch on a manager that has been disposed of");
        }

        SubscriptionManager current = (SubscriptionManager) this.value;

        // Promotion: when a single-channel manager already holds a channel different from
        // hashIndex, each of its subscriptions is copied into a new MultiChannelManager bound to
        // the old channel. The new manager is started, the old one is disposed, and value is
        // replaced.
        if (current instanceof SingleChannelManager) {
            SingleChannelManager single = (SingleChannelManager) current;
            SubscriptionChannel channel = single.channel;

            if (channel != null && !channel.equals(hashIndex)) {
                MultiChannelManager promoted = new MultiChannelManager();
                SubscriptionChannel currentChannel = single.channel;
                if (currentChannel == null) {
                    Checks.requireState("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }

                HashObjectSet subscribers = single.subscribers;
                // With no subscriber set, the single subscriber field holds the only subscription.
                if (subscribers == null) {
                    Object subscriber = single.subscriber;
                    subscriber.getClass();
                    promoted.subscriptions.add(new ChannelSubscription(subscriber, currentChannel));
                } else {
                    Object[] elements = subscribers.elements;
                    long[] metadata = subscribers.metadata;
                    // lastGroup is the index of the last metadata group visited; for a metadata
                    // array of length 3 the loop visits groups 0 and 1.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;

                        // Visit every occupied slot of the set, eight metadata bytes per group.
                        while (true) {
                            long slots = metadata[group];
                            // For each byte, the expression keeps bit 7 when bit 7 is set and bit
                            // 0 is clear, meaning an empty or deleted slot. A group whose eight
                            // bytes all match equals the full mask and is skipped.
                            if ((((~slots) << 7) & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Evaluates to 8 while group is below lastGroup and to 7 when
                                // group equals lastGroup. For example, with lastGroup 1, group 0
                                // gives 8 and group 1 gives 7, and the loop then ends.
                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A metadata byte below 128, with its high bit clear, marks an
                                    // occupied slot; its element sits at index group * 8 + slot.
                                    if ((slots & 0xffL) < 128L) {
                                        promoted.subscriptions.add(new ChannelSubscription(elements[(group << 3) + slot], currentChannel));
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }

                // The new manager is started before the old one is disposed.
                promoted.start();
                single.dispose();

                this.value = promoted;
            }
        }

        SubscriptionManager active = (SubscriptionManager) this.value;

        active.getClass();

        // The observer is passed to a nested snapshot, so state reads made by the block are
        // reported to it. The previous snapshot is restored, and the nested one disposed, in
        // finally blocks even when the block throws.
        HashIndex observer = active.createObserver(hashIndex);

        StateSnapshot snapshot = SnapshotRegistry.current().takeNested(observer);
        active.beginWatch(hashIndex);

        Object result;
        try {
            StateSnapshot previous = snapshot.enter();
            try {
                result = jConfig.run();
            } finally {
                StateSnapshot.restore(previous);
            }
        } finally {
            snapshot.dispose();
        }

        active.endWatch();

        return result;
    }

    public void requestFocusIfNeeded() {
        View view = (View) this.value;
        if (view != null) {
            View target;
            // For a view that is neither in edit mode nor a text editor, the target is the
            // currently focused view in its window; otherwise the view requests focus itself. If
            // nothing is found, the content view is used, and a ViewTask is posted only if the
            // target has window focus.
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                target = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                target = view;
            }
            if (target == null) {
                target = view.getRootView().findViewById(android.R.id.content);
            }
            if (target != null && target.hasWindowFocus()) {
                target.post(new ViewTask(target, 5));
            }
        }
    }

    @Override
    public Object get() {
        // Wraps the provider's current value in a new ItemWrapper on each call.
        return new ItemWrapper((ProvidedItem) ((ValueProvider) this.value).getValue());
    }

    /**
     * The flag is not stored, and value stays null.
     */
    public MultiTypeHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 19 stores the holder that onClosed later reads; owner is only checked for null.
     */
    public MultiTypeHolder(MultiTypeHolder owner, ResultHolder holder) {
        this.kind = 19;
        this.value = holder;
        Objects.requireNonNull(owner);
    }

    public MultiTypeHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 5 stores fling parameters. The coefficient is density × 386.0878 × 160 × 0.84; for
     * example, density 2 gives about 103,780.
     */
    public MultiTypeHolder(DensityInfo densityInfo) {
        this.kind = 5;
        float friction = ScrollPhysics.friction;
        FlingParams params = new FlingParams(0);
        params.friction = friction;
        float density = densityInfo.getDensity();
        float baseValue = FlingConstants.baseValue;
        params.coefficient = density * 386.0878F * 160.0F * 0.84F;
        this.value = params;
    }

    /**
     * Kind 12 builds one ComponentAnimation per vector component, all sharing first and second,
     * and get(index) returns them by component index.
     */
    public MultiTypeHolder(float first, float second, ValueVector vector) {
        this.kind = 12;
        int size = vector.size();
        ComponentAnimation[] animations = new ComponentAnimation[size];
        for (int i = 0; i < size; i++) {
            animations[i] = new ComponentAnimation(first, second, vector.component(i));
        }
        this.value = animations;
    }
}
