/*
 * Writes a SessionStartEvent through an ObjectEncoderContext as three named fields: a fixed
 * SESSION_START event type, then the event's session data and application info.
 */
package unnamed;

import java.io.IOException;

public final class SessionStartEncoder implements ObjectEncoder<SessionStartEvent> {

    public static final SessionStartEncoder INSTANCE = new SessionStartEncoder();
    public static final FieldDescriptor EVENT_TYPE_KEY = FieldDescriptor.of("eventType");
    public static final FieldDescriptor SESSION_DATA_KEY = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor APPLICATION_INFO_KEY =
            FieldDescriptor.of("applicationInfo");

    @Override
    public void encode(
            SessionStartEvent sessionStartEvent,
            ObjectEncoderContext objectEncoderContext)
            throws IOException {
        // Fields are added in this order; the event type is constant rather than read from the
        // event, and any IOException from the context passes to the caller.
        objectEncoderContext.add(EVENT_TYPE_KEY, EventType.SESSION_START);
        objectEncoderContext.add(SESSION_DATA_KEY, sessionStartEvent.sessionData);
        objectEncoderContext.add(APPLICATION_INFO_KEY, sessionStartEvent.applicationInfo);
    }
}
