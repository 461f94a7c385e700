/*
 * Has two layouts chosen by the constructor, recorded in kind. Kind 0 links to an attached parent
 * ScopedResource and holds an s73 map. containsInChain and toString walk that parent chain. Kind 1
 * holds a list of p92 children and a copy-on-write list of resources; closeAll releases each
 * resource by its type, then finishes the children, and setAttached passes the attached flag down
 * to them. The lifecycle hooks are empty by default, and subclasses must supply onReleased.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ScopedResource {
    /**
     * The key containsInChain looks for in each s73 map.
     */
    public static final r51 KEY = new r51(22);

    public final int kind;
    /**
     * Holds the parent ScopedResource (null for a root) for kind 0, or an ArrayList of p92
     * children for kind 1.
     */
    public final Object children;
    public boolean attached;
    /**
     * Holds an s73 map for kind 0, or a CopyOnWriteArrayList of resources for kind 1.
     */
    public final Object resources;


    public ScopedResource(ScopedResource spanExtras, s73 extras) {
        this.kind = 0;
        this.attached = false;
        // A non-null parent must already be attached; a null parent makes this a root.
        if (spanExtras != null && !spanExtras.attached) {
            throw new IllegalArgumentException();
        }
        this.children = spanExtras;
        this.resources = extras;
    }

    public void onStart() {
    }

    public void onBind(kn knVar) {
    }

    public void onUnbind(kn knVar) {
    }

    /**
     * Expects the kind-1 layout. Resources are released first and then each child's f is called,
     * with both lists emptied afterwards.
     */
    public void closeAll() {
        try {
            ArrayList arrayList = (ArrayList) this.children;
            CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.resources;
            Iterator it = copyOnWriteArrayList.iterator();
            while (it.hasNext()) {
                Object resource = it.next();
                // Types are tested in this order, so a resource matching more than one type takes
                // the first matching branch.
                if (resource instanceof AutoCloseable) {
                    ((AutoCloseable) resource).close();
                } else if (resource instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) resource;
                    // The common pool and executors that have already terminated are left alone.
                    if (executorService != ForkJoinPool.commonPool() && !executorService.isTerminated()) {
                        executorService.shutdown();
                        // Wait for termination; on interrupt force shutdown once and restore the flag afterwards.
                        boolean terminated = false;
                        boolean interrupted = false;
                        do {
                            try {
                                // A one-day wait that times out just loops again, so this blocks
                                // until the executor terminates.
                                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException unused) {
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        } while (!terminated);
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } else if (resource instanceof TypedArray) {
                    ((TypedArray) resource).recycle();
                } else if (resource instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) resource).release();
                } else if (resource instanceof MediaDrm) {
                    ((MediaDrm) resource).release();
                } else {
                    // An unsupported type stops the loop with IllegalArgumentException; later
                    // resources stay open and neither list is cleared.
                    throw new IllegalArgumentException();
                }
            }
            copyOnWriteArrayList.clear();
            // Children are finished only after every resource has been released.
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                ((p92) it2.next()).f();
            }
            arrayList.clear();
        } catch (Throwable undeclared) {
            // A checked exception from close propagates unchanged even though closeAll declares
            // none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Stores the flag, then passes it to each child's g; this relies on the kind-1 children list.
     */
    public void setAttached(boolean z) {
        this.attached = z;
        Iterator it = ((ArrayList) this.children).iterator();
        while (it.hasNext()) {
            ((p92) it.next()).g(z);
        }
    }

    /**
     * Walks from this object up through the parents until an s73 contains KEY, returning false
     * after the root.
     */
    public boolean containsInChain() {
        if (!((s73) this.resources).containsKey(KEY)) {
            ScopedResource spanExtras = (ScopedResource) this.children;
            if (spanExtras == null) {
                return false;
            }
            return spanExtras.containsInChain();
        }
        return true;
    }

    public abstract void onReleased();

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("SpanExtras<");
                // Walks from this object to the root, appending every s73 entry j(i). For example,
                // two entries give "SpanExtras<[a], [b], >", including the trailing separator.
                for (ScopedResource spanExtras = this; spanExtras != null; spanExtras = (ScopedResource) spanExtras.children) {
                    for (int i = 0; i < ((s73) spanExtras.resources).i; i++) {
                        sb.append("[");
                        sb.append(((s73) spanExtras.resources).j(i));
                        sb.append("], ");
                    }
                }
                sb.append(">");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind-1 constructor: empty child and resource lists, with the given attached flag.
     */
    public ScopedResource(boolean z) {
        this.kind = 1;
        this.children = new ArrayList();
        this.attached = z;
        this.resources = new CopyOnWriteArrayList();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
