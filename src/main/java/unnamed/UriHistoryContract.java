package unnamed;

import android.net.Uri;

/** The visited-links history provider (history/UriHistoryProvider): its list URI. */
public final class UriHistoryContract {

    /**
     * The authority must match the provider's declared authority, or resolver calls find no
     * provider.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.drarelia.android.tildes.history.urihistoryprovider/urihistoryitems");
}
