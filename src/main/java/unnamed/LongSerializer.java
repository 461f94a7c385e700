/*
 * Converts Long values to and from an encoded form. serialize writes any Number as a long,
 * deserialize reads a long back as a boxed Long, and the static DESCRIPTOR names the type
 * kotlin.Long.
 */
package unnamed;

public final class LongSerializer implements ValueSerializer {

    public static final LongSerializer INSTANCE;

    public static final PrimitiveDescriptor DESCRIPTOR;

    static {
        LongSerializer longSerializer = new LongSerializer();
        INSTANCE = longSerializer;
        DESCRIPTOR = new PrimitiveDescriptor("kotlin.Long", PrimitiveKinds.LONG);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {

        // Any Number is accepted and narrowed with longValue, e.g. 2.9 is written as 2; a value
        // that is not a Number throws ClassCastException.
        encoder.encodeLong(((Number) value).longValue());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {

        return Long.valueOf(decoder.decodeLong());
    }

    @Override
    public final TypeDescriptor getDescriptor() {

        return DESCRIPTOR;
    }
}
