// Stands in for the bundled Glide SimpleResource/BitmapResource (renamed ValueResource): a resource that just holds its value.
package unnamed;

public final class ValueResource implements DecodedResource {
    public final int kind;
    public final Object value;

    public ValueResource(Object value) {
        this(0, value);
    }

    /**
     * Accepts a null value, unlike Glide's SimpleResource, which throws on one.
     */
    public ValueResource(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
