/*
 * A weak reference to a CacheResource that keeps its key and cacheable flag strongly. Both stay
 * readable after the resource is collected and the reference is enqueued. The key must be
 * non-null, and the resource slot starts empty.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakResourceRef extends WeakReference<CacheResource> {
  public final DigestUpdatable key;
  public final boolean cacheable;

  public ResourceHolder resource;

  public WeakResourceRef(DigestUpdatable key, CacheResource resource, ReferenceQueue<? super CacheResource> queue) {
    super(resource, queue);
    StateFactory.checkNotNull(key, "Argument must not be null");
    this.key = key;
    this.cacheable = resource.cacheable;
    this.resource = null;
  }
}
