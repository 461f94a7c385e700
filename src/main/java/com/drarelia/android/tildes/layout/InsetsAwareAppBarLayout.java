package com.drarelia.android.tildes.layout;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.AppBarInsetsHandler;
import unnamed.BaseAppBarLayout;
import unnamed.InsetsListener;
import unnamed.tv3;

public class InsetsAwareAppBarLayout extends BaseAppBarLayout {
    public InsetsAwareAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // insets are handled by the listener below instead
        setFitsSystemWindows(false);
        // The listener takes over inset handling, so fitsSystemWindows is switched off first to
        // keep insets from being applied twice.
        tv3.c(this,
                new InsetsListener(24, new AppBarInsetsHandler(15)));
    }
}
