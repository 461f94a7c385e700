/*
 * One-argument callback that, given a PlacementScope, attaches the captured node. It then places
 * the node at the captured position plus the press offset, constrained against the node's anchor,
 * using the captured layer spec.
 */
package unnamed;

public final class OffsetLambda extends ArityLambda implements HashIndex {
    public final PlacementNode $node;
    public final long $position;
    public final long $pressOffset;
    public final LayerSpec $spec;

    public OffsetLambda(PlacementNode node, long position, long pressOffset, LayerSpec spec) {
        super(1);
        this.$node = node;
        this.$position = position;
        this.$pressOffset = pressOffset;
        this.$spec = spec;
    }

    @Override
    public final Object invoke(Object p1) {
        PlacementScope scope = (PlacementScope) p1;
        long position = this.$position;
        long pressOffset = this.$pressOffset;
        PlacementScope.attach(scope, this.$node);
        float f = 0.0f;
        // Adds the packed x (high 32 bits) and y (low 32 bits) components separately
        long offset = (((long) (((int) (position >> 32)) + ((int) (pressOffset >> 32)))) << 32)
                | ((((int) (position & 4294967295L)) + ((int) (pressOffset & 4294967295L))) & 4294967295L);
        this.$node.placeAt(OffsetMath.constrain(offset, this.$node.anchor), f, this.$spec);
        // The callback's result is always UnitValue.INSTANCE.
        return UnitValue.INSTANCE;
    }
}
