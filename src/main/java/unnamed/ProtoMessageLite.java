/*
 * A lite protocol message with an int bit field and a string that starts empty. dynamicMethod
 * answers numbered requests from the ProtoMessage base with a constant, message info, a new
 * instance, a parser or the shared default instance, which the static block creates and registers.
 */
package unnamed;

public final class ProtoMessageLite
        extends ProtoMessage
{
    private int bitField0;
    private String text;

    public ProtoMessageLite()
    {
        text = "";
    }

    @Override
    public final Object dynamicMethod
            (int methodToInvoke)
    {
        // The switch is on methodToInvoke - 1: 1 gives byte 1, 3 message info, 4 a new instance, 5
        // a parser and 6 the default; 2 and any other value reach throw null, which raises
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;

            case 2:
                return new RawMessageInfo(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[]{"", ""}
                );

            case 3:
                return new ProtoMessageLite();

            case 4:
                return new MessageParser
                    (DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }

    private static final ProtoMessageLite DEFAULT_INSTANCE;

    static {
        // Created and registered when the class loads, before any caller can request it through
        // dynamicMethod.
        DEFAULT_INSTANCE = new ProtoMessageLite();

        ProtoMessage.registerDefaultInstance(
            ProtoMessageLite.class, DEFAULT_INSTANCE );
    }
}
