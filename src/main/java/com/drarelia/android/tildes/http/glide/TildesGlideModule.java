/*
 * Configures Glide: registerComponents adds two components to Glide's registry, and applyOptions
 * sets four options on the builder, two of them depending on the Android version.
 */
package com.drarelia.android.tildes.http.glide;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;

import java.nio.ByteBuffer;

import unnamed.AppGlideModule;
import unnamed.GlideBuilder;
import unnamed.Registry;
import unnamed.b00;
import unnamed.cc1;
import unnamed.ei3;
import unnamed.ic1;
import unnamed.nb1;
import unnamed.ob1;
import unnamed.sb1;
import unnamed.tb1;
import unnamed.wg0;

public class TildesGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // both registered components share the same instance
        wg0 service = new wg0(new ei3(1));
        // Both b00 objects get the same wg0 in field b; the second one is registered for the ic1
        // to ByteBuffer pair.
        b00 first = new b00(3);
        first.b = service;
        registry.l(first);
        b00 second = new b00(2);
        second.b = service;
        registry.i(ic1.class, ByteBuffer.class, second);
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        final cc1 options = builder.b;
        final int sdkInt = Build.VERSION.SDK_INT;
        // The first two options get true only on API 29 (Q) and later, while the last two always
        // get true.
        options.c(
                new nb1(),
                sdkInt >= Build.VERSION_CODES.Q
        );
        options.c(
                new ob1(),
                sdkInt >= Build.VERSION_CODES.Q
        );
        options.c(
                new sb1(),
                true
        );
        options.c(
                new tb1(),
                true
        );
    }
}
