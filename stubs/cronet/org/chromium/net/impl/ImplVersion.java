package org.chromium.net.impl;

import org.chromium.net.ApiVersion;

/** Stands in for Cronet's ImplVersion: the version of the engine, that of the served API. */
public class ImplVersion {
    public static String getCronetVersion() {
        return ApiVersion.getCronetVersion();
    }
}
