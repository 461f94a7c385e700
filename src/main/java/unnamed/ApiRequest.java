/*
 * Fetches a tildes.net page and turns it into a GroupsResponse: execute runs the request, and
 * parseResponse passes the page body through the native groups converter and reads the JSON that
 * comes out.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.GroupsResponse;

import java.io.IOException;

/**
 * A GET of a tildes.net page read through the native converter; kind 1: the groups page
 * (groupsHtml2Json) into a GroupsResponse.
 */
public final class ApiRequest extends CronetFetchTask {
    public final int kind;

    public ApiRequest(Uri uri, Context context, int kind) {
        super(context, uri);
        this.kind = kind;
    }

    public GroupsResponse execute() {
        // Gives null when parsing failed.
        return (GroupsResponse) doRequest();
    }

    @Override
    public Object parseResponse(ModelLoaderRegistry response) {
        try {
            return JsonBytesParser.parseBytes(TildesHtml2Json.groupsHtml2Json(response.body), GroupsResponse.class);
        } catch (IOException e) {
            // A parse failure is reported and turned into a null result, not thrown to the caller.
            ErrorReporter.report(e);
            return null;
        }
    }

    @Override
    public RequestHeaders configureRequest(RequestHeaders request) {
        // The request goes out without changes, as a plain GET.
        return request;
    }
}
