/*
 * Observer that forwards to a Callback. onNext converts the value with TextMeasurer.toResult and
 * dispatches it through CallbackWrappers.intercept; onError converts it and delivers it straight
 * to the delegate. It always reports ready and exposes the delegate as its parent frame when the
 * delegate is a CallbackFrame.
 */
package unnamed;

public class DelegatingObserver extends ObserverBase implements CallbackFrame {
    public final Callback delegate;

    public DelegatingObserver(Callback callback, CallbackContext scheduler) {
        super(scheduler, true);
        this.delegate = callback;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final CallbackFrame getParent() {
        Callback callback = this.delegate;
        if (callback instanceof CallbackFrame) {
            return (CallbackFrame) callback;
        }
        return null;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onDetach() {
    }

    @Override
    public void onNext(Object obj) {
        DispatchUtils.dispatch(CallbackWrappers.intercept(this.delegate), TextMeasurer.toResult(obj));
    }

    @Override
    public void onError(Object obj) {
        this.delegate.deliver(TextMeasurer.toResult(obj));
    }
}
