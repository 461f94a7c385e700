package unnamed;

/** Stands in for Compose's posted view updates (kind 2 and 3: redraw after the layout-bounds setting changed). */
public final class HostViewTask implements Runnable {
    public final ComposeHostView view;
    public final int kind;

    public HostViewTask(ComposeHostView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
