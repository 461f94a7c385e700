/*
 * Background request task whose kind field selects one of three behaviours on the same request
 * path. Kind 0 reports whether the request succeeded as a MarkReadEvent on the EventBus, kind 1
 * parses a comment vote response, and any other kind parses a topic vote response. The base
 * UrlRequestTask drives the request. This class supplies the Referer header and the parsing of the
 * HTTP result, and its doRequest and doInBackground overrides route to the base class and cast the
 * result by kind.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.CommentVoteResponse;
import com.drarelia.android.tildes.models.TopicVoteResponse;

import org.greenrobot.eventbus.EventBus;

public final class NotificationVoteTask extends UrlRequestTask {

    /**
     * In parseResponse, 0 selects the MarkReadEvent path, 1 the comment vote parser and any other
     * value the topic vote parser; addHeaders and the request overrides switch on it too.
     */
    public final int kind;

    public NotificationVoteTask(Uri voteUri, Context context, int kind) {
        super(voteUri, context, 0);
        this.kind = kind;
    }

    /**
     * The cast succeeds only when the base result is null or a CommentVoteResponse, which fits a
     * task of kind 1; any other result throws ClassCastException.
     */
    public CommentVoteResponse executeForComment(Void... args) {
        return (CommentVoteResponse) super.doRequest(args);
    }

    /**
     * The cast succeeds only when the base result is null or a TopicVoteResponse, which fits a
     * task of kind 2 or above.
     */
    public TopicVoteResponse executeForTopic(Void... args) {
        return (TopicVoteResponse) super.doRequest(args);
    }

    @Override
    public Object doInBackground(Object[] args) {
        // Kinds 1 and 2 go straight to the base request and cast to the matching response type;
        // every other kind, including 0, takes the base background path.
        switch (kind) {
            case 1:
                // The array cast requires the caller's array to be a Void[] at run time; a plain
                // Object[] would throw ClassCastException here.
                return (CommentVoteResponse) super.doRequest((Void[]) args);
            case 2:
                return (TopicVoteResponse) super.doRequest((Void[]) args);
            default:
                return super.doInBackground(args);
        }
    }

    @Override
    public final void addHeaders(RequestHeaders headers) {
        int kind = this.kind;
        // Kind 0 sends the unread notifications page as Referer; kind 1 and all other kinds send
        // the site root, so the last two branches set the same value.
        switch (kind) {
            case 0: {
                headers.setHeader("Referer", "https://tildes.net/notifications/unread");
                break;
            }
            case 1: {
                headers.setHeader("Referer", "https://tildes.net/");
                break;
            }
            default: {
                headers.setHeader("Referer", "https://tildes.net/");
            }
        }
    }

    @Override
    public Object doRequest(Void... args) {
        // Same dispatch as doInBackground, except that kind 0 and other kinds fall through to the
        // base doRequest rather than the background path.
        switch (kind) {
            case 1:
                return (CommentVoteResponse) super.doRequest(args);
            case 2:
                return (TopicVoteResponse) super.doRequest(args);
            default:
                return super.doRequest(args);
        }
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) throws IOException {
        CommentVoteResponse commentVoteResponse = null;
        TopicVoteResponse topicVoteResponse = null;
        Boolean hide;
        int variant = this.kind;
        switch (variant) {
            // Posts a MarkReadEvent carrying the success flag to the default EventBus. It returns the
            // same flag, so this kind never returns null.
            case 0: {
                // Only status 200 counts as success; any other code, redirects included, posts
                // false.
                if (response.info.getHttpStatusCode() == 200) {
                    EventBus.getDefault().post(new MarkReadEvent(true));
                    hide = Boolean.TRUE;
                } else {
                    EventBus.getDefault().post(new MarkReadEvent(false));
                    hide = Boolean.FALSE;
                }
                return hide;
            }
            case 1: {
                // A non-200 reply skips parsing and returns null, so callers of a kind 1 task must
                // handle a null response.
                if (response.info.getHttpStatusCode() == 200) {
                    // The body is rewritten by the comment-specific converter before it is parsed
                    // as JSON into CommentVoteResponse.
                    byte[] fixedJsonString = TildesHtml2Json.commentVoteResponseHtml2Json(response.body);
                    commentVoteResponse = (CommentVoteResponse) JsonBytesParser.parseBytes(fixedJsonString, CommentVoteResponse.class);
                }
                return commentVoteResponse;
            }
            default: {
                // Every kind other than 0 and 1 lands here, so an unexpected value is handled as a
                // topic vote.
                if (response.info.getHttpStatusCode() == 200) {
                    byte[] fixedJsonString = TildesHtml2Json.topicVoteResponseHtml2Json(response.body);
                    topicVoteResponse = (TopicVoteResponse) JsonBytesParser.parseBytes(fixedJsonString, TopicVoteResponse.class);
                }
                return topicVoteResponse;
            }
        }
    }

    /**
     * Sends no form fields for every kind.
     */
    @Override
    public final FormField[] buildParams() {
        int variant = this.kind;
        return super.buildParams();
    }
}
