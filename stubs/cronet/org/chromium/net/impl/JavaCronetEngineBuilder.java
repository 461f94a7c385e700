/*
 * Takes every engine option and drops it, so build() gives the same plain JavaCronetEngine
 * whatever was set.
 */
package org.chromium.net.impl;

import java.util.Date;
import java.util.Set;

import org.chromium.net.ApiVersion;
import org.chromium.net.CronetEngine;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ICronetEngineBuilder;

/**
 * Stands in for Cronet's builder of its HttpURLConnection-backed engine: no option changes how
 * {@link JavaCronetEngine} works.
 */
public class JavaCronetEngineBuilder extends ICronetEngineBuilder {
    @Override
    public ICronetEngineBuilder addPublicKeyPins(String hostName, Set<byte[]> pinsSha256, boolean includeSubdomains, Date expirationDate) {
        return this;
    }

    @Override
    public ICronetEngineBuilder addQuicHint(String host, int port, int alternatePort) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enableHttp2(boolean value) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enableHttpCache(int cacheMode, long maxSize) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean value) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enableQuic(boolean value) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enableSdch(boolean value) {
        return this;
    }

    @Override
    public ICronetEngineBuilder setExperimentalOptions(String options) {
        return this;
    }

    @Override
    public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader loader) {
        return this;
    }

    @Override
    public ICronetEngineBuilder setStoragePath(String value) {
        return this;
    }

    @Override
    public ICronetEngineBuilder setUserAgent(String userAgent) {
        // The user agent is dropped here; Cronet's own fallback engine sends it as User-Agent on
        // requests that set no such header.
        return this;
    }

    @Override
    public String getDefaultUserAgent() {
        return "Cronet/" + ApiVersion.getCronetVersion();
    }

    @Override
    public ExperimentalCronetEngine build() {
        return new JavaCronetEngine();
    }
}
