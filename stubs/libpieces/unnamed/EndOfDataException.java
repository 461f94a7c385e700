// Stands in for a bundled library's end-of-input error of the image header reader (Glide's Reader.EndOfFileException).
package unnamed;

import java.io.IOException;

public class EndOfDataException extends IOException {
    public EndOfDataException() {
        super("Unexpectedly reached end of a file");
    }
}
