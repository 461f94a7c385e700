// Stands in for the bundled Compose window size class breakpoint (renamed Breakpoint): a width in dp where a size class starts.
package unnamed;

public final class Breakpoint {
    public final float minWidthDp;

    public Breakpoint(float minWidthDp) {
        this.minWidthDp = minWidthDp;
    }
}
