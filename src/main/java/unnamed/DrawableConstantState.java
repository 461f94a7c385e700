/*
 * kind is fixed at construction, and every override switches on it. Kinds without their own case
 * fall back to the platform defaults, which route newDrawable(Resources, Theme) to
 * newDrawable(Resources) and that to newDrawable().
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * A {@link Drawable.ConstantState} that, depending on {@code kind}, wraps another constant state,
 * hands out a {@link SharedDrawable}, or creates a {@link ConstantStateDrawable}.
 */
public final class DrawableConstantState extends Drawable.ConstantState {
    public final int kind;
    public final Object source;

    public DrawableConstantState(int kind, Object source)
    {
        super();
        this.kind = kind;
        this.source = source;
    }

    /**
     * Kind 1 shares one drawable instance, so every newDrawable call returns that same object
     * rather than a copy.
     */
    public DrawableConstantState(SharedDrawable drawable) {
        super();
        this.kind = 1;
        this.source = drawable;
    }

    @Override
    public boolean canApplyTheme() {
        switch(kind) {
            case 0:
                return ((Drawable.ConstantState) source).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch(this.kind) {
            case 0:
                return ((Drawable.ConstantState)this.source).getChangingConfigurations();
            case 1:
                // Kinds other than 0 report 0, meaning no configuration-change bits.
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                WrapperDrawable wrapper = new WrapperDrawable(null);
                (wrapper.delegate = ((Drawable.ConstantState) source).newDrawable()).setCallback(wrapper.callback);
                return wrapper;
            case 1:
                return (SharedDrawable)source;
            default:
                return new ConstantStateDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        switch(this.kind) {
            case 0:
                WrapperDrawable wrapper = new WrapperDrawable(null);
                (wrapper.delegate = ((Drawable.ConstantState) this.source).newDrawable(resources))
                        .setCallback(wrapper.callback);
                return wrapper;
            case 2:
                return new ConstantStateDrawable(this);
            // Kind 1 and kinds above 2 reach newDrawable() through the platform default, which
            // gives the shared drawable or a new ConstantStateDrawable.
            default:
                return super.newDrawable(resources);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch(this.kind) {
            case 0:
                WrapperDrawable wrapper = new WrapperDrawable(null);
                (wrapper.delegate = ((Drawable.ConstantState) this.source).newDrawable(resources, theme))
                        .setCallback(wrapper.callback);
                return wrapper;
            // For kinds other than 0 the theme is dropped: the default calls
            // newDrawable(resources), which continues as above.
            default:
                return super.newDrawable(resources, theme);
        }
    }
}
