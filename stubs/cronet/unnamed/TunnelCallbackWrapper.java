package unnamed;

import org.chromium.net.impl.ProxyCallbackRequestImpl;

/** Stands in for Cronet's wrapper of a proxy callback, bundled into the app under this name. */
public class TunnelCallbackWrapper {
    public Callback callback;

    /** The app's proxy callback, told before a tunnel through the proxy is set up. */
    public interface Callback {
        void onBeforeTunnelRequest(ProxyCallbackRequestImpl request);
    }
}
