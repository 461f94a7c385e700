/*
 * Creates and disposes graphics layers for a SemanticsOwnerHolder view, with both operations under
 * one lock. On API 29 and later each layer wraps a PlatformLayerImpl. Below that it tries a
 * ReflectionLayerImpl, and once that constructor has thrown, every instance uses a ViewLayerImpl
 * hosted in a LayerHostView that is added to the view on first need. The constructor registers
 * ConfigCallbacks with the application context when the view is already attached, and adds an
 * attach-state listener.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.drarelia.android.tildes.R;

public final class ViewCompositionStrategy implements LayerFactory {
    public LayerHostView composeView;
    public final ConfigCallbacks callbacks;
    /**
     * Prevents ConfigCallbacks from being registered twice; set once registration has happened.
     */
    public boolean isCallbackRegistered;
    /**
     * Serialises dispose and createComposition; the lazy host-view creation and the static flag
     * update run under it when reached through createComposition.
     */
    public final Object lock;
    public final SemanticsOwnerHolder view;

    public ViewCompositionStrategy(SemanticsOwnerHolder androidComposeView) {
        this.view = androidComposeView;
        this.lock = new Object();
        ConfigCallbacks configCallbacks = new ConfigCallbacks();
        this.callbacks = configCallbacks;
        if (androidComposeView.isAttachedToWindow()) {
            Context context = androidComposeView.getContext();
            if (!this.isCallbackRegistered) {
                context.getApplicationContext().registerComponentCallbacks(configCallbacks);
                this.isCallbackRegistered = true;
            }
        }
        androidComposeView.addOnAttachStateChangeListener(new AttachListener(0, this));
    }

    /**
     * Static, so one failed reflection attempt switches every instance to view-based layers.
     */
    public static boolean useNativeCreator = true;

    @Override
    public final void dispose(GraphicsLayerHandle layer) {
        synchronized (this.lock) {
            // The released flag makes dispose idempotent: a second call on the same layer does
            // nothing.
            if (!layer.released) {
                layer.released = true;
                layer.release();
            }
        }
    }

    @Override
    public final GraphicsLayerHandle createComposition() {
        GraphicsLayerHandle layer;
        Object obj = this.lock;
        synchronized (obj) {
            View androidComposeView = this.view;
            int i = Build.VERSION.SDK_INT;
            if (i >= 29) {
                androidComposeView.getUniqueDrawingId();
            }
            LayerImpl impl = null;
            if (i >= 29) {
                impl = new PlatformLayerImpl();
            } else {
                if (useNativeCreator) {
                    try {
                        impl = new ReflectionLayerImpl(this.view, new ResultHolder2(), new DrawContext());
                    } catch (Throwable th) {
                        // Fall back to view-based layers from now on.
                        useNativeCreator = false;
                    }
                }
                if (impl == null) {
                    impl = new ViewLayerImpl(getOrCreateComposeView(this.view));
                }
            }
            layer = new GraphicsLayerHandle(impl);
        }
        return layer;
    }

    /**
     * Returns the cached host view, or builds one that does not clip its children or padding, is
     * tagged to be hidden in the inspector, and is appended as the owner view's last child (index
     * -1); later calls reuse it.
     */
    public final LayerHost getOrCreateComposeView(SemanticsOwnerHolder androidComposeView) {
        LayerHostView hostView = this.composeView;
        if (hostView != null) {
            return hostView;
        }
        Context context = androidComposeView.getContext();
        LayerHostView newHostView = new LayerHostView(context);
        newHostView.setClipChildren(false);
        newHostView.setClipToPadding(false);
        newHostView.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
        androidComposeView.addView(newHostView, -1);
        this.composeView = newHostView;
        return newHostView;
    }
}
