/*
 * A message type with no declared fields that registers its default instance when the class loads.
 * Through dispatch it supplies an initialization byte, message info, new instances, a parser or
 * the shared default.
 */
package unnamed;

public final class FlagsMessage extends ProtoMessage
{
    private static final FlagsMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean initialized;
    private boolean memoized;
    
    static {
        ProtoMessage.registerDefaultInstance(FlagsMessage.class, DEFAULT_INSTANCE = new FlagsMessage());
    }
    
    // Selects the requested operation by its one-based index
    @Override
    public final Object dispatch(final int n) {
        // After the shift by one, index 1 returns the byte 1, 3 the message info, 4 a new message,
        // 5 a parser and 6 the default; index 2 and any other throw.
        final int n2 = n - 1;
        switch (n2) {
            default: {
                throw null;
            }
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 2: {
                return new ProtoMessageInfo(FlagsMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 3: {
                return new FlagsMessage();
            }
            case 4: {
                return new MessageParser(FlagsMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return FlagsMessage.DEFAULT_INSTANCE;
            }
        }
    }
}
