package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.drarelia.android.tildes.models.SpanSpec;
import com.drarelia.android.tildes.models.StyledTextData;

/**
 * Turns StyledTextData (plaintext plus spans by UTF-16 start and length) into styled text: links
 * become URL spans (TildesLinkSpan, which opens the link dialog), bold and italic style spans, strikethrough an
 * UnderlineStrikeSpan, code and code blocks monospace, block quotes quote bars, list items bullets
 * (or their number) indented by level, headings larger bold text. A table's place holds a
 * HighlightSpan, over which HtmlTableRenderer puts the table; details keep their text.
 */
public final class StyledTextRenderer {
    /**
     * True when the text has spans, so rendering it also yields links to collect.
     */
    public static boolean needsCustomRendering(StyledTextData data) {
        return data != null && data.spans != null && !data.spans.isEmpty();
    }

    public static SpannableStringBuilder render(StyledTextData data, SpanCache cache, Context context) {
        // Null plaintext renders as empty text, and every span is then clamped to 0-0.
        SpannableStringBuilder text = new SpannableStringBuilder(data.plaintext == null ? "" : data.plaintext);
        if (data.spans == null) {
            return text;
        }
        // Without a context the density is 1, so the indent is 16 px.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        int indent = Math.round(16 * density);
        int length = text.length();
        // list numbers put into the text: where (in the plaintext) and how many characters
        java.util.ArrayList<int[]> inserted = new java.util.ArrayList<>();
        for (Object item : data.spans) {
            SpanSpec span = (SpanSpec) item;
            if (span == null || span.spanType == null) {
                continue;
            }
            // Clamped to the text: a span at 50 with length 10 over 40 characters becomes 40-40,
            // which is empty.
            int origin = Math.max(0, Math.min(span.startIndexUtf16, length));
            int originEnd = Math.max(origin, Math.min(span.startIndexUtf16 + span.lengthUtf16, length));
            int start = origin;
            int end = originEnd;
            // A number inserted at or before the start moves the start, and one before the end
            // moves the end. "3. " inserted at 10 moves 10-20 to 13-23.
            for (int[] insert : inserted) {
                if (insert[0] <= origin) {
                    start += insert[1];
                }
                if (insert[0] < originEnd) {
                    end += insert[1];
                }
            }
            Integer index = span.extraData != null ? span.extraData.index : null;
            Object style = null;
            switch (span.spanType) {
                case "link":
                    if (span.extraData != null && span.extraData.url != null) {
                        // Numbered by the links already in the text, so links get 0, 1, 2 in the
                        // order of the spans.
                        style = new TildesLinkSpan(span.extraData.url, text.getSpans(0, text.length(), TildesLinkSpan.class).length);
                    }
                    break;
                case "bold":
                    style = new StyleSpan(Typeface.BOLD);
                    break;
                case "italic":
                    style = new StyleSpan(Typeface.ITALIC);
                    break;
                case "strikethrough":
                    style = new UnderlineStrikeSpan(false, true);
                    break;
                case "code":
                case "code_block":
                    style = new TypefaceSpan("monospace");
                    break;
                case "blockquote":
                    style = new QuoteSpan();
                    break;
                case "list_item":
                    // A missing level counts as 1, which has no margin; each deeper level adds one
                    // indent.
                    int level = span.extraData != null && span.extraData.indentationLevel != null
                            ? span.extraData.indentationLevel : 1;
                    if (index != null) {
                        String number = index + ". ";
                        // The number is put inside the item, and end grows by its length so the
                        // margin covers it.
                        text.insert(start, number);
                        end += number.length();
                        // Recorded at the plaintext origin, the offsets the later spans still use.
                        inserted.add(new int[]{origin, number.length()});
                    } else {
                        style = new BulletSpan(indent / 2);
                    }
                    // Set apart from style, because a numbered item has no style but still needs
                    // its indent.
                    text.setSpan(new LeadingMarginSpan.Standard(indent * (level - 1)), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case "table":
                    // A missing index becomes table 0. HtmlTableRenderer places each table over
                    // the span with its index.
                    style = new HighlightSpan(index != null ? index : 0);
                    break;
                case "heading":
                    text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // For headings the index is the level: 1 and 2 get 1.4x, and other or missing
                    // levels get 1.2x.
                    style = new RelativeSizeSpan(index != null && index <= 2 ? 1.4f : 1.2f);
                    break;
                // Other types, such as details, keep their plain text.
                default:
                    break;
            }
            if (style != null) {
                text.setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
