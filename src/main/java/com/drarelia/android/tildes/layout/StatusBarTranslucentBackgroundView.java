/*
 * View that, only from VANILLA_ICE_CREAM on, fills itself with a translucent colour picked by
 * night mode and sends its window insets to an InsetsListener built with 25; on older versions it
 * has neither.
 */
package com.drarelia.android.tildes.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.drarelia.android.tildes.R;

import unnamed.InsetsListener;
import unnamed.ThemeUtils;
import androidx.core.view.ViewCompat;

/**
 * On Android 15 and newer, draws a translucent background for the area behind the status bar.
 */
public class StatusBarTranslucentBackgroundView extends View {

    public StatusBarTranslucentBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        // Night mode uses black_opacity_80, and day mode uses status_bar_translucent_background.
        int backgroundColorResource = ThemeUtils.isNightMode(getResources()) ? R.color.black_opacity_80 : R.color.status_bar_translucent_background;
        setBackgroundResource(backgroundColorResource);

        ViewCompat.setOnApplyWindowInsetsListener(this, new InsetsListener(25, null));
    }
}
