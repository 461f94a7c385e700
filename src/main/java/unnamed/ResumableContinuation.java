/*
 * Continuation for MapCollector.collect: its fields hold collect's locals across suspension, and
 * invokeSuspend stores the resumed value, sets the sign bit of stateBits, and re-enters collect
 * with itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ResumableContinuation extends SuspendLambdaBase {
    public final MapCollector owner;

    public Map mapCache;
    public Iterator iterator;
    public int stateBits;
    public Object key;
    public PendingEntry entry;
    public Map lookup;
    public Object result;

    public ResumableContinuation(MapCollector owner,SuspendLambdaBase continuation){
        super(continuation);
        this.owner=owner;
    };

    @Override
    public final Object invokeSuspend(Object obj){

        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}
