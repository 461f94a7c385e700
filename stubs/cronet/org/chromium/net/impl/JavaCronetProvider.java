package org.chromium.net.impl;

import android.content.Context;

import org.chromium.net.ApiVersion;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;

/**
 * Stands in for Cronet's fallback provider org.chromium.net.impl.JavaCronetProvider, whose engine is
 * not served (only org.chromium.net:cronet-api is). CronetProvider.getAllProviders finds it by this
 * class name, so CronetEngine.Builder builds a {@link JavaCronetEngine}.
 */
public class JavaCronetProvider extends CronetProvider {
    public JavaCronetProvider(Context context) {
        super(context);
    }

    @Override
    public CronetEngine.Builder createBuilder() {
        return new CronetEngine.Builder(new JavaCronetEngineBuilder());
    }

    @Override
    public String getName() {
        return PROVIDER_NAME_FALLBACK;
    }

    @Override
    public String getVersion() {
        return ApiVersion.getCronetVersion();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
