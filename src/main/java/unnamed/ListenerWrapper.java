/*
 * Builder subclass that only passes its message to GeneratedMessageBuilder.
 */
package unnamed;

public final class ListenerWrapper extends GeneratedMessageBuilder {
   public ListenerWrapper(ProtoMessage message) {
      super(message);
   }
}
