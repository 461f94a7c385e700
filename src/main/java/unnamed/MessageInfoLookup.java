/*
 * Answers schema-info lookups for message classes when built with type 0. Classes assignable to
 * LiteMessage are supported, and their info comes from running operation 3 on the class's default
 * instance. Any other type claims no support and rejects getComponent.
 */
package unnamed;

public final class MessageInfoLookup implements ComponentProvider {
    public static final MessageInfoLookup DEFAULT_INSTANCE = new MessageInfoLookup(0);
public final int type;

    public MessageInfoLookup(int type) {
this.type = type;
    }

    @Override
    public final boolean hasComponent(Class classToken) {
switch (type) {
case 0:
if (LiteMessage.class.isAssignableFrom(classToken)) {
return true;
}
// Type 0 falls through to here for classes that are not LiteMessage, so they also get false.
default:
return false;
}

    }

@Override
public final MessageSchemaInfo getComponent(Class cls) {
switch (type) {
case 0:
MessageSchemaInfo info = null;
if (LiteMessage.class.isAssignableFrom(cls)) {
try {
info = (MessageSchemaInfo) LiteMessage.defaultInstance(cls.asSubclass(LiteMessage.class)).runOperation(3);
}
catch (Exception e) {
// A failure is reported, not thrown, and null is returned.
ErrorLogger.reportFailure("Unable to get message info for ".concat(cls.getName()), e);
}
} else {
    ErrorLogger.reportUnsupported("Unsupported message type: ".concat(cls.getName()));
}
return info;
default:
throw new IllegalStateException("This should never be called.");
}
}
}
