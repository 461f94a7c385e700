/*
 * A lite protocol-buffer-style message with one int field, whose shared default instance is
 * registered when the class loads. dynamicMethod answers the runtime's requests by index with a
 * builder, a new instance, the default instance or an fc4 built from that default.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessage {
   private static final SettingsMessage DEFAULT_INSTANCE;
   private int bitField;
   private int value;

   static {
      SettingsMessage defaultInstance = new SettingsMessage();
      DEFAULT_INSTANCE = defaultInstance;
      ProtoMessage.registerDefault(SettingsMessage.class, defaultInstance);
   }

   public static SettingsMessageBuilder newBuilder() {
      return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   // Stores the number minus one and marks the field as set.
   public static void setValue(SettingsMessage message, int value) {
      message.value = value - 1;
      message.bitField |= 1;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Indices are shifted by one, so method 4 gives index 3 and a new empty message. Index 1 and
      // unknown indices throw a NullPointerException through throw null.
      int methodToInvoke = method - 1;
      switch (methodToInvoke) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", ValueVerifier.INSTANCE};
            SettingsMessage defaultInstance = DEFAULT_INSTANCE;
            return new fc4(defaultInstance, "", objects);
         case 3:
            return new SettingsMessage();
         case 4:
            return new SettingsMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
