/*
 * RecyclerView decoration that draws Material divider lines. The constructor reads color,
 * thickness, start and end insets, and whether to draw after the last item from the divider style,
 * then tints a ShapeDrawable. getItemOffsets reserves the divider's space and onDraw paints into
 * it, following each child's translation and alpha. shouldDrawDivider decides which items get a
 * divider for both. Orientation is set to 1, so space is reserved below each item.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;

public final class DividerItemDecoration extends ItemDecorationBase {
    /**
     * Reused for every child: it is passed to the layout manager before its bottom or side is
     * read.
     */
    public final Rect bounds;

    public int color;

    public final int dividerSize;

    public final boolean drawLastDivider;

    public final int insetEnd;

    public final int insetStart;

    public final int orientation;

    /**
     * A ShapeDrawable without a shape fills its whole bounds with the tint color.
     */
    public ShapeDrawable divider;

    public DividerItemDecoration(Context context) {
        Rect rect = new Rect();
        this.bounds = rect;

        int[] textAppearanceIndices = new int[0];
        ConfigLoader.checkTheme(
                context,
                null,
                R.attr.materialDividerStyle,
                R.style.Widget_MaterialComponents_MaterialDivider
        );
        int[] attrs = ResourceIdTable.attrIdsGroup30;
        ConfigLoader.checkAttributes(
                context,
                null,
                attrs,
                R.attr.materialDividerStyle,
                R.style.Widget_MaterialComponents_MaterialDivider,
                textAppearanceIndices
        );
        TypedArray attributes = context.obtainStyledAttributes(
                null, attrs, R.attr.materialDividerStyle, R.style.Widget_MaterialComponents_MaterialDivider
        );

        ColorStateList colorStateList = ClipboardUtils.getColorStateList(context, attributes, 0);
        this.color = colorStateList.getDefaultColor();
        // Array positions follow attrIdsGroup30 as read here: 0 color, 3 thickness, 2 start inset,
        // 1 end inset, 4 last-divider flag. Thickness falls back to the material_divider_thickness
        // dimension.
        this.dividerSize = attributes.getDimensionPixelSize(
                3,
                context.getResources().getDimensionPixelSize(R.dimen.material_divider_thickness)
        );
        this.insetStart = attributes.getDimensionPixelOffset(2, 0);
        this.insetEnd = attributes.getDimensionPixelOffset(1, 0);
        this.drawLastDivider = attributes.getBoolean(4, true);
        // The TypedArray must not be read after recycle, so every value is copied into a field
        // first.
        attributes.recycle();

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        this.divider = shapeDrawable;
        shapeDrawable.setTint(this.color);
        this.orientation = 1;
    }

    @Override // unnamed.ItemDecorationBase
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView) {
        // Reset first so an item without a divider gets no extra space.
        rect.set(0, 0, 0, 0);
        if (shouldDrawDivider(view, recyclerView)) {
            if (this.orientation == 1) {
                rect.bottom = this.dividerSize;
                return;
            }
            // Layout direction 1 is right-to-left, so the gap goes on the item's left side.
            if (recyclerView.getLayoutDirection() == 1) {
                rect.left = this.dividerSize;
            } else {
                rect.right = this.dividerSize;
            }
        }
    }

    @Override // unnamed.ItemDecorationBase
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // Without a layout manager the child bounds cannot be read, so nothing is drawn.
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        int i = this.orientation;
        int i2 = this.dividerSize;
        int i3 = this.insetEnd;
        int i4 = this.insetStart;
        Rect rect = this.bounds;
        if (i == 1) {
            canvas.save();
            int i5 = 0;
            int width;
            // When the list clips to its padding, dividers are clipped the same way and start
            // inside the padding.
            if (recyclerView.getClipToPadding()) {
                i5 = recyclerView.getPaddingLeft();
                width = recyclerView.getWidth() - recyclerView.getPaddingRight();
                canvas.clipRect(i5, recyclerView.getPaddingTop(), width, recyclerView.getHeight() - recyclerView.getPaddingBottom());
            } else {
                width = recyclerView.getWidth();
            }
            boolean z = recyclerView.getLayoutDirection() == 1;
            // Insets swap in right-to-left layouts. With width 1000, no padding, insetStart 16 and
            // insetEnd 8, a left-to-right line runs from 16 to 992 and a right-to-left one from 8
            // to 984.
            int i6 = i5 + (z ? i3 : i4);
            int i7 = width - (z ? i4 : i3);
            int childCount = recyclerView.getChildCount();
            for (int i8 = 0; i8 < childCount; i8++) {
                View childAt = recyclerView.getChildAt(i8);
                if (shouldDrawDivider(childAt, recyclerView)) {
                    recyclerView.getLayoutManager().y(childAt, rect);
                    // The divider's bottom edge is the bounds' bottom plus the child's rounded Y
                    // translation, and the line fills the dividerSize pixels above it.
                    int round = Math.round(childAt.getTranslationY()) + rect.bottom;
                    this.divider.setBounds(i6, round - i2, i7, round);
                    // The divider fades with its child: alpha 0.5 gives round(127.5) = 128.
                    this.divider.setAlpha(Math.round(childAt.getAlpha() * 255.0f));
                    this.divider.draw(canvas);
                }
            }
            canvas.restore();
        } else {
            canvas.save();
            int i9 = 0;
            int height;
            if (recyclerView.getClipToPadding()) {
                i9 = recyclerView.getPaddingTop();
                height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                canvas.clipRect(recyclerView.getPaddingLeft(), i9, recyclerView.getWidth() - recyclerView.getPaddingRight(), height);
            } else {
                height = recyclerView.getHeight();
            }
            // Vertical lines take their insets at top and bottom, which layout direction does not
            // swap.
            int i10 = i9 + i4;
            int i11 = height - i3;
            boolean z2 = recyclerView.getLayoutDirection() == 1;
            int childCount2 = recyclerView.getChildCount();
            for (int i12 = 0; i12 < childCount2; i12++) {
                View childAt2 = recyclerView.getChildAt(i12);
                if (shouldDrawDivider(childAt2, recyclerView)) {
                    recyclerView.getLayoutManager().y(childAt2, rect);
                    int round2 = Math.round(childAt2.getTranslationX());
                    // Right-to-left draws rightward from the child's left edge; left-to-right
                    // draws leftward from its right edge.
                    int i13 = z2 ? rect.left + round2 : rect.right + round2;
                    this.divider.setBounds(z2 ? i13 : i13 - i2, i10, z2 ? i13 + i2 : i13, i11);
                    this.divider.setAlpha(Math.round(childAt2.getAlpha() * 255.0f));
                    this.divider.draw(canvas);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Position -1 never qualifies. The last position qualifies only when drawLastDivider is set.
     * With no adapter the count is 0, so the last index is -1 and any real position qualifies.
     */
    public final boolean shouldDrawDivider(View view, RecyclerView recyclerView) {
        int position = RecyclerView.N(view);
        ListItemAdapter adapter = recyclerView.getAdapter();
        return position != -1 && (position != (adapter == null ? 0 : adapter.getItemCount()) - 1 || this.drawLastDivider);
    }
}
