package unnamed;

/** The drafts dialog a row's delete button belongs to (ClickDispatcher 5). */
public final class DraftDialogHolder {
    /**
     * Held so a row's delete click can reach the dialog that lists it.
     */
    public final DraftSelectDialogFragment dialog;

    public DraftDialogHolder(DraftSelectDialogFragment dialog) {
        this.dialog = dialog;
    }
}
