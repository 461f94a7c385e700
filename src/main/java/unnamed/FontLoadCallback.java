/*
 * One font callback class serves two kinds of target, chosen by kind. Kind 0 targets a chip, and
 * any other kind targets a holder with a referenced listener. When a font is retrieved, the chip
 * re-applies its text and lays itself out again. For the holder, a failure, or a retrieval with z
 * false, marks it dirty and notifies the listener if the reference still yields one.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontLoadCallback extends FontCallback {
    public final int kind;
    public final Object target;

    public FontLoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.FontCallback
    public final void onFontRequestFailed(int reason) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // A failed load leaves the chip unchanged.
                return;
            default:
                FontRequestHolder fontRequestHolder = (FontRequestHolder) this.target;
                fontRequestHolder.dirty = true;
                FontListener fontListener = (FontListener) fontRequestHolder.listenerRef.get();
                if (fontListener != null) {
                    fontListener.onFontChanged();
                    return;
                }
                return;
        }
    }

    @Override // unnamed.FontCallback
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                Chip chip = (Chip) obj;
                ChipData data = chip.k;
                // Resetting the text, then calling requestLayout and invalidate, makes the chip
                // measure and draw again after the font arrives.
                chip.setText(data.shouldDrawText ? data.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // When z is true the holder is left untouched and the listener is not called.
                if (z) {
                    return;
                }
                FontRequestHolder fontRequestHolder = (FontRequestHolder) obj;
                fontRequestHolder.dirty = true;
                FontListener fontListener = (FontListener) fontRequestHolder.listenerRef.get();
                if (fontListener != null) {
                    fontListener.onFontChanged();
                    return;
                }
                return;
        }
    }

    private final void handleIndex(int index) {
    }
}
