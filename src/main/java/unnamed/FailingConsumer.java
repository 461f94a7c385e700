/*
 * Consumer whose accept never returns normally: null leads to a NullPointerException after reading
 * NullCheckHolder.value, and any other argument to a ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class FailingConsumer implements Consumer {
    @Override public final void accept(Object o) {
        if (o == null) {
            int value = NullCheckHolder.value;
            throw null;
        }

        throw new ClassCastException();
    }
}
