package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.SingleConversationResponse;

import java.io.IOException;

/**
 * Loads one conversation page (/messages/conversations/<id>) through conversationHtml2Json; the
 * result is the SingleConversationResponse, or null when the fetch failed.
 */
public final class LoadRequest extends UrlRequestTask {
    public final MutableLiveData<Object> result = new MutableLiveData<>();

    public LoadRequest(Uri uri, Context context, int methodCode) {
        super(uri, context, methodCode);
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) throws IOException {
        return response.isSuccessful()
                ? JsonBytesParser.parseBytes(TildesHtml2Json.conversationHtml2Json(response.body), SingleConversationResponse.class) : null;
    }

    @Override
    public final void deliverResult(Object input) {
        markComplete();
        result.setValue(input);
    }
}
