/*
 * A layout node that measures through a MeasureModifier wrapped around another node. It keeps a
 * lookahead pass when the tree has a lookahead root. Measuring stores the constraints, asks the
 * modifier to measure the wrapped node and records the result. Drawing draws the wrapped node and,
 * when the owner shows layout bounds, outlines this node if its size or offset differs.
 */
package unnamed;

import android.graphics.Paint;

public final class LayoutBoundsNode extends TabListener {
  public MeasureModifier modifierNode;
  public LookaheadPass lookaheadDelegate;

  public LayoutBoundsNode(LayoutTreeNode layoutModifierNode, MeasureModifier delegate) {
    super(layoutModifierNode);
    this.modifierNode = delegate;
    this.lookaheadDelegate = layoutModifierNode.lookaheadRoot != null ? new LookaheadPass(this) : null;
    // A modifier whose kind set has bit 512 is rejected both here and in setModifierNode.
    if ((((ModifierNode) delegate).node.kindSet & 512) != 0) {
      Check.fail();
      throw null;
    }
  }

  @Override
  public final ModifierNode getTailNode() {
    return ((ModifierNode) this.modifierNode).node;
  }

  public final void setModifierNode(MeasureModifier newModifier) {
    // Reassigning an equal modifier skips the kind check.
    if (!newModifier.equals(this.modifierNode) && (((ModifierNode) newModifier).node.kindSet & 512) != 0) {
      Check.fail();
      return;
    }
    this.modifierNode = newModifier;
  }

  @Override
  public final LookaheadBase getLookaheadDelegate() {
    return this.lookaheadDelegate;
  }

  @Override
  public final void ensureLookaheadDelegate() {
    if (this.lookaheadDelegate == null) this.lookaheadDelegate = new LookaheadPass(this);
  }

  @Override
  public final int calculateAlignmentLine(AlignmentKey alignmentLine) {
    LookaheadBase cached = this.lookaheadDelegate;
    if (cached != null) {
      AlignmentTable lookup = cached.alignmentLines;
      int idx = lookup.indexOf(alignmentLine);
      // An alignment line missing from the lookahead table yields Integer.MIN_VALUE.
      return idx >= 0 ? lookup.values[idx] : Integer.MIN_VALUE;
    }
    return AlignmentHelper.computeAlignment(this, alignmentLine);
  }

  @Override
  public final Measured measure(long constraints) {
    setMeasurementConstraints(constraints);
    MeasureModifier measurable = this.modifierNode;
    TabListener target = this.wrapped;
    target.getClass();
    setMeasureResult(measurable.measure(this, target, constraints));
    onMeasured();
    return this;
  }

  @Override
  public final void performDraw(DrawCanvas canvas, DrawLayer graphicsLayer) {
    TabListener inner = this.wrapped;
    inner.getClass();
    inner.draw(canvas, graphicsLayer);
    if (((OwnerView) OwnerLookup.requireOwner(this.layoutNode)).getShowLayoutBounds()) {
      TabListener wrappedNode = this.wrapped;
      if (wrappedNode != null) {
        if (!SizeUtil.sizesEqual(this.size, wrappedNode.size) || !OffsetUtil.offsetsEqual(wrappedNode.position, 0L)) {
          long s = this.size;
          // The packed size holds width in the high 32 bits and height in the low 32. The
          // half-pixel inset keeps the 1-pixel stroke inside the bounds, e.g. 100x40 draws from
          // (0.5,0.5) to (99.5,39.5).
          float w = ((int) (s >> 32)) - 0.5f;
          float h = ((int) (s & 4294967295L)) - 0.5f;
          canvas.drawRect(0.5f, 0.5f, w, h, boundsPaint);
        }
      }
    }
  }

  @Override
  public final void placeAt(long position, float zIndex, UnaryFunction shadowElevation) {
    placeSelf(position, zIndex, shadowElevation);
    if (this.isShallowPlacing) return;
    afterPlaced();
    PlaceableBase c = this.wrapped;
    c.getClass();
    // The wrapped node shares this node's alignment flag only while alignments update, then the
    // flag is reset to false.
    c.placingForAlignment = this.placingForAlignment;
    alignments().update();
    c.placingForAlignment = false;
  }

  public static final PaintWrapper boundsPaint;

  static {
    PaintWrapper paint = HideMenuItems.createPaint();
    paint.setColor(Colors.BOUNDS);
    ((Paint) paint.internalPaint).setStrokeWidth(1.0f);
    paint.setStyle(1);
    boundsPaint = paint;
  }
}
