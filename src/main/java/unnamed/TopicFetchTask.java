package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.StyledTextData;
import com.drarelia.android.tildes.models.TopicOp;

import java.util.Locale;

import org.chromium.net.UrlResponseInfo;

/**
 * Fetches a topic for editing. Success posts it, and failure keeps an autosaved draft and reports
 * the error.
 */
public final class TopicFetchTask extends UrlRequestTask {
    public final CommentReplyDialog owner;
    public final String topicId;
    public final String group;
    public final String title;
    public String errorMessage;
    public DraftEntry editedTopic;
    public final long timestamp;

    public TopicFetchTask(CommentReplyDialog dialog, TopicFetchArgs fetchArgs) {
        this.owner = dialog;
        // A null or empty id is rejected before the URL is built.
        if (TextUtils.isEmpty(fetchArgs.topicId)) {
            ErrorLogger.log("Missing topic ID");
            throw null;
        }

        // The {topicId} placeholder is replaced literally, with no encoding.
        super(Uri.parse("https://tildes.net/api/web/topics/{topicId}".replace("{topicId}", fetchArgs.topicId)), fetchArgs.context, 3);

        this.group = fetchArgs.group;
        this.topicId = fetchArgs.topicId;
        this.title = fetchArgs.title;
        this.timestamp = fetchArgs.timestamp;
    }

    @Override
    public final TopicOp doInBackground(Void... params) {
        TopicOp topic = (TopicOp) super.doInBackground(params);

        // A negative timestamp means there is no draft to delete after a successful fetch.
        if (topic != null && this.timestamp >= 0L) {
            DraftEntry.deleteDraft(this.timestamp);
        } else if (topic == null) {
            // Keep the edit as a draft when fetching failed
            DraftEntry draft = new DraftEntry();

            // ENGLISH lower-casing keeps the name the same under any device locale. It is null
            // when no username is stored.
            String username = TildesApplication.context.getSharedPreferences("credentials", 0).getString("username", null);
            String someString;
            if (username != null) {
                someString = NameUtil.normalize(username).toLowerCase(Locale.ENGLISH);
            } else {
                someString = null;
            }

            draft.username = someString;
            draft.group = this.group;
            draft.title = this.title;
            draft.topicId = this.topicId;
            draft.modified = true;
            draft.sourceId = this.topicId;
            draft.type = "topic";

            // The draft is kept only when buildUri returns a URI. Its parsed id becomes entryId.
            Uri contentUri = draft.buildUri();
            if (contentUri != null) {
                long draftId = ContentUris.parseId(contentUri);
                draft.entryId = draftId;
                this.editedTopic = draft;
            }
        }

        return topic;
    }

    @Override
    public final Object runInBackground(Object[] params) {
        return doInBackground((Void[]) params);
    }

    @Override
    public final void onPostExecute(Object topic) {
        TopicOp topicOp = (TopicOp) topic;
        hideProgress();

        if (topicOp != null) {
            // The requested id overwrites the parsed id before posting.
            topicOp.id = this.topicId;
            EventDispatcher.getDefault().post(new TopicFetchedEvent(topicOp));
        }

        CommentReplyDialog dialog = this.owner;
        // On failure, the draft is handed over and an alert is shown if active. The send state is
        // always reset.
        if (topicOp != null) {
            dialog.closeSheet();
        } else {
            DraftEntry editedTopic = this.editedTopic;
            if (editedTopic != null) {
                dialog.draft = editedTopic;
            }

            if (dialog.isActive()) {
                AlertBuilder builder = new AlertBuilder(dialog.getContext());
                builder.setPositiveButton(R.string.ok, null);

                // The server text captured from a 429 takes priority over the stock messages.
                if (!TextUtils.isEmpty(this.errorMessage)) {
                    String message = this.errorMessage;
                    ((DialogParams) builder.controller).message = message;
                } else {
                    if (editedTopic != null) {
                        builder.setMessage(R.string.error_editing_topic_autosaved_draft);
                    } else {
                        builder.setMessage(R.string.error_editing_topic);
                    }
                }
                builder.show();
            }
            CommentReplyDialog.resetSendState(dialog);
        }
    }

    @Override
    public final void addHeaders(RequestHeaders headers) {
        headers.put("Referer", IntentUtils.getReferer());
    }

    @Override
    public final Object processResponse(EmojiMetadata response, boolean checkResponseCode, String responseHeader) {
        // Only status 429 captures the body as the error message.
        if (((UrlResponseInfo) response.response).getHttpStatusCode() == 429) {
            this.errorMessage = response.getText();
        }
        return (TopicOp) super.processResponse(response, checkResponseCode, responseHeader);
    }

    @Override
    public final Object parseResponse(EmojiMetadata response) {
        // HTML is converted to styled JSON. Links are then extracted from the rendered spans.
        StyledTextData styledTextData = (StyledTextData) JsonBytesParser.parseBytes(TildesHtml2Json.html2StyledTextJson((byte[]) response.bytes),
                StyledTextData.class);

        TopicOp topicOp = new TopicOp();
        topicOp.id = this.topicId;
        topicOp.textHtml = response.getText();
        topicOp.textStyled = styledTextData;
        Spanned spanned = styledTextData.getSpanned(this.getContext());

        ClassFlags.extractLinks(topicOp.textLinks, topicOp.textAnchorTexts, spanned);
        return topicOp;
    }

    @Override
    public final FormField[] getFormFields() {
        FormField[] params;
        params = new FormField[]{new FormField("markdown", group)};
        return params;
    }
}
