package unnamed;

import android.content.Context;
import android.net.Uri;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.CommentVoteResponse;
import com.drarelia.android.tildes.models.TopicVoteResponse;

import org.chromium.net.UrlResponseInfo;

/**
 * Kind 0 is a comment vote and any other kind a topic vote. Both send the tildes.net home page as
 * Referer.
 */
public final class TildesVoteTask extends UrlRequestTask {
    public final int kind;

    public TildesVoteTask(Uri voteUri, Context context, int kind) {
        super(voteUri, context, 1);
        this.kind = kind;
    }

    /**
     * The cast throws ClassCastException if the result for this kind is not a CommentVoteResponse.
     */
    public CommentVoteResponse executeForComment(Void... args) {
        return (CommentVoteResponse) super.performRequest(args);
    }

    public TopicVoteResponse executeForTopic(Void... args) {
        return (TopicVoteResponse) super.performRequest(args);
    }

    /**
     * Dispatches on kind; a result of the wrong response type fails at the cast.
     */
    @Override
    public final Object doInBackground(Object[] args) {
        switch (kind) {
            case 0:
                return (CommentVoteResponse) super.performRequest((Void[]) args);
            default:
                return (TopicVoteResponse) super.performRequest((Void[]) args);
        }
    }

    @Override
    public final void setRequestHeaders(RequestHeaders headers) {
        int kind = this.kind;
        switch (kind){
            case 0:{
                headers.addHeader("Referer", "https://tildes.net/");
                break;
            }
            default:{
                headers.addHeader("Referer", "https://tildes.net/");
            }
        }
    }

    @Override
    public final Object performRequest(Void[] args) {
        switch (kind) {
            case 0:
                return (CommentVoteResponse) super.performRequest(args);
            default:
                return (TopicVoteResponse) super.performRequest(args);
        }
    }

    /**
     * The body is converted from HTML to JSON before parsing. Any status other than 200 returns
     * null instead of throwing.
     */
    @Override
    public final Object parseResponse(x52 response) {
        CommentVoteResponse commentVoteResponse = null;
        TopicVoteResponse topicVoteResponse = null;
        int variant = this.kind;
        switch (variant){
            case 0:{
                if (((UrlResponseInfo) response.first).getHttpStatusCode() == 200) {
                    String fixedJsonString = TildesHtml2Json.commentVoteResponseHtml2Json((byte[]) response.second);
                    commentVoteResponse = (CommentVoteResponse) JsonBytesParser.parseBytes(fixedJsonString, CommentVoteResponse.class);
                }
                return commentVoteResponse;
            }
            default:{
                if (((UrlResponseInfo) response.first).getHttpStatusCode() == 200) {
                    String fixedJsonString = TildesHtml2Json.topicVoteResponseHtml2Json((byte[]) response.second);
                    topicVoteResponse = (TopicVoteResponse) JsonBytesParser.parseBytes(fixedJsonString, TopicVoteResponse.class);
                }
                return topicVoteResponse;
            }
        }
    }

}
