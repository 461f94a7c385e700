/*
 * A coroutine context element, keyed by KEY, that carries a span in a MultiTypeHolder. When asked,
 * the constructor takes the span already present in the state from w44.e or creates a new one with
 * a generated trace id. updateThreadContext puts this element's holder and span into that state
 * and returns a c64 holding the previous values. restoreThreadContext must later receive that c64
 * to put them back. plus, minusKey and minusKey2 go to MetadataReader helpers.
 */
package unnamed;

import java.util.UUID;

public final class TraceContextElement implements ContextElement {
    public static final ValueFactoryCompat KEY = new ValueFactoryCompat(23);

    public final MultiTypeHolder elementState;
    public final DismissEvent context;


    public TraceContextElement(DismissEvent dismissEvent, boolean z) {
        this.context = dismissEvent;
        // The holder's value is the captured or new span, or null when z is false.
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(21, false);
        b54 span;
        if (z) {
            // Reuse the current span, or start a new one with a generated trace id.
            p54 state = (p54) w44.e.get();
            span = state.b;
            if (span != null) {
                int ignored = e54.a;
            } else {
                int ignoredHash = b54.h;
                y44 ids = y44.c;
                // high is one a() value with bits 12–15 cleared, and low is another shifted right
                // by 2; each is XOR-ed with the matching half of the seed UUID.
                long high = ids.a() & ~0xf000L;
                long low = ids.a() >>> 2;
                UUID seed = ids.a;
                String traceId = "tk-trace-id: "
                        .concat(String.valueOf(Long.toString(new UUID(high ^ seed.getMostSignificantBits(),
                        low ^ seed.getLeastSignificantBits()).getLeastSignificantBits() >>> 1, 36)));
                u64 listeners = (u64) w44.b.get();
                // Each registered listener is visited with a z44 before the new span is built.
                if (!listeners.isEmpty()) {
                    listeners.forEach(new z44());
                }
                span = new b54(traceId, state);
            }
        } else {
            span = null;
        }
        multiTypeHolder.value = span;
        this.elementState = multiTypeHolder;
    }

    public final void restoreThreadContext(ThrowableSource coroutineContext, Object obj) {
        c64 saved = (c64) obj;
        coroutineContext.getClass();
        saved.getClass();
        p54 state = (p54) w44.e.get();
        // Puts back the saved span through w44.a with mode 3, the counterpart of mode 1 in
        // updateThreadContext, then restores d and c.
        w44.a(state, saved.a, 3);
        state.d = saved.b;
        state.c = saved.c;
    }

    public final Object updateThreadContext(ThrowableSource coroutineContext) {
        coroutineContext.getClass();
        p54 state = (p54) w44.e.get();
        MultiTypeHolder previousHolder = state.d;
        b54 span = state.b;
        b54 current = state.c;
        MultiTypeHolder holder = this.elementState;
        // c is filled only when empty, taking the state's existing span first and this element's
        // span otherwise.
        if (current == null) {
            state.c = span != null ? span : (b54) holder.value;
        }
        state.d = holder;
        w44.a(state, (b54) holder.value, 1);
        // Records b, d and c as they were before this call, for restoreThreadContext.
        return new c64(span, previousHolder, current);
    }

    @Override
    public final xc0 getKey() {
        return KEY;
    }

    @Override
    public final ThrowableSource plus(ThrowableSource coroutineContext) {
        return MetadataReader.z(this, coroutineContext);
    }

    @Override
    public final ThrowableSource minusKey(xc0 key) {
        return MetadataReader.x(this, key);
    }

    @Override
    public final Object fold(CacheValue operation, Object initial) {
        // Applies the operation once, to the initial value and this element.
        return operation.f(initial, this);
    }

    @Override
    public final ContextElement minusKey2(xc0 key) {
        return MetadataReader.q(this, key);
    }
}
