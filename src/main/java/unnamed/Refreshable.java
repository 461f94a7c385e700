package unnamed;

/** A screen whose refresh button reloads it (ClickDispatcher 6). */
public interface Refreshable {
    /**
     * Each tap calls this once; the screen decides how to reload.
     */
    void refresh();
}
