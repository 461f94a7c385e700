package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.InboxResponse;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * The conversations page (/messages) for the inbox's conversations tab: fetched through the
 * request classes and inboxHtml2Json when first observed; the value is the InboxResponse (null when
 * the fetch failed).
 */
public final class ConversationsBinder extends MutableLiveData<Object> {
    public final WeakReference<Context> contextRef;
    public UrlRequestTask loader;

    public ConversationsBinder(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    protected void onActive() {
        // Only the first activation fetches; later observers get the held value.
        if (loader != null) return;
        // contextRef.get() is null if the context is already gone.
        loader = new UrlRequestTask(MessageUris.MESSAGES_URI, contextRef.get(), 2) {
            @Override
            public Object parseResponse(ModelLoaderRegistry response) throws IOException {
                // A non-success answer gives null, which is the value for a failed fetch.
                return response.isSuccessful()
                        ? JsonBytesParser.parseBytes(TildesHtml2Json.inboxHtml2Json(response.body), InboxResponse.class) : null;
            }

            @Override
            public void deliverResult(Object result) {
                // The task is marked complete before observers get the value.
                markComplete();
                setValue(result);
            }
        };
        loader.executeOnExecutor(TaskRunner.executor, new Void[0]);
    }
}
