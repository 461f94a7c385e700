/*
 * Supplies an animation duration scale that follows the system's global animator duration setting.
 * getScale, on first use, takes a state flow for the Context from DurationScaleCache.flows, or
 * builds one: a content observer on the setting's URI feeds a channel-backed flow, which is
 * started in a main-dispatcher scope with the current setting as its initial value. It then copies
 * the flow's value into scaleFactor and launches a job on recomposer with the flow and this
 * provider. Later calls only read scaleFactor. The other overrides hand context-element operations
 * to ActionBarHelper2.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class AnimationScaleProvider implements ScaleElement {
    /**
     * Stays null until getScale succeeds once, and that null check is what makes getScale run its
     * setup; once set, later calls skip straight to reading scaleFactor.
     */
    public LaunchedJob scaleJob;
    public final MutableFloatHolder scaleFactor;
    public final Context context;
    /**
     * Must be assigned before the first getScale call; if it is not, getScale reports an error and
     * returns 0, and scaleJob stays null so the next call tries the setup again.
     */
    public TaskScope recomposer;

    public AnimationScaleProvider(Context context) {
        this.context = context;
        // Starts at 1.0, the same default used when the setting is absent.
        this.scaleFactor = new MutableFloatHolder(1.0f);
    }

    @Override
    public final float getScale() {
        if (this.scaleJob == null) {
            Context context = this.context;
            ContextValueMap flows = DurationScaleCache.flows;
            StateSource scaleFlow;
            // One shared scale flow per context, fed by the global animator duration setting.
            synchronized (flows) {
                // The lookup and insert happen under the same lock, so two threads asking for the
                // same context cannot each build and store a flow.
                Object cached = flows.get(context);
                if (cached == null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uriFor = Settings.Global.getUriFor("animator_duration_scale");
                    EventChannel channel = ChannelFactory.create(-1, 6, null);
                    Handler handler = Handlers.createAsync(Looper.getMainLooper());
                    SignalObserver observer = new SignalObserver(channel, handler, 2);
                    ScaleObserverBlock block = new ScaleObserverBlock(contentResolver, uriFor, observer, channel, context, null);
                    BlockFlow flow = new BlockFlow(2, block);
                    SupervisingJob job = new SupervisingJob(null);
                    TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                    TaskContext scopeContext = ActionBarHelper2.combine(job, MainDispatcherHolder.dispatcher);
                    // The initial value is read synchronously from the setting, with 1.0 if it is
                    // unset, so getValue below already returns the real scale before the observer
                    // has fired.
                    cached = FlowOps.stateIn(flow, new TaskScope(scopeContext), new StartPolicy(),
                            Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F));
                    flows.set(context, cached);
                }
                scaleFlow = (StateSource) cached;
            }
            // Seeds the cached factor from the flow's current value, so the first call returns a
            // real number.
            this.scaleFactor.setFloat(((Number) scaleFlow.getValue()).floatValue());
            TaskScope recomposer = this.recomposer;
            if (recomposer != null) {
                this.scaleJob = ClipboardUtils.launch(recomposer, null, new SuspendBlock(scaleFlow, this, null, 13), 3);
            } else {
                // Returns 0 rather than the seeded factor, and leaves scaleJob null so a later
                // call redoes the launch.
                ErrorLog.report("MotionDurationScale scale factor requested before recomposer loop start");
                return 0.0f;
            }
        }
        return this.scaleFactor.getFloat();
    }

    @Override
    public final Object fold(CacheValue operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final TaskContext applyMeasure(ContextKey key) {
        return ActionBarHelper2.removeKey(this, key);
    }

    @Override
    public final TaskContext applyLayer(TaskContext taskContext) {
        return ActionBarHelper2.combine(this, taskContext);
    }

    @Override
    public final ContextElement applyDraw(ContextKey key) {
        return ActionBarHelper2.findElement(this, key);
    }
}
