package groupdata;

import android.net.Uri;

/** The local groups provider (groups/GroupProvider): its authority and its list URI. */
public class GroupsContract {

    public static final String AUTHORITY = "com.drarelia.android.tildes.groups.groupprovider";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/groups");

    public static String getAuthority() {
        return AUTHORITY;
    }

    public static Uri getContentUri() {
        return CONTENT_URI;
    }
}
