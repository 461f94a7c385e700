package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.Spanned;

import java.util.ArrayList;

/**
 * A topic or comment whose rendered text holds links: the text, and the link targets with their
 * anchor texts in the same order.
 */
public interface RichTextContent {
    /**
     * Pairs by index with getTextAnchorTexts: both must have the same size and order.
     */
    ArrayList<String> getTextLinks();

    ArrayList<String> getTextAnchorTexts();

    Spanned getDisplayText(Context context);

    /** The topic's comments page, handed to the link dialog; none unless the item knows it. */
    default Uri getCommentsUri() {
        return null;
    }
}
