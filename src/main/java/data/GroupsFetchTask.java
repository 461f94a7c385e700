package data;

import android.content.Context;
import android.net.Uri;

import com.drarelia.android.tildes.models.GroupsResponse;

import unnamed.ApiRequest;

/** Fetches https://tildes.net/groups into a GroupsResponse (ApiRequest kind 1), on the caller's thread. */
public class GroupsFetchTask {
    private final Context context;

    public GroupsFetchTask(Context context) {
        this.context = context;
    }

    public Object doInBackground(Void... voids) {
        // A new request on every call. The result can be null, because ApiRequest.parseResponse
        // gives null when the page fails to convert.
        return new ApiRequest(Uri.parse("https://tildes.net/groups"), context, 1).execute();
    }
}
