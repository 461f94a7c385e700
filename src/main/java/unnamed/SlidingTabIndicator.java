/*
 * Lays out child views in a row for a TabLayout and draws the Drawable tabLayout.u before them.
 * The horizontal bounds of tabLayout.u come from tabLayout.P: moveIndicatorTo sets them for one
 * child at once, and updateIndicatorForOffset sets them between two children for a fraction.
 * animateIndicatorTo runs a 0-to-1 ValueAnimator whose updates go to an IndicatorUpdateListener
 * built for the previous and target children. tabLayout.g holds the child index last targeted.
 * onLayout either snaps to g or retargets a running animation, draw places the vertical bounds
 * according to tabLayout.I, and onMeasure may give every child the widest visible child's width.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class SlidingTabIndicator extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;
    public ValueAnimator animator;
    public final TabLayout tabLayout;

    public SlidingTabIndicator(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        setWillNotDraw(false);
    }

    public final void moveIndicatorTo(int i) {
        TabDefaults tabDefaults = TabLayout.V;
        View childAt = getChildAt(i);
        TabLayout tabLayout = this.tabLayout;
        // Only left and right come from the computed bounds. The drawable keeps its current top
        // and bottom, which draw sets later.
        RectF bounds = tabLayout.P.calculateIndicatorBounds(tabLayout, childAt);
        Drawable drawable = this.tabLayout.u;
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, this.tabLayout.u.getBounds().bottom);
        this.tabLayout.g = i;
    }

    public final void setIndicatorHeight(int i) {
        Rect bounds = this.tabLayout.u.getBounds();
        Drawable drawable = this.tabLayout.u;
        // Top is reset to 0 and bottom to the given value. draw reads this bounds height back as
        // the band height before placing it vertically.
        drawable.setBounds(bounds.left, 0, bounds.right, i);
        requestLayout();
    }

    public final void updateIndicatorForOffset(View view, View nextView, float fraction) {
        // With no child, or a child of zero width, left and right both go to -1. That gives a
        // width of 0, so draw skips the drawable.
        if (view == null || view.getWidth() <= 0) {
            Drawable drawable = this.tabLayout.u;
            drawable.setBounds(-1, drawable.getBounds().top, -1, this.tabLayout.u.getBounds().bottom);
        } else {
            TabLayout tabLayout = this.tabLayout;
            tabLayout.P.updateIndicatorForOffset(tabLayout, view, nextView, fraction, tabLayout.u);
        }
        postInvalidateOnAnimation();
    }

    public final void animateIndicatorTo(int i, int duration, final boolean animate) {
        View childAt;
        TabLayout tabLayout = this.tabLayout;
        // Nothing happens when i already equals tabLayout.g, so repeated calls do not restart an
        // animation.
        if (tabLayout.g != i) {
            final View previousChild = getChildAt(tabLayout.getSelectedTabPosition());
            childAt = getChildAt(i);
            // When i has no child, the drawable snaps to the selected tab instead.
            if (childAt == null) {
                moveIndicatorTo(this.tabLayout.getSelectedTabPosition());
                return;
            }
            // g is updated before animating, so onLayout and later calls see the target index
            // rather than the one still shown.
            this.tabLayout.g = i;
            final IndicatorUpdateListener listener = new IndicatorUpdateListener(this, previousChild, childAt, 1);
            // Without animate, the existing animator keeps running and only its listener is
            // swapped for one aimed at the new target. onLayout takes this path only while an
            // animator is running.
            if (animate) {
                this.animator = new ValueAnimator();
                ValueAnimator valueAnimator = this.animator;
                valueAnimator.setInterpolator(this.tabLayout.Q);
                valueAnimator.setDuration((long) duration);
                valueAnimator.setFloatValues(new float[]{0.0f, 1.0f});
                valueAnimator.addUpdateListener(listener);
                valueAnimator.start();
                return;
            }
            this.animator.removeAllUpdateListeners();
            this.animator.addUpdateListener(listener);
        }
    }

    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        // A negative bounds height falls back to the drawable's intrinsic height.
        int height = tabLayout.u.getBounds().height();
        if (height < 0) {
            height = tabLayout.u.getIntrinsicHeight();
        }
        // Placement by tabLayout.I: 0 puts the band at the bottom, 1 centres it, 2 keeps it at the
        // top, 3 stretches it to full height, and any other value gives zero height. For example,
        // with a view height of 48 and a band of 4, mode 1 gives top 22 and bottom 26.
        int i = tabLayout.I;
        int top = 0;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        height = 0;
                    } else {
                        height = getHeight();
                    }
                }
            } else {
                top = (getHeight() - height) / 2;
                height = (getHeight() + height) / 2;
            }
        } else {
            top = getHeight() - height;
            height = getHeight();
        }
        // The drawable is drawn before super.draw so children paint over it, and zero-width bounds
        // skip it.
        if (tabLayout.u.getBounds().width() > 0) {
            Rect bounds = tabLayout.u.getBounds();
            tabLayout.u.setBounds(bounds.left, top, bounds.right, height);
            tabLayout.u.draw(canvas);
        }
        super.draw(canvas);
    }

    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        TabLayout tabLayout;
        // Without a running animation, the drawable snaps to tabLayout.g, which is first filled
        // from the selected position when it is -1.
        if (this.animator == null || !this.animator.isRunning()) {
            tabLayout = this.tabLayout;
            if (tabLayout.g == -1) {
                tabLayout.g = this.tabLayout.getSelectedTabPosition();
            }
            moveIndicatorTo(this.tabLayout.g);
            return;
        }
        // During an animation the target moves to the selected tab; the running animator is reused
        // and the duration of -1 is never applied.
        animateIndicatorTo(this.tabLayout.getSelectedTabPosition(), -1, false);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean remeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs only under an EXACTLY width spec, and only when tabLayout.G is 1 or
        // tabLayout.J is 2.
        if (MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            int maxWidth;
            if (tabLayout.G == 1 || tabLayout.J == 2) {
                int childCount = getChildCount();
                maxWidth = 0;
                for (int i = 0; i < childCount; i++) {
                    View childAt = getChildAt(i);
                    if (childAt.getVisibility() == 0) {
                        maxWidth = Math.max(maxWidth, childAt.getMeasuredWidth());
                    }
                }
                if (maxWidth > 0) {
                    // 16 dp of margin is reserved on each side. For example, four tabs at most 100
                    // px wide fit a 480 px row when 16 dp is 32 px, since 400 <= 416.
                    int margin = (int) MenuHelper.dpToPx(getContext(), 16);
                    if (maxWidth * childCount <= getMeasuredWidth() - (margin * 2)) {
                        remeasure = false;
                        for (int i = 0; i < childCount; i++) {
                            LayoutParams layoutParams = (LayoutParams) getChildAt(i).getLayoutParams();
                            // remeasure ends false only if every child already has maxWidth and
                            // weight 0, which avoids a needless second measure pass.
                            if (layoutParams.width != maxWidth || layoutParams.weight != 0.0f) {
                                layoutParams.width = maxWidth;
                                layoutParams.weight = 0.0f;
                                remeasure = true;
                            }
                        }
                    } else {
                        // When equal widths do not fit, tabLayout.G becomes 0 and
                        // tabLayout.k(false) is called. remeasure is still true, so measuring runs
                        // again.
                        this.tabLayout.G = 0;
                        this.tabLayout.k(false);
                    }
                    if (remeasure) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        return;
                    }
                    return;
                }
            }
        }
    }
}
