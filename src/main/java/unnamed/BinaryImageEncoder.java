/*
 * Serializes a binary image record into an EncoderContext as four named fields: base address and
 * size as longs, name as an object, and the uuid as UTF-8 bytes. One shared INSTANCE and the four
 * FieldKey constants are created once, when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class BinaryImageEncoder implements ValueEncoder
{
    public static final BinaryImageEncoder INSTANCE;
    public static final FieldKey baseAddressKey;
    public static final FieldKey sizeKey;
    public static final FieldKey nameKey;
    public static final FieldKey uuidKey;
    
    static {
        INSTANCE = new BinaryImageEncoder();
        baseAddressKey = FieldKey.of("baseAddress");
        sizeKey = FieldKey.of("size");
        nameKey = FieldKey.of("name");
        uuidKey = FieldKey.of("uuid");
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both casts expect o to be a BinaryImageRecord and o2 an EncoderContext; anything else
        // fails with ClassCastException.
        final BinaryImageInfo info = (BinaryImageInfo)o;
        final EncoderContext context = (EncoderContext)o2;
        context.addLong(BinaryImageEncoder.baseAddressKey, ((BinaryImageRecord)info).baseAddress);
        context.addLong(BinaryImageEncoder.sizeKey, ((BinaryImageRecord)info).size);
        context.addObject(BinaryImageEncoder.nameKey, ((BinaryImageRecord)info).name);
        final String d = ((BinaryImageRecord)info).uuid;
        // A null uuid is passed on as a null byte array and is not encoded.
        final byte[] bytes = (d != null) ? d.getBytes(ReportEncoding.UTF_8) : null;
        context.addObject(BinaryImageEncoder.uuidKey, bytes);
    }
}
