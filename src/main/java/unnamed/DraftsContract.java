package unnamed;

import android.net.Uri;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import groupdata.GroupsContract;

/** The comment-drafts provider (CommentDraftsProvider): its authority and its list URI. */
public final class DraftsContract {

    /** Read from R.string.comment_drafts_authority on first use. */
    public static String authority;

    public static Uri getContentUri() {
        // Cached after the first read. Concurrent first calls each read the same string resource.
        if (authority == null) {
            authority = TildesApplication.appContext.getString(R.string.comment_drafts_authority);
        }
        // A new Uri is parsed on every call; calls give equal URIs once the authority is cached.
        return Uri.parse("content://" + authority + "/commentdrafts");
    }

    // AppTaskRunnable's group sync names the groups provider through this class.
    public static Uri groupsUri() {
        return GroupsContract.getContentUri();
    }

    public static String authority() {
        return GroupsContract.getAuthority();
    }
}
