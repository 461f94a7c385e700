/*
 * Writes objects in the protocol buffer wire format into a swappable output stream. Public add
 * calls and encodeObject pick a wire form from the value's type, each field's tag coming from its
 * ProtobufField property; registered object and value encoders handle other types, and nested
 * messages go through encodeNested, which measures a message before writing it. Every key is
 * written as the tag shifted left by three, ORed with the wire type: 0 varint, 1 fixed 64-bit, 2
 * length-delimited, 5 fixed 32-bit.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtoEncoder implements DataEncoder {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    /**
     * Not final: encodeNested points it at a counting stream while measuring and then restores it.
     */
    public OutputStream output;
    /**
     * A single context shared by every value-encoder call; encodeObject resets its fields before
     * each use.
     */
    public final EncodingContext context;

    public static final NullEncoder nullEncoder;

    public ProtoEncoder(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallbackEncoder) {
        this.context = new EncodingContext(this);
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public final DataEncoder add(FieldDescriptor field, Object obj) throws IOException {
        // The public add methods all pass skipDefault true, so zero, empty and false values are
        // left out.
        this.encodeObject(field, obj, true);
        return this;
    }

    @Override
    public final DataEncoder addBool(FieldDescriptor field, boolean b) throws IOException {
        this.encodeInt(field, b ? 1 : 0, true);
        return this;
    }

    @Override
    public final DataEncoder addDouble(FieldDescriptor field, double value) throws IOException {
        this.encodeDouble(field, value, true);
        return this;
    }

    @Override
    public final DataEncoder addInt(FieldDescriptor field, int n) throws IOException {
        this.encodeInt(field, n, true);
        return this;
    }

    @Override
    public final DataEncoder addLong(FieldDescriptor field, long n) throws IOException {
        this.encodeLong(field, n, true);
        return this;
    }

    public final void encodeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        // Negative zero compares equal to 0.0, so it is skipped as well when defaults are skipped.
        if (!skipDefault || value != 0.0) {
            writeVarInt32(getTag(field) << 3 | 1);
            output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
        }
    }

    public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            final ProtobufField protobuf = (ProtobufField) field.properties.get(ProtobufField.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }

            // Ordinal 0 writes a plain varint, ordinal 1 a ZigZag varint, ordinal 2 four
            // little-endian bytes; any other ordinal writes nothing.
            switch (protobuf.intEncoding().ordinal()) {
                case 0:
                    writeVarInt32(protobuf.tag() << 3);
                    writeVarInt32(value);
                    break;
                case 1:
                    writeVarInt32(protobuf.tag() << 3);
                    // ZigZag mapping: for -1 it gives (-2) XOR (-1) = 1, and for 1 it gives 2, so
                    // small negatives stay short.
                    writeVarInt32(value << 1 ^ value >> 31);
                    break;
                case 2:
                    writeVarInt32(protobuf.tag() << 3 | 5);
                    output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                    break;
            }
        }
    }

    public final void encodeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0L) {
            final ProtobufField protobuf = (ProtobufField) field.properties.get(ProtobufField.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }

            switch (protobuf.intEncoding().ordinal()) {
                case 0:
                    writeVarInt32(protobuf.tag() << 3);
                    writeVarInt64(value);
                    break;
                case 1:
                    writeVarInt32(protobuf.tag() << 3);
                    // Same ZigZag mapping over 64 bits, shifting by 63 to spread the sign.
                    writeVarInt64(value << 1 ^ value >> 63);
                    break;
                case 2:
                    writeVarInt32(protobuf.tag() << 3 | 1);
                    output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                    break;
            }
        }
    }

    public final void encodeObject(FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            final CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            writeVarInt32(getTag(field) << 3 | 2);
            final byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarInt32(bytes.length);
            output.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            // Elements are written with skipDefault false, so a zero or empty element in a list
            // still appears in the output.
            for (Object object : (Collection) obj) {
                encodeObject(field, object, false);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                // Each entry is written as its own nested message under the same field, never
                // skipped even when empty.
                encodeNested(nullEncoder, field, entry, false);
            }
            return;
        }
        // Double and Float are checked before Number, which would otherwise send them to
        // encodeLong as truncated integers.
        if (obj instanceof Double) {
            encodeDouble(field, ((Double) obj).doubleValue(), skipDefault);
            return;
        }
        if (obj instanceof Float) {
            final float value = ((Float) obj).floatValue();
            if (skipDefault && value == 0.0f) {
                return;
            }
            writeVarInt32(getTag(field) << 3 | 5);
            output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array());
            return;
        }
        if (obj instanceof Number) {
            encodeLong(field, ((Number) obj).longValue(), skipDefault);
            return;
        }
        if (obj instanceof Boolean) {
            encodeInt(field, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            return;
        }
        if (obj instanceof byte[]) {
            final byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            writeVarInt32(getTag(field) << 3 | 2);
            writeVarInt32(bytes.length);
            output.write(bytes);
        } else {
            {
                // Encoders are looked up by the exact runtime class, so a subclass of a registered
                // type falls through to the later checks.
                final ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    encodeNested(objectEncoder, field, obj, skipDefault);
                    return;
                }
            }
            {
                final ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    this.context.encoded = false;
                    this.context.field = field;
                    this.context.skipDefault = skipDefault;
                    valueEncoder.encode(obj, this.context);
                    return;
                }
            }
            if (obj instanceof ProtoEnumValue) {
                // Enums are always written with skipDefault true, so number or ordinal 0 is left
                // out even inside a collection.
                encodeInt(field, ((ProtoEnumValue) obj).number, true);
            } else if (obj instanceof Enum) {
                encodeInt(field, ((Enum) obj).ordinal(), true);
            } else {
                encodeNested(this.fallbackEncoder, field, obj, skipDefault);
            }
        }
    }

    public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor field, Object object, boolean skipDefault) throws IOException {
        long length;
        // Measure the nested message first so its length can be written before it
        try (CountingOutputStream countingStream = new CountingOutputStream()) {
            final OutputStream oldOutput = this.output;
            this.output = countingStream;
            try {
                objectEncoder.encode(object, this);
            } finally {
                // Restored in finally so a failing encoder does not leave the counting stream in
                // place.
                this.output = oldOutput;
            }
            length = countingStream.count;
        }
        // A message that writes no bytes is dropped when defaults are skipped; otherwise a key and
        // length 0 are written.
        if (skipDefault && length == 0L) {
            return;
        }
        writeVarInt32(getTag(field) << 3 | 2);
        writeVarInt64(length);
        objectEncoder.encode(object, this);
    }

    public final void writeVarInt32(int i) throws IOException {
        // Seven bits per byte, high bit set on all but the last: 300 becomes 172 then 2. The shift
        // is unsigned, so the loop ends for negatives too, -1 taking five bytes.
        while ((i & -128) != 0) {
            this.output.write(i & 127 | 128);
            i >>>= 7;
        }
        this.output.write(i & 127);
    }

    public final void writeVarInt64(long j) throws IOException {
        // Same scheme over 64 bits; a negative long takes ten bytes.
        while ((-128 & j) != 0) {
            this.output.write((((int) j) & 127) | 128);
            j >>>= 7;
        }
        this.output.write(((int) j) & 127);
    }

    public static final FieldDescriptor keyField;

    static {
        // The key and value descriptors carry tags 1 and 2.
        final ProtobufTag keyTag = new ProtobufTag(1);
        final HashMap keyProperties = new HashMap<>();
        keyProperties.put(ProtobufField.class, keyTag);
        keyField = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
    }

    public static final FieldDescriptor valueField;

    static {
        final ProtobufTag valueTag = new ProtobufTag(2);
        final HashMap valueProperties = new HashMap<>();
        valueProperties.put(ProtobufField.class, valueTag);
        valueField = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
    }

    static {
        nullEncoder = new NullEncoder(1);
    }

    /**
     * Get value from the annotation field.
     */
    public static int getTag(FieldDescriptor descriptor) {
        // A field without this property cannot be written and makes every encode path that needs a
        // tag throw.
        final ProtobufField protobuf = (ProtobufField) descriptor.properties.get(ProtobufField.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }

        return protobuf.tag();
    }
}
