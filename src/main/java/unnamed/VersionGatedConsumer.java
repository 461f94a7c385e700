/*
 * Observer that passes a change to the consumer only when the source's version differs from the
 * last one passed, so repeated deliveries of the same version are dropped.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class VersionGatedConsumer implements Observer {
    public final ValueConsumer consumer;

    public int lastVersion;

    public final ObservableValue source;

    public VersionGatedConsumer(ObservableValue observableValue, ValueConsumer valueConsumer) {
        // Starts at -1, so the first change is passed on unless the source version is also -1.
        this.lastVersion = -1;
        this.source = observableValue;
        this.consumer = valueConsumer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.lastVersion;
        int version = this.source.version;
        if (i != version) {
            this.lastVersion = version;
            this.consumer.accept(obj);
        }
    }
}
