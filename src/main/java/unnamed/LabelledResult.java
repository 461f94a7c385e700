/*
 * Modifier node carrying a mutable label that supplies itself as parent data.
 */
package unnamed;

public final class LabelledResult extends ModifierNode implements ParentDataProvider {

    public String label;

    @Override
    public final Object resolve(DensityConverter measureScope, Object size) {
        return this;
    }
}
