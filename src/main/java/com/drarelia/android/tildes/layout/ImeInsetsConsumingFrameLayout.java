/*
 * Frame layout whose window insets go to an InsetsListener built with 21 and a null handler,
 * attached in the constructor.
 */
package com.drarelia.android.tildes.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.InsetsListener;
import androidx.core.view.ViewCompat;

/**
 * A FrameLayout that installs its own window insets listener.
 */
public class ImeInsetsConsumingFrameLayout extends FrameLayout {

    public ImeInsetsConsumingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnApplyWindowInsetsListener(this, new InsetsListener(21, null));
    }
}
