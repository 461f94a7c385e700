package unnamed;

import java.util.Map;

/**
 * Stands in for the lifecycle library's MediatorLiveData: its sources start being observed when
 * the mediator gets its first observer. The BillingManager form is the billing code's product
 * details holder, which is an ordinary MutableLiveData here.
 */
public class SourceMediator extends MutableLiveValue {
    public final Object sources = new SourceMap();

    public SourceMediator() {
    }

    public SourceMediator(BillingManager manager) {
    }

    @Override
    public void onActive() {
        if (activeCount == 1) {
            for (Map.Entry<Object, Object> source : ((SourceMap) sources).entrySet()) {
                ((LiveValue) source.getKey()).observe((VersionGatedConsumer) source.getValue());
            }
        }
    }
}
