/*
 * Measures every child with the same constraints and lays them out in a box as wide as the widest
 * child and as tall as the tallest, handing the placeables to a PlacementAction. The same maximum
 * size is published to the shared SizeStateHolder as a packed long. A lookahead pass always
 * publishes and sets hasMeasured. Ordinary passes publish only until that has happened, so once a
 * lookahead measurement exists, its size is the one kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MeasuringPolicy implements MeasurePolicy {
    public boolean hasMeasured;
    public final SizeStateHolder sizeState;

    public MeasuringPolicy(SizeStateHolder sizeStateHolder) {
        this.sizeState = sizeStateHolder;
    }

    @Override
    public final RowDataSource measure(MeasureScope measureScope, List list, long constraints) {
        ArrayList placeables = new ArrayList(list.size());
        int size = list.size();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int index = 0; index < size; index++) {
            MeasuredItem placeable = ((MeasurableChild) list.get(index)).measure(constraints);
            int width = placeable.width;
            int height = placeable.height;
            maxWidth = Math.max(maxWidth, width);
            maxHeight = Math.max(maxHeight, height);
            placeables.add(placeable);
        }
        // Width goes into the high 32 bits, height into the low 32 bits.
        if (measureScope.isLookingAhead()) {
            this.hasMeasured = true;
            // Example: children of 40x10 and 20x30 give 40x30, stored as (40 << 32) | 30. The mask
            // stops a negative height from sign-extending into the width bits.
            this.sizeState.state.setValue(new PackedSize((4294967295L & maxHeight) | ((long) maxWidth << 32)));
        } else if (!this.hasMeasured) {
            this.sizeState.state.setValue(new PackedSize((4294967295L & maxHeight) | ((long) maxWidth << 32)));
        }
        return measureScope.layout(maxWidth, maxHeight, LineMaps.EMPTY, new PlacementAction(0, placeables));
    }
}
