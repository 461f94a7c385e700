package unnamed;

import android.view.View;
import android.widget.Toast;

import com.drarelia.android.tildes.layout.ScrollableTitleToolbar;

/**
 * Long press on the app bar title: shows the whole title, which the bar may show only in part.
 */
public final class TitleLongClickListener implements View.OnLongClickListener {

    public final ScrollableTitleToolbar toolbar;

    public TitleLongClickListener(ScrollableTitleToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(toolbar.getContext(), toolbar.getTitle(), Toast.LENGTH_SHORT).show();
        // true consumes the long press, so no click follows it.
        return true;
    }
}
