/*
 * Background request task for a vote: kind 0 handles a comment vote response and any other kind a
 * topic vote response. The base UrlRequestTask runs the request. This class sets the Referer,
 * routes doInBackground and doRequest to the base request, and in parseResponse turns a 200 body
 * into the matching response model, returning null for any other status.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.CommentVoteResponse;
import com.drarelia.android.tildes.models.TopicVoteResponse;

import java.io.IOException;

public final class TildesVoteTask extends UrlRequestTask {
    /**
     * In every switch below, 0 selects the comment path and any other value the topic path.
     */
    public final int kind;

    public TildesVoteTask(Uri voteUri, Context context, int kind) {
        super(voteUri, context, 1);
        this.kind = kind;
    }

    /**
     * The cast succeeds only when the base result is null or a CommentVoteResponse, which fits a
     * task of kind 0.
     */
    public CommentVoteResponse executeForComment(Void... args) {
        return (CommentVoteResponse) super.doRequest(args);
    }

    /**
     * The cast succeeds only when the base result is null or a TopicVoteResponse, which fits any
     * kind other than 0.
     */
    public TopicVoteResponse executeForTopic(Void... args) {
        return (TopicVoteResponse) super.doRequest(args);
    }

    @Override
    public final Object doInBackground(Object[] args) {
        // Every kind goes to the base request and is cast by kind, so the base background path is
        // never taken here.
        switch (kind) {
            case 0:
                return (CommentVoteResponse) super.doRequest((Void[]) args);
            default:
                return (TopicVoteResponse) super.doRequest((Void[]) args);
        }
    }

    @Override
    public final void addHeaders(RequestHeaders headers) {
        int kind = this.kind;
        // Both branches set the same site-root Referer, so kind does not change the headers.
        switch (kind){
            case 0:{
                headers.setHeader("Referer", "https://tildes.net/");
                break;
            }
            default:{
                headers.setHeader("Referer", "https://tildes.net/");
            }
        }
    }

    @Override
    public Object doRequest(Void... args) {
        switch (kind) {
            case 0:
                return (CommentVoteResponse) super.doRequest(args);
            default:
                return (TopicVoteResponse) super.doRequest(args);
        }
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) throws IOException {
        CommentVoteResponse commentVoteResponse = null;
        TopicVoteResponse topicVoteResponse = null;
        int variant = this.kind;
        switch (variant){
            case 0:{
                // Status 200 is the only one parsed; any other status returns null.
                if (response.info.getHttpStatusCode() == 200) {
                    byte[] fixedJsonString = TildesHtml2Json.commentVoteResponseHtml2Json(response.body);
                    commentVoteResponse = (CommentVoteResponse) JsonBytesParser.parseBytes(fixedJsonString, CommentVoteResponse.class);
                }
                return commentVoteResponse;
            }
            default:{
                if (response.info.getHttpStatusCode() == 200) {
                    byte[] fixedJsonString = TildesHtml2Json.topicVoteResponseHtml2Json(response.body);
                    topicVoteResponse = (TopicVoteResponse) JsonBytesParser.parseBytes(fixedJsonString, TopicVoteResponse.class);
                }
                return topicVoteResponse;
            }
        }
    }

}
