package com.drarelia.android.tildes.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drarelia.android.tildes.R;

import unnamed.RoundedOutlineProvider;

/**
 * A FrameLayout whose outline has rounded corners with a radius read from its attributes,
 * and which clips its content to that outline.
 */
public class RoundedCornersFrameLayout extends FrameLayout {

    public float cornerRadius;

    public RoundedCornersFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersFrameLayout, 0, 0);

        // If the attribute is missing, the radius stays 0 and the corners are square.
        if (typedArray.hasValue(0)) {
            cornerRadius = typedArray.getDimension(0, 0);
        }

        // The radius is read before the recycle, because the TypedArray must not be used
        // afterwards.
        typedArray.recycle();
        setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
        // Without clipping, children would draw past the rounded outline.
        setClipToOutline(true);
    }
}
