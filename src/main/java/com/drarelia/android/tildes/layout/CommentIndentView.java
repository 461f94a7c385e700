/*
 * Draws a comment's nesting guides: for depth d it paints d+1 thin vertical lines, each one step
 * of (lineWidth + indentUnit) further right, and can paint a wider coloured line over the last
 * one. setDepth clamps the depth to 0..MAX_DEPTH and derives measuredWidth, which onMeasure then
 * imposes as an exact width. applyComment turns the coloured line on or off and recomputes that
 * width when its visibility flips. lineBottoms keeps a bottom inset per level; fillLineBottoms and
 * resetLineBottoms write it, and setSpecialLineBottomInsetToMatchDepth copies one entry to the
 * coloured line.
 */
package com.drarelia.android.tildes.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;

public class CommentIndentView extends View {
    private static final int MAX_DEPTH = 10;

    public final Paint linePaint = new Paint();
    public final Paint specialLinePaint = new Paint();
    public final float lineWidth;
    public final float specialLineWidth;
    public final float indentUnit;
    public final float marginEnd;

    /**
     * -1 means no depth yet, so onDraw draws nothing; because setDepth clamps to 0 or more, its
     * first call always differs from this and computes the width.
     */
    public int depth = -1;
    public boolean specialLineVisible = false;
    public float specialLineBottomInset;
    public int measuredWidth;
    /**
     * One inset per level 0..MAX_DEPTH, so the length must stay MAX_DEPTH + 1 for the fill loop
     * and the clamped index lookups.
     */
    public final float[] lineBottoms = new float[11];

    public CommentIndentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        lineWidth = context.getResources().getDimension(R.dimen.comment_indent_line_width);
        specialLineWidth = context.getResources().getDimension(R.dimen.comment_indent_special_line_width);
        float marginStart = context.getResources().getDimension(R.dimen.comment_indent_margin_start);
        marginEnd = context.getResources().getDimension(R.dimen.comment_indent_margin_end);

        // The gap between two lines, not counting the line itself; for example marginStart 8 px
        // and marginEnd 4 px give 12 px.
        indentUnit = marginStart + marginEnd;

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.commentIndentGuideLineColor, typedValue, true);
        // Only the plain lines get a colour here; specialLinePaint is coloured by applyComment.
        linePaint.setColor(typedValue.data);
    }

    public float getLastLineWidth() {
        return specialLineVisible ? specialLineWidth : lineWidth;
    }

    /**
     * Left edge of the last line: with lineWidth 2 and indentUnit 12, depth 2 gives (2 + 12) * 2 =
     * 28.
     */
    public float getWidthBeforeLastLine() {
        return (lineWidth + indentUnit) * depth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float currentOffset;

        // The plain line at index depth is drawn too, so the coloured line at the same offset is
        // painted over it.
        for (int i = 0; i <= depth; i++) {
            currentOffset = getLeft() + (lineWidth + indentUnit) * i;
            canvas.drawRect(
                    currentOffset,
                    getTop(),
                    currentOffset + lineWidth,
                    getBottom() - lineBottoms[i],
                    linePaint
            );
        }

        if (specialLineVisible) {
            currentOffset = getLeft() + (lineWidth + indentUnit) * depth;
            canvas.drawRect(
                    currentOffset,
                    getTop(),
                    currentOffset + specialLineWidth,
                    getBottom() - specialLineBottomInset,
                    specialLinePaint
            );
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is forced to measuredWidth whatever the parent offers, and it stays 0 until
        // setDepth or applyComment sets it; the height follows the parent's spec.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec
        );
    }

    public void setDepth(int depth) {
        depth = Math.max(0, Math.min(MAX_DEPTH, depth));

        if (this.depth != depth) {
            this.depth = depth;
            // Continuing the example, 28 + 2 + marginEnd 4 = 34 px, or 36 px if the coloured line
            // is 4 px wide and visible.
            measuredWidth = (int) (getWidthBeforeLastLine() + (getLastLineWidth() + marginEnd));
            requestLayout();
            invalidate();
        }
    }

    public void setSpecialLineBottomInset(float inset) {
        specialLineBottomInset = inset;
    }

    public void setSpecialLineBottomInsetToMatchDepth(int depth) {
        // Only the upper bound is clamped, so depth must not be negative.
        depth = Math.min(MAX_DEPTH, depth);
        setSpecialLineBottomInset(lineBottoms[depth]);
    }

    // sets the bottom inset of every guide line from the given index through the deepest one
    public final void fillLineBottoms(int bottomIndex, float bottom) {
        // An index above MAX_DEPTH leaves the array unchanged but still redraws.
        bottomIndex = Math.max(0, bottomIndex);

        for (int i = bottomIndex; i <= MAX_DEPTH; i++) {
            lineBottoms[i] = bottom;
        }

        invalidate();
    }

    // clears the bottom inset of every guide line from the given index down to the first one
    public final void resetLineBottoms(int topIndex) {
        // A negative index skips the loop and only redraws.
        topIndex = Math.min(MAX_DEPTH, topIndex);

        for (int i = topIndex; i >= 0; i--) {
            lineBottoms[i] = 0f;
        }

        invalidate();
    }

    // shows a coloured last guide line for highlighted, exemplary, unread, own or OP comments
    public final void applyComment(Comment comment, Context context) {
        int lineColor;
        boolean enabled;

        // The order of the chain sets precedence: a highlighted comment takes the direct-link
        // colour even if it is also exemplary, new, own or by OP.
        if (comment.highlighted) {
            lineColor = context.getColor(R.color.comment_guideline_direct_link);
            enabled = true;
        } else if (comment.exemplary) {
            lineColor = context.getColor(R.color.comment_guideline_exemplary);
            enabled = true;
        } else if (comment.isNew) {
            lineColor = context.getColor(R.color.comment_guideline_unread);
            enabled = true;
        } else if (comment.isByCurrentUser()) {
            lineColor = context.getColor(R.color.comment_guideline_by_current_user);
            enabled = true;
        } else if (comment.isByOp) {
            lineColor = context.getColor(R.color.comment_guideline_by_op);
            enabled = true;
        } else {
            lineColor = 0;
            enabled = false;
        }

        // A relayout is needed only when visibility changes, because the last line width depends
        // on it. A colour-only change needs just a redraw.
        boolean invalidate = this.specialLineVisible != enabled;

        this.specialLineVisible = enabled;
        // The colour is compared separately, so a changed colour redraws even when visibility did
        // not change.
        if (this.specialLinePaint.getColor() != lineColor) {
            this.specialLinePaint.setColor(lineColor);
            invalidate();
        }

        if (invalidate) {
            float lastLineWidth = getLastLineWidth();
            int totalWidth = (int) (getWidthBeforeLastLine() + (lastLineWidth + marginEnd));

            measuredWidth = totalWidth;
            requestLayout();
            invalidate();
        }
    }
}
