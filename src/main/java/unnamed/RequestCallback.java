package unnamed;

/**
 * A buffering callback (ResponseBodyCallback) made for a screen's request; state is the screen's
 * request state it was made with.
 */
public abstract class RequestCallback extends ResponseBodyCallback {
    /**
     * Final, so the callback always reports to the state it was made with.
     */
    public final Object state;

    public RequestCallback(Object state) {
        this.state = state;
    }
}
