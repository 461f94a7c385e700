package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

/**
 * Stands in for the lifecycle library's LiveData internals that the billing code reaches: a value
 * with a version, its observers (told of each new value, and of the current one when they start
 * observing), and posting from other threads. Observers are not tied to the owner's lifecycle here.
 */
public class LiveValue extends ObservableValue {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Object NOT_SET = new Object();

    public Object value = NOT_SET;
    public int activeCount;
    public final ArrayList<Observer> observers = new ArrayList<>();

    public Object getValue() {
        return value == NOT_SET ? null : value;
    }

    public void setValue(Object newValue) {
        value = newValue;
        version++;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(newValue);
        }
    }

    public void postValue(Object newValue) {
        // Every post runs here, while LiveData skips earlier pending posts and delivers only the
        // last one.
        MAIN.post(() -> setValue(newValue));
    }

    public void observe(LifecycleOwner owner, Observer observer) {
        // This stub adds an observer again on each call, while LiveData registers it once.
        observers.add(observer);
        activeCount++;
        onActive();
        if (value != NOT_SET) {
            observer.onChanged(value);
        }
    }

    /** Observes for good (the mediator's sources). */
    public void observe(VersionGatedConsumer consumer) {
        observers.add(consumer::onChanged);
        activeCount++;
        if (value != NOT_SET) {
            consumer.onChanged(value);
        }
    }

    public void onActive() {
    }

    /** Set while active-count changes are being handed to onActive/onInactive (AbstractRegistration). */
    public boolean dispatching;

    public void onInactive() {
    }

    /** Hands the current value to a registration that has not seen this version yet, if it may still receive. */
    public void dispatch(AbstractRegistration registration) {
        if (!registration.canProceed()) {
            registration.setActive(false);
            return;
        }
        if (value == NOT_SET || registration.index >= version) {
            return;
        }
        registration.index = version;
        registration.scheduler.onValue(value);
    }
}
