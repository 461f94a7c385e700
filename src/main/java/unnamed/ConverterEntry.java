/*
 * Immutable holder pairing a key class and a value class with the TypeConverter given for that
 * pair.
 */
package unnamed;

public final class ConverterEntry {
    public final Class keyClass;
    public final Class valueClass;
    public final TypeConverter converter;

    public ConverterEntry(Class keyClass, Class valueClass, TypeConverter converter) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.converter = converter;
    }
}
