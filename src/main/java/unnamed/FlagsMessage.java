/*
 * Lite protocol buffer message with a single map field, flags_, read from a file as one
 * length-prefixed message. dynamicMethod answers the runtime's requests, selected through
 * ResultCode.ordinal: it supplies schema info, a new instance, a builder, the shared default
 * instance or a lazily made parser. parseFrom reads a varint size, caps the stream at that size,
 * merges the bytes through the schema and turns failures into InvalidProtocolBufferException.
 * getFlagsMap exposes the parsed map read-only.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class FlagsMessage extends GeneratedMessageLite {
    public static final int FLAGS_FIELD_NUMBER = 1;
    private static final FlagsMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the shared empty map field until parsing merges entries in.
     */
    private MapFieldLite flags_ = MapFieldLite.EMPTY_MAP_FIELD;

    static {
        // The default instance must exist and be registered before newBuilder, dynamicMethod or
        // parseFrom use DEFAULT_INSTANCE.
        FlagsMessage flagsMessage = new FlagsMessage();
        DEFAULT_INSTANCE = flagsMessage;
        registerDefaultInstance(FlagsMessage.class, flagsMessage);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        switch (ResultCode.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Schema info for the one field, flags_, paired with FlagsDefaults.INSTANCE.
                Object[] objArr = {"flags_", FlagsDefaults.INSTANCE};
                GeneratedMessageLite generatedMessageLite = DEFAULT_INSTANCE;
                return new RawMessageInfo(generatedMessageLite, "", objArr);
            case 3:
                return new FlagsMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock stops two threads from each creating a parser.
                parser = PARSER;
                if (parser == null) {
                    synchronized (FlagsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal outside 0 to 6 reports through ErrorLog.fail and yields null.
                ErrorLog.fail();
                return null;
        }
    }

    public static FlagsMessage parseFrom(FileInputStream fileInputStream) {
        try {
            GeneratedMessageLite generatedMessageLite = DEFAULT_INSTANCE;
            ExtensionRegistryLite emptyRegistry = ExtensionRegistryLite.getEmptyRegistry();
            GeneratedMessageLite parseFrom;
            parse: {
                int size;
                try {
                    int firstByte = fileInputStream.read();
                    // An empty stream yields null, not a message, and the initialization check
                    // below is skipped.
                    if (firstByte == -1) {
                        parseFrom = null;
                        break parse;
                    }
                    // The byte just read opens the varint length prefix; e.g. a single byte 0x05
                    // means the message fills the next 5 bytes.
                    size = CodedInputStream.readRawVarint32(firstByte, fileInputStream);
                } catch (InvalidProtocolBufferException e) {
                    // Errors flagged as thrown from the stream are wrapped in a new exception;
                    // others pass through unchanged.
                    throw e.wasThrownFromInputStream ? new InvalidProtocolBufferException(e.getMessage(), e) : e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage(), e);
                }
                // Reading is capped at size bytes, so the schema stops at this message's end and
                // leaves any later bytes in the file unread.
                SizeLimitedStream limitedStream = new SizeLimitedStream(size, fileInputStream);
                StreamInput input = new StreamInput(limitedStream);
                parseFrom = generatedMessageLite.newMutableInstance();
                try {
                    Schema schema = Protobuf.INSTANCE.schemaFor(parseFrom.getClass());
                    CodedInputStreamReader reader = (CodedInputStreamReader) input.wrapper;
                    // Reuses a reader already attached to the input; otherwise wraps the input in
                    // a new one.
                    schema.mergeFrom(parseFrom, reader == null ? new CodedInputStreamReader(input) : reader, emptyRegistry);
                    schema.makeImmutable(parseFrom);
                } catch (InvalidProtocolBufferException e) {
                    throw e.wasThrownFromInputStream ? new InvalidProtocolBufferException(e.getMessage(), e) : e;
                } catch (UninitializedMessageException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage());
                } catch (IOException e3) {
                    if (e3.getCause() instanceof InvalidProtocolBufferException) {
                        throw ((InvalidProtocolBufferException) e3.getCause());
                    }
                    throw new InvalidProtocolBufferException(e3.getMessage(), e3);
                } catch (RuntimeException e4) {
                    if (e4.getCause() instanceof InvalidProtocolBufferException) {
                        throw ((InvalidProtocolBufferException) e4.getCause());
                    }
                    throw e4;
                }
                // Requires the last tag read to be 0, which is what reaching the end of the
                // limited input gives.
                input.checkLastTagWas(0);
            }
            // A parsed message whose required content is incomplete is rejected as invalid.
            if (parseFrom != null && !GeneratedMessageLite.isInitialized(parseFrom, true)) {
                Throwable e5 = new UninitializedMessageException();
                throw new InvalidProtocolBufferException(e5.getMessage());
            }
            return (FlagsMessage) parseFrom;
        } catch (Throwable thrown) {
            // Every failure, including the checked InvalidProtocolBufferException, leaves through
            // rethrow, so the method declares no throws clause.
            throw rethrow(thrown);
        }
    }

    public final Map getFlagsMap() {
        // The map is an unmodifiable view, so callers can read the flags but not change them
        // through it.
        return Collections.unmodifiableMap(this.flags_);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
