package unnamed;

/**
 * Tag of a drafts row's action button: the id of the draft it acts on.
 */
public final class ActionButtonTag {
    /**
     * The button carries only this id, not the draft itself.
     */
    public long draftId;
}
