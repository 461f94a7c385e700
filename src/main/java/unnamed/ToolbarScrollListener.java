package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Comment page (kind 0): the app bar's copy of the comment actions row comes into view once the
 * list's own actions row has scrolled up under the app bar, and tucks away again above it.
 */
public final class ToolbarScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final TopicCommentsFragment fragment;

    public ToolbarScrollListener(int kind, TopicCommentsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ActionsBarBinding actions = fragment.commentActions;
        // Without the actions row there is nothing to move.
        if (actions == null) {
            return;
        }
        View row = actions.root;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
        // Past the header, a margin of 0 shows the row. Otherwise a negative margin of its height,
        // e.g. -48 px, pulls it up out of view.
        int topMargin = fragment.isScrolledPastHeader() ? 0
                : -row.getResources().getDimensionPixelSize(com.drarelia.android.tildes.R.dimen.comment_actions_toolbar_height);
        // Set only on a change, since setLayoutParams requests a layout and this runs on every
        // scroll step.
        if (params.topMargin != topMargin) {
            params.topMargin = topMargin;
            row.setLayoutParams(params);
        }
    }
}
