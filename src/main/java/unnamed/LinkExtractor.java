package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;

import java.util.ArrayList;

/**
 * Collects the links of a rendered text: each URLSpan's target and the text it covers, in the
 * order the spans were set, appended to the given lists.
 */
public final class LinkExtractor {
    public static void extractLinks(ArrayList<String> links, ArrayList<String> anchorTexts, SpannableStringBuilder text) {
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            links.add(span.getURL());
            anchorTexts.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
    }
}
