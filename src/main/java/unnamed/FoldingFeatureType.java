/*
 * Named constants for fold orientation and feature type, with kind steering toString. The
 * two-argument constructor sets kind and name directly; the other constructors fix kind at 3
 * (copying the name from a NameHolder) or at 2 (leaving name null), and toString falls back to
 * Object's default for both.
 */
package unnamed;

public final class FoldingFeatureType {
    public static final FoldingFeatureType VERTICAL = new FoldingFeatureType("VERTICAL", 0);
    public static final FoldingFeatureType HORIZONTAL = new FoldingFeatureType("HORIZONTAL", 0);
    public static final FoldingFeatureType FOLD = new FoldingFeatureType("FOLD", 1);
    public static final FoldingFeatureType HINGE = new FoldingFeatureType("HINGE", 1);

    // Selects the variant of this instance; only kinds 0 and 1 print their name.
    public final int kind;

    /**
     * Mutable, and left null by the no-argument constructor.
     */
    public String name;

    public FoldingFeatureType(NameHolder nameHolder) {
        this.kind = 3;
        this.name = nameHolder.name;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return this.name;
            case 1:
                return this.name;
            default:
                return super.toString();
        }
    }

    public FoldingFeatureType() {
        this.kind = 2;
    }

    public FoldingFeatureType(String str, int i) {
        this.kind = i;
        this.name = str;
    }
}
