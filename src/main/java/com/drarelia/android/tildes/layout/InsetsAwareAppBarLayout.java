/*
 * App bar layout that turns off fitsSystemWindows padding and hands its window insets to an
 * InsetsListener wrapping an AppBarInsetsHandler, both set in the constructor.
 */
package com.drarelia.android.tildes.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import unnamed.AppBarInsetsHandler;
import unnamed.InsetsListener;

public class InsetsAwareAppBarLayout extends AppBarLayout {
    public InsetsAwareAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // insets are handled by the listener below instead
        setFitsSystemWindows(false);
        ViewCompat.setOnApplyWindowInsetsListener(this,
                new InsetsListener(24, new AppBarInsetsHandler(15)));
    }
}
