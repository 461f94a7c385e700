package unnamed;

import org.chromium.net.ProxyChangeListener;

/** Stands in for Chromium net's receiver of proxy-change broadcasts, bundled into the app under this name. */
public class ProxyChangeReceiver {
    public ProxyChangeListener listener;
}
