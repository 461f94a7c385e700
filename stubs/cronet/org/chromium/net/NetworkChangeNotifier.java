package org.chromium.net;

/** Stands in for Chromium net's NetworkChangeNotifier: the calls of Cronet's init, which do nothing here. */
public class NetworkChangeNotifier {
    public static void init() {
    }

    public static void setAutoDetectConnectivityState(RegistrationPolicyAlwaysRegister policy, boolean forceUpdate) {
    }
}
