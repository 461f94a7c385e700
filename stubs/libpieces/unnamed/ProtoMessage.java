// Stands in for the bundled protobuf-lite GeneratedMessageLite (renamed ProtoMessage): the registry of messages' default instances, and a message's generated operations.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage {
    private static final Map<Class, ProtoMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** Records instance as the default instance of the message class type. */
    public static void registerDefaultInstance(Class type, ProtoMessage instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    /** Answers one of the message's generated operations (protobuf-lite's MethodToInvoke, numbered from 1). */
    public abstract Object dynamicMethod(int method);
}
