package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drarelia.android.tildes.layout.TextSelectionDelayFrameLayout;

/**
 * Notes at each down event whether the layout's text already shows a selection; a down event on a
 * selection then goes to the children at once.
 */
public final class TextSelectionGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TextSelectionDelayFrameLayout layout;

    public TextSelectionGestureListener(TextSelectionDelayFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Recomputed on every down event, so a selection cleared since the last gesture no longer
        // counts.
        layout.textSelectionActive = layout.hasTextSelection();
        // Returns false so the detector claims no gesture; the layout only reads the flag.
        return false;
    }
}
