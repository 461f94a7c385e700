package unnamed;

/** Stands in for the missing protobuf holder that Utf8Codec reads so that it is set up first: its mode value (0 here, nothing reads it further). */
public final class EncodingSupport {
    public static final int MODE = 0;
}
