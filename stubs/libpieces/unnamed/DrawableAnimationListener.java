package unnamed;

/** Stands in for the missing library listener that AnimationCallbackAdapter forwards a drawable animation's start and end to. */
public interface DrawableAnimationListener {
    void onStart(android.graphics.drawable.Drawable drawable);

    void onEnd(android.graphics.drawable.Drawable drawable);
}
