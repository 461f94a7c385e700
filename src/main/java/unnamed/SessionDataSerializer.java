/*
 * Serializes SessionData as JSON text for file storage. createDefault supplies a fresh session
 * from the store with the other two fields null. writeTo encodes the data and writes the bytes,
 * and readFrom reads the whole stream and decodes it with the same JSON format and charset.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public final class SessionDataSerializer implements DataSerializer {
    public final SessionStore sessionStore;

    public SessionDataSerializer(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object createDefault() {
        return new SessionData(sessionStore.createSession(null), null, null);
    }

    @Override
    public final void writeTo(Object obj, OutputTarget output) throws IOException {
        SessionData sessionData = (SessionData) obj;

        byte[] bytes = JsonFormat.DEFAULT.encode(SessionData.Companion.serializer(), sessionData)
                .getBytes(TextCharsets.DEFAULT);
        output.stream.write(bytes);
    }

    @Override
    public final Object readFrom(FileInputStream inputStream) throws DataCorruptionException {
        try {
            JsonFormat json = JsonFormat.DEFAULT;

            byte[] inputBytes = IoUtil.readBytes(inputStream);

            String inputString = new String(inputBytes, TextCharsets.DEFAULT);
            return (SessionData)json.decode(SessionData.Companion.serializer(), inputString);
        } catch (Exception e) {
            throw new DataCorruptionException("Cannot parse session data", e);
        }
    }
}
