package groupdata;

import android.content.Context;
import android.net.Uri;

import com.drarelia.android.tildes.models.GroupsResponse;

import unnamed.ApiRequest;

/** Fetches https://tildes.net/groups into a GroupsResponse (ApiRequest kind 1), on the caller's thread. */
public class FetchGroupsRequest {
    private final Context context;

    public FetchGroupsRequest(Context context) {
        this.context = context;
    }

    public GroupsResponse doInBackground(Void... voids) {
        // Same page and kind as data.GroupsFetchTask, typed as GroupsResponse here; it can be null
        // when the page fails to convert.
        return new ApiRequest(Uri.parse("https://tildes.net/groups"), context, 1).execute();
    }
}
