/*
 * Static wrappers that call single platform APIs on a receiver passed as the first argument, such
 * as canvas clipping, color-space lookup, bitmap-option resets, receiver registration, autofill
 * casting and a zero duration. Each method is independent, with no shared state and no call order
 * required.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.view.ViewStructure;
import android.view.autofill.AutofillManager;

import java.time.Duration;

public abstract class AndroidCompat {
    public static void clipOutRect(Canvas self, RectF rect) {
        self.clipOutRect(rect);
    }

    public static ColorSpace srgbColorSpace() {
        ColorSpace colorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        return colorSpace;
    }

    /**
     * Sets the decoded color space recorded on the options object to null, so it holds no value
     * left from an earlier decode.
     */
    public static void clearOutColorSpace(BitmapFactory.Options self) {
        self.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options self) {
        self.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options self) {
        self.inPreferredColorSpace = null;
    }

    /**
     * Passes a null permission, so senders need no permission, and a null handler, so onReceive
     * runs on the main thread; the flags value is forwarded unchanged.
     */
    public static Intent registerReceiverCompat(Context self, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return self.registerReceiver(receiver, filter, null, null, flags);
    }

    public static void setPasswordInputType(ViewStructure self) {
        self.setInputType(129);
    }

    /**
     * Unchecked cast; any object that is not an AutofillCallback throws ClassCastException here.
     */
    public static AutofillManager.AutofillCallback asAutofillCallback(Object self) {
        return (AutofillManager.AutofillCallback) self;
    }

    public static Duration zeroDuration() {
        return Duration.ofSeconds(0);
    }
}
