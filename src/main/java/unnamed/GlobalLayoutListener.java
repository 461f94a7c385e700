package unnamed;

import android.view.ViewTreeObserver;

import com.drarelia.android.tildes.MainActivity;

/**
 * Layout passes of a watched view. Kind 0 (GroupsFragment's filter field): the back callback that
 * closes the filter is on while the field shows. Kind 1 (TopicsSortHeader's expanded sort and search
 * cards): the back callback that closes the card is on while either shows.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;

    public GlobalLayoutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass, so the callback follows the field's visibility however
        // that changed.
        if (kind == 0) {
            GroupsFragment fragment = (GroupsFragment) owner;
            MainActivity activity = fragment.getMainActivity();
            // Skipped when the fragment is not in a MainActivity or its binding has been released.
            if (activity != null && fragment.binding != null) {
                // isShown is false when any ancestor is hidden as well, not only the field itself.
                activity.navCallbackFive.setEnabled(fragment.binding.inputContainer.isShown());
            }
        } else if (kind == 1) {
            TopicsSortHeader header = (TopicsSortHeader) owner;
            // The activity is cast to MainActivity only on the main screen.
            if (header.host.isMainScreen()) {
                ((MainActivity) header.host.getActivity()).navCallbackThree.setEnabled(header.binding.sortOptions.isShown() || header.binding.filterDetail.isShown());
            }
        }
    }
}
