/*
 * Item with a string id, a default self reference and an optional Uri that is null by default.
 */
package unnamed;

import android.net.Uri;

public interface Identifiable {
    String getId();

    default Identifiable self() {
        return this;
    }

    default Uri getUri() {
        return null;
    }
}
