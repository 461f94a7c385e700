/*
 * Callback pair that receives response data as a ByteBuffer, or a failure as an IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ResponseCallback {
    void onData(ByteBuffer buffer);

    void onError(IOException e);
}
