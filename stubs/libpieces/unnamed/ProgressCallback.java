// Stands in for a bundled library's ContentLoadingProgressBar internals, which DispatchTask names: only the members called.
package unnamed;

public class ProgressCallback {
    public ProgressView progressView;
}
