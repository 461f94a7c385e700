// Stands in for a library's checked-exception callable (run may throw).
package unnamed;

import java.io.IOException;
import java.net.URISyntaxException;

public interface ThrowingFunction {
    Object run() throws IOException, URISyntaxException;
}
