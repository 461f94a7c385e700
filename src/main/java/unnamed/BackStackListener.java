package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Kind 0: follows the browser's fullscreen back stack entry (goFullscreen adds it; back pops it):
 * the fragment is fullscreen while that entry is on top.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int kind;
    public final BaseBrowserFragment fragment;

    public BackStackListener(int kind, BaseBrowserFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = fragment.getParentFragmentManager();
        int count = fm.getBackStackEntryCount();
        // An empty back stack means not fullscreen. Only the top entry counts, so any entry pushed
        // above the fullscreen one ends fullscreen.
        String top = count == 0 ? null : fm.getBackStackEntryAt(count - 1).getName();
        // Matched by name suffix: either ending turns fullscreen on, and any other name turns it
        // off.
        fragment.setFullscreen(top != null && (top.endsWith("GO_FULLSCREEN") || top.endsWith("GO_IMMERSIVE")));
    }
}
