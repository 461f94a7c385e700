/*
 * Encodes a key/value record into an EncoderContext by adding its key under the "key" field and
 * its value under the "value" field, and is used through a shared singleton.
 */
package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements FieldEncoder {
    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
    public static final FieldKey KEY_DESCRIPTOR = FieldKey.of("key");
    public static final FieldKey VALUE_DESCRIPTOR = FieldKey.of("value");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The record must be a SimpleKeyValueRecord, otherwise the casts below throw
        // ClassCastException.
        KeyValueRecord record = (KeyValueRecord) value;
        EncoderContext context = (EncoderContext) target;
        context.add(KEY_DESCRIPTOR, ((SimpleKeyValueRecord) record).key);
        context.add(VALUE_DESCRIPTOR, ((SimpleKeyValueRecord) record).value);
    }
}
