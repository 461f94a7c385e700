package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;

import java.util.ArrayList;

/**
 * Collects the links of a rendered text: each URLSpan's target and the text it covers, in the
 * order the spans were set, put in the given lists anew (a comment's links are taken when its reply
 * is parsed and again when it is rendered).
 */
public final class LinkExtractor {
    public static void extractLinks(ArrayList<String> links, ArrayList<String> anchorTexts, SpannableStringBuilder text) {
        // Cleared first so a second pass over the same comment doesn't add the links twice.
        links.clear();
        anchorTexts.clear();
        // The two lists stay index-aligned: entry i of each belongs to the same span.
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            links.add(span.getURL());
            // A span over no text still adds an empty anchor text, so both lists keep the same
            // length.
            anchorTexts.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
    }
}
