/*
 * Runs only when the key in the context's first slot has an entry in the execution state's cache.
 * It then pops the top of the state's stack into the current slot, if the stack exists, and
 * removes the key from the cache. A missing cache or a missing entry leaves everything unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListRemoveHandler extends BaseOperation
{
    public static final ArrayListRemoveHandler INSTANCE;
    
    static {
        INSTANCE = new ArrayListRemoveHandler(0, 1, 1);
    }
    
    @Override
    public final void apply(final OperationContext operationContext, final Operand operand, final Result result, final ExecutionState executionState, final Callback callback) {
        final Key key = (Key)operationContext.get(0);
        final Cache cache = (Cache)executionState.cache;
        if (cache != null && (Entry)cache.get(key) != null) {
            final ArrayList stack = (ArrayList)executionState.stack;
            if (stack != null) {
                // Restore the previous entry from the top of the stack
                final KeyArray keyArray = (KeyArray)stack.remove(stack.size() - 1);
                // The stack must hold at least one entry here, since removing at index -1 throws;
                // a null popped entry leaves current as it was.
                if (keyArray != null) {
                    executionState.current = keyArray;
                }
            }
            cache.remove(key);
        }
    }
    
    public ArrayListRemoveHandler(final int first, final int second, final int third) {
        super(first, second, third);
    }
}
