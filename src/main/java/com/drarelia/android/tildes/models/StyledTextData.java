/*
 * Holds text as plaintext plus a list of SpanSpec entries, and builds an Android Spanned from them
 * on the first request.
 */
package com.drarelia.android.tildes.models;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;

import unnamed.SpanCache;
import unnamed.StyledTextRenderer;

public class StyledTextData {
    /**
     * Cache filled by getSpanned; transient keeps it out of Java serialization.
     */
    public transient SpannableStringBuilder spanned;
    public String plaintext;
    public ArrayList spans;

    /**
     * Renders only once. Later calls return the cached builder whatever Context is passed, so
     * changes made to plaintext or spans after the first call do not show up.
     */
    public final Spanned getSpanned(Context context) {
        SpannableStringBuilder spannableStringBuilder = this.spanned;
        if (spannableStringBuilder != null) {
            return spannableStringBuilder;
        }
        this.spanned = StyledTextRenderer.render(this, new SpanCache(2), context);
        return this.spanned;
    }
}
