// Stands in for the bundled HTTP-engine adapter's request callback wrapper (request and wrapped callback).
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ResponseHandlerHolder {
    public Object request;
    public Callback callback;

    public interface Callback {
        void onResponseStarted(Object request, ResponseInfoWrapper info) throws IOException;

        void onReadCompleted(Object request, ResponseInfoWrapper info, ByteBuffer buffer) throws IOException;

        void onRedirectReceived(Object request, ResponseInfoWrapper info, String newUrl) throws IOException;
    }
}
