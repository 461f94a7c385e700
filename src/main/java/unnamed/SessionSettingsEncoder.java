/*
 * Writes a CollectionStatus into an EncoderContext as three named fields: two objects and a double
 * sampling rate. One shared INSTANCE and the keys are created once, when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class SessionSettingsEncoder implements ValueEncoder
{
    public static final SessionSettingsEncoder INSTANCE;
    public static final FieldKey performanceKey;
    public static final FieldKey crashlyticsKey;
    public static final FieldKey sessionSamplingRateKey;
    
    static {
        INSTANCE = new SessionSettingsEncoder();
        performanceKey = FieldKey.of("performance");
        crashlyticsKey = FieldKey.of("crashlytics");
        sessionSamplingRateKey = FieldKey.of("sessionSamplingRate");
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both casts fail with ClassCastException unless o is a CollectionStatus and o2 is an
        // EncoderContext.
        final CollectionStatus status = (CollectionStatus)o;
        final EncoderContext context = (EncoderContext)o2;
        context.addObject(SessionSettingsEncoder.performanceKey, status.performance);
        context.addObject(SessionSettingsEncoder.crashlyticsKey, status.crashlytics);
        context.addDouble(SessionSettingsEncoder.sessionSamplingRateKey, status.sessionSamplingRate);
    }
}
