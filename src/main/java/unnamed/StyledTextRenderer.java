package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.drarelia.android.tildes.models.SpanSpec;
import com.drarelia.android.tildes.models.StyledTextData;

/**
 * Turns StyledTextData (plaintext plus spans by UTF-16 start and length) into styled text. Spans
 * carrying a url become links.
 */
public final class StyledTextRenderer {
    /**
     * True when the text has spans, so rendering it also yields links to collect.
     */
    public static boolean needsCustomRendering(StyledTextData data) {
        return data != null && data.spans != null && !data.spans.isEmpty();
    }

    public static SpannableStringBuilder render(StyledTextData data, SpanCache cache, Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder(data.plaintext == null ? "" : data.plaintext);
        if (data.spans != null) {
            for (Object item : data.spans) {
                SpanSpec span = (SpanSpec) item;
                if (span == null || span.extraData == null || span.extraData.url == null) {
                    continue;
                }
                text.setSpan(new URLSpan(span.extraData.url), span.startIndexUtf16,
                        span.startIndexUtf16 + span.lengthUtf16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
