package unnamed;

import android.net.Uri;

/** A group (or the home page) picked in GroupsFragment, with the pick context it was shown for. */
public final class PickGroupsEvent {
    public final Uri uri;
    /**
     * Passed back unchanged so the receiver can tell which pick this answers.
     */
    public final int pickGroupContext;

    public PickGroupsEvent(Uri uri, int pickGroupContext) {
        this.uri = uri;
        this.pickGroupContext = pickGroupContext;
    }
}
