package unnamed;

import android.widget.EditText;

/** A search field with a clear button (ClickDispatcher 0): the click empties the field, then reset() runs. */
public abstract class SearchFieldHolder {
    public EditText field;

    /**
     * Runs after the field has been emptied.
     */
    public abstract void reset();
}
