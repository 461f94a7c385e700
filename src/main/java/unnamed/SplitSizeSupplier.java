package unnamed;

// kind selects the value supplied:
// 0 = split position
// 1 = split position, shifted by 100 while the layout has an offset
// 2 = viewport size along the orientation, less the offset span
public final class SplitSizeSupplier implements ValueSource2 {
   public final int kind;
   public final LayoutHost owner;

   public SplitSizeSupplier(LayoutHost owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object getValue() {
      int kind = this.kind;
      LayoutHost owner = this.owner;
      // Every branch reads owner.state.layout afresh, so each call reflects the current layout;
      // nothing is cached between calls.
      switch (kind) {
         case 0:
            SplitLayout splitLayout = owner.state.layout;
            // Packs both sizes into one number as first * 500 + second; first 3, second 40 gives
            // 1540. Ordering stays consistent only while second stays below 500.
            return (float)(((SizeValue)splitLayout.sizes.first).getIntValue() * 500 + ((SizeValue)splitLayout.sizes.second).getIntValue());
         case 1:
            SplitLayout thumbLayout = owner.state.layout;
            int major = ((SizeValue)thumbLayout.sizes.first).getIntValue();
            int minor = ((SizeValue)thumbLayout.sizes.second).getIntValue();
            // With an offset, 3 and 40 give 1640 instead of 1540.
            return thumbLayout.hasOffset()
               ? major * 500 + minor + 100.0F
               : (float)(major * 500 + minor);
         default:
            SplitLayout sizeLayout = owner.state.layout;
            // the packed viewport size holds one dimension in the low 32 bits and the other in the high 32 bits
            int viewport = (int)(
               sizeLayout.layoutInfo().orientation == Orientation.Vertical
                  ? sizeLayout.layoutInfo().viewportSize() & 4294967295L
                  : sizeLayout.layoutInfo().viewportSize() >> 32
            );
            SplitLayout currentLayout = owner.state.layout;
            // Subtracts the offset span endOffset - startOffset; viewport 800, offsets -20 and 30
            // give 750.
            return (float)(viewport - (-currentLayout.layoutInfo().startOffset + currentLayout.layoutInfo().endOffset));
      }
   }
}
