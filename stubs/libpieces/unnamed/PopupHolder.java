// Stand-in for Material's exposed-dropdown end-icon delegate (the text field's dropdown popup state).
package unnamed;

import android.widget.AutoCompleteTextView;

public class PopupHolder {
    public AutoCompleteTextView popupWindow;
    public long lastTapTime;
    public boolean withinDoubleTap;
    public boolean lastShowing;

    public void handleTap() {
    }

    public void updateState(boolean showing) {
    }
}
