package unnamed;

import android.content.Context;

/**
 * What the reply dialog hands a post or edit request: the text, the group and topic, the parent
 * (comment, conversation or edited comment/topic id), the loaded draft's row id (-1 for none), and
 * a context.
 */
public final class ReplyParams {
    public final String body;
    public final String groupName;
    public final String topicId;
    /**
     * The id the request acts on; for a topic edit it equals topicId, and a conversation reply has
     * null groupName and topicId.
     */
    public final String parentId;
    public final long draftId;
    public final Context context;

    public ReplyParams(String body, String groupName, String topicId, String parentId, long draftId, Context context) {
        this.body = body;
        this.groupName = groupName;
        this.topicId = topicId;
        this.parentId = parentId;
        this.draftId = draftId;
        this.context = context;
    }
}
