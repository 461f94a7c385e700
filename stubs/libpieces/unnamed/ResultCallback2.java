// Stands in for a bundled library's LiveData observer (androidx.lifecycle.Observer under another name), which AbstractRegistration keeps: only the members called.
package unnamed;

public interface ResultCallback2 {
    /** Told of a new value. */
    void onValue(Object value);
}
