package unnamed;

/** Posted when an item's hidden details (a details/summary block) are shown or hidden again. */
public final class RevealDetailsEvent {
    /**
     * Object, so any list model can be posted.
     */
    public final Object item;

    public RevealDetailsEvent(Object item) {
        this.item = item;
    }
}
