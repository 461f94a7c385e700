/*
 * ViewModel that holds one insertion-ordered map, created empty with each instance and never
 * replaced.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class DetailContentView extends androidx.lifecycle.ViewModel {
    public final LinkedHashMap entries;

    public DetailContentView() {
        this.entries = new LinkedHashMap();
    }
}
