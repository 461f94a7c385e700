/*
 * Holds public, mutable tracking state around a CommentBinding: a context fixed at construction, a
 * reassignable owner, an ArrayMap, a listener list, a dirty flag, a scale and two holders.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public final class ChangeTracker {
    public CommentBinding owner;

    public final CommentBinding context;

    public final ArrayMap scheduler = new ArrayMap(0);

    public final ArrayList listeners = new ArrayList();

    public boolean dirty = false;

    /**
     * Field initializers run before the constructor body, so this helper and the one below receive
     * this while context is still null.
     */
    public final ChipGroupCheckListener watcher = new ChipGroupCheckListener(7, this);

    public final DispatchTask callbacks = new DispatchTask(4, this);

    public float scale = 1.0f;

    public ObjectHolder scaleListenerHolder;

    public ObjectHolder choreographerHolder;

    /**
     * A single ThreadLocal shared by every instance; each thread sees only its own value.
     */
    public static final ThreadLocal CURRENT_SCOPE = new ThreadLocal();

    public ChangeTracker(CommentBinding commentBinding) {
        this.context = commentBinding;
    }
}
