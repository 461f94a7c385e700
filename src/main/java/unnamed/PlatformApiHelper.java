/*
 * Static one-line wrappers over platform and java.time calls: creating directories, looking up and
 * creating a notification channel, ISO date formatting, UTC conversion, bitmap color space,
 * StrictMode unbuffered-I/O detection, text justification and font variation settings. Each method
 * passes its arguments straight through, so errors and nulls behave as in the wrapped call.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class PlatformApiHelper {
    public static void createDirectories(Path path, FileAttribute<?>[] fileAttributeArr) throws IOException {
        Files.createDirectories(path, fileAttributeArr);
    }

    /**
     * Uses the same fixed channel id as createAvailabilityChannel, so a lookup finds the channel
     * that method builds once it is registered; null when none exists.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; the string argument is the
        // channel's user-visible name.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static String formatIsoLocalDate(LocalDateTime localDateTime) {
        // ISO_LOCAL_DATE keeps only year, month and day and drops the time of day.
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toOffsetUtc(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }

    public static void clearFontVariationSettings(TextPaint textPaint) {
        // Passing null removes any variation settings from the paint.
        textPaint.setFontVariationSettings(null);
    }

    public static void setFontVariationSettings(TextPaint textPaint, String str) {
        textPaint.setFontVariationSettings(str);
    }
}
