/*
 * A Glide target bound to a TextView. A loaded drawable becomes the view's start compound
 * drawable. A failed or cleared load removes all compound drawables, so no earlier icon stays on
 * the text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a loaded site icon at the start of a topic row's source-site text, size by size pixels.
 */
public final class GlideViewTarget extends CustomViewTarget<TextView, Drawable> {
    public final int size;

    public GlideViewTarget(TextView view, int size) {
        super(view);
        this.size = size;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // setCompoundDrawablesRelative draws a drawable at its bounds, so they are set first; here
        // they make a square of size by size pixels.
        resource.setBounds(0, 0, size, size);
        view.setCompoundDrawablesRelative(resource, null, null, null);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        view.setCompoundDrawablesRelative(null, null, null, null);
    }

    @Override
    public void onResourceCleared(Drawable placeholder) {
        view.setCompoundDrawablesRelative(null, null, null, null);
    }
}
