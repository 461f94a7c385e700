package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * The main layout's pane frames and dividers by id, looked up once.
 */
public final class FrameViewHolder {

    public final MainLayout layout;
    public final SparseArray<View> frames = new SparseArray<>();

    public FrameViewHolder(MainLayout layout) {
        this.layout = layout;
    }

    public View getFrame(int id) {
        // Each id is searched in the layout only on a cache miss.
        View frame = frames.get(id);
        if (frame == null) {
            frame = layout.root.findViewById(id);
            // A null result is stored as well, but it reads back as a miss, so the search is
            // repeated on the next call.
            frames.put(id, frame);
        }
        return frame;
    }
}
