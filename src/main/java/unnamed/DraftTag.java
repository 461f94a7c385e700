package unnamed;

/**
 * Tag of a drafts row: the fields of its draft, kept after the cursor moved on.
 */
public final class DraftTag {
    /**
     * Any of these fields may be null, since the draft columns carry no NOT NULL.
     */
    public String body;
    public String parentId;
    public String parentType;
    public String editId;
    public String editType;
    public String tildesGroup;
    public String topicId;
}
