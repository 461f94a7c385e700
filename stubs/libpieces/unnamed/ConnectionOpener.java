package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/** Stands in for a library's connection opener and the factory it opens through. */
public final class ConnectionOpener {
    public Factory factory;

    public interface Factory {
        URLConnection openConnection(URL url) throws IOException;
    }
}
