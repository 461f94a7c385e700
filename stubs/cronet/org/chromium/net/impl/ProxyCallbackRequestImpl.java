package org.chromium.net.impl;

/** Stands in for Cronet's request handed to a proxy callback before a tunnel is set up; only its type is named. */
public class ProxyCallbackRequestImpl {
}
