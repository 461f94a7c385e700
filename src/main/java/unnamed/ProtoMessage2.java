/*
 * Message class whose behaviour is reached through dispatch; its single default instance is
 * created and registered with ProtoMessage when the class loads.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int presenceBits;
    private MessageValue firstValue;
    private MessageValue secondValue;
    private int intValue;

    static {
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        ProtoMessage.register(ProtoMessage2.class, protoMessage2);
    }

    @Override
    public final Object dispatch(int i) {
        // Operation codes are shifted down by one. 1 returns byte 1, 3 builds message info from
        // the default instance and the field table, 4 creates an empty message, 5 a parser bound
        // to the default, and 6 the default itself. Code 2 and any other value reach throw null,
        // which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object fieldInfo = ProtoFields.FIELD_INFO;
                Object[] objects = {"", "", "", "", fieldInfo};
                ProtoMessage2 protoMessage2 = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessage2, "", objects);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new MessageParser(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

}
