/*
 * Draws a divider below every visible child of the list except the last, and pads the list's
 * bottom by the system bars' inset so the last row can scroll clear of them. The divider drawable
 * is read from the theme on each draw pass.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The settings list's dividers (the theme's list divider under each row but the last), and its
 * bottom padding for the system bars.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration implements OnApplyWindowInsetsListener {

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Resolved anew each pass; if the theme gives no divider, nothing is drawn.
        TypedArray a = parent.getContext().obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        if (divider == null) {
            return;
        }
        // count is one less than the children, so with 5 children dividers go under children 0 to
        // 3; with zero or one child the loop does not run.
        for (int i = 0, count = parent.getChildCount() - 1; i < count; i++) {
            View child = parent.getChildAt(i);
            // Adding the translation keeps the divider with its row while the row animates.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Turning off clipping afterwards lets rows draw into this bottom padding while scrolling.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
        ((RecyclerView) v).setClipToPadding(false);
        return insets;
    }
}
