/*
 * Submits an edited topic's markdown from a CommentReplyDialog and handles the reply. The
 * constructor builds the request URL from the topic id, and buildParams and addHeaders shape the
 * request. parseResponse turns the returned HTML into a TopicOp with styled text and links.
 * doInBackground deletes the draft on success or saves an autosaved draft on failure.
 * onPostExecute then either posts a TopicEditedEvent and closes the sheet, or shows an error
 * dialog and resets the dialog's send state; errorMessage and editedTopic carry the failure
 * details it needs.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.StyledTextData;
import com.drarelia.android.tildes.models.TopicOp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import org.chromium.net.UrlResponseInfo;

public final class TopicFetchTask extends UrlRequestTask {
    public final CommentReplyDialog owner;
    public final String topicId;
    /**
     * Holds ReplyParams.body, the markdown sent by buildParams and stored as the draft body.
     */
    public final String group;
    /**
     * Holds ReplyParams.groupName, stored as the draft's group name.
     */
    public final String title;
    public String errorMessage;
    public DraftEntry editedTopic;
    /**
     * Id of an existing draft, from ReplyParams.draftId; a negative value means there is none to
     * delete.
     */
    public final long timestamp;

    public TopicFetchTask(CommentReplyDialog dialog, ReplyParams fetchArgs) {
        // requireTopicId runs before the URL is built and replaces the placeholder with the id.
        super(Uri.parse("https://tildes.net/api/web/topics/{topicId}".replace("{topicId}", requireTopicId(fetchArgs.topicId))), fetchArgs.context, 3);
        this.owner = dialog;

        this.group = fetchArgs.body;
        this.topicId = fetchArgs.topicId;
        this.title = fetchArgs.groupName;
        this.timestamp = fetchArgs.draftId;
    }

    /**
     * A null or empty id is logged, and construction then stops with a NullPointerException, so no
     * request is created for a blank id.
     */
    private static String requireTopicId(String topicId) {
        if (TextUtils.isEmpty(topicId)) {
            ErrorLog.log("Missing topic ID");
            throw null;
        }
        return topicId;
    }

    @Override
    public final TopicOp doInBackground(Object[] params) {
        TopicOp topic = (TopicOp) super.doInBackground(params);

        // On success the existing draft is deleted only when draftId is 0 or more; for example, -1
        // skips the delete.
        if (topic != null && this.timestamp >= 0L) {
            DraftEntry.delete(this.timestamp);
        } else if (topic == null) {
            // Keep the edit as a draft when fetching failed
            DraftEntry draft = new DraftEntry();

            // The stored username is trimmed and lowercased with Locale.ENGLISH, so the result
            // does not depend on the device locale. Without a stored name the draft's username
            // stays null.
            String username = TildesApplication.instance.getSharedPreferences("credentials", 0).getString("username", null);
            String someString;
            if (username != null) {
                someString = StringUtils.trim(username).toLowerCase(Locale.ENGLISH);
            } else {
                someString = null;
            }

            draft.username = someString;
            draft.body = this.group;
            draft.groupName = this.title;
            draft.topicId = this.topicId;
            draft.autosaved = true;
            // Both topicId and editId get the topic id, and editType marks the draft as a topic
            // edit.
            draft.editId = this.topicId;
            draft.editType = "topic";

            // The draft is kept only when insert returns a URI. Its parsed id becomes the draft's id.
            Uri contentUri = draft.insert();
            if (contentUri != null) {
                long draftId = ContentUris.parseId(contentUri);
                draft.id = draftId;
                this.editedTopic = draft;
            }
        }

        return topic;
    }

    @Override
    public final void onPostExecute(Object topic) {
        TopicOp topicOp = (TopicOp) topic;
        markComplete();

        // The posted event carries this task's topic id.
        if (topicOp != null) {
            topicOp.id = this.topicId;
            EventBus.getDefault().post(new TopicEditedEvent(topicOp));
        }

        CommentReplyDialog dialog = this.owner;
        if (topicOp != null) {
            dialog.closeSheet();
        } else {
            // A saved draft is handed to the dialog before the alert. The alert is built only
            // while the dialog is added, and the send state is reset either way.
            DraftEntry editedTopic = this.editedTopic;
            if (editedTopic != null) {
                dialog.draft = editedTopic;
            }

            if (dialog.isAdded()) {
                AlertBuilder builder = new AlertBuilder(dialog.getContext());
                builder.setPositiveButton(R.string.ok, null);

                // A server message captured from a 429 response is shown as it is; otherwise the
                // message says whether the edit was autosaved.
                if (!TextUtils.isEmpty(this.errorMessage)) {
                    String message = this.errorMessage;
                    ((DialogParams) builder.params).message = message;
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
        // Every request carries the site root as its Referer.
        headers.setHeader("Referer", "https://tildes.net/");
    }

    @Override
    public final Object handleHttpError(ModelLoaderRegistry response, boolean checkResponseCode, String responseHeader) {
        // Only a 429 status (too many requests) stores the response body, decoded as UTF-8, in
        // errorMessage. The base handler still decides the return value.
        if (((UrlResponseInfo) response.info).getHttpStatusCode() == 429) {
            this.errorMessage = new String(response.body, StandardCharsets.UTF_8);
        }
        return (TopicOp) super.handleHttpError(response, checkResponseCode, responseHeader);
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) throws IOException {
        // The body is converted from HTML to styled-text JSON and parsed into StyledTextData, and
        // the raw body is also kept as UTF-8 HTML text.
        StyledTextData styledTextData = (StyledTextData) JsonBytesParser.parseBytes(TildesHtml2Json.html2StyledTextJson((byte[]) response.body),
                StyledTextData.class);

        TopicOp topicOp = new TopicOp();
        topicOp.id = this.topicId;
        topicOp.textHtml = new String(response.body, StandardCharsets.UTF_8);
        topicOp.textStyled = styledTextData;
        // The spanned text must be a SpannableStringBuilder; its links and anchor texts are
        // appended to the TopicOp's lists.
        Spanned spanned = styledTextData.getSpanned(this.getContext());

        LinkExtractor.extractLinks(topicOp.textLinks, topicOp.textAnchorTexts, (SpannableStringBuilder) spanned);
        return topicOp;
    }

    @Override
    public final FormField[] buildParams() {
        FormField[] params;
        // The request sends a single form field, markdown, holding the edited body.
        params = new FormField[]{new FormField("markdown", group)};
        return params;
    }
}
