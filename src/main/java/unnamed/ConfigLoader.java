package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Fragment helpers: sharing a text, finding the top-level fragment that contains a nested one; and the
 * Kotlin helpers (null-safe equality, an int system property) that bundled library pieces name under this class.
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    /** Shares text (with subject as its subject) through the system chooser titled chooserTitle. */
    public static void shareText(Fragment fragment, String text, String subject, String chooserTitle) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Always goes through a chooser, so no default app is picked for the share.
        fragment.startActivity(Intent.createChooser(send, chooserTitle));
    }

    /** The top-level fragment that fragment is nested in (fragment itself when it has no parent). */
    public static Fragment findContainerFragment(Fragment fragment) {
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    /** True when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        // a.equals(b) decides when a is not null, so an asymmetric equals may answer differently
        // than b.equals(a).
        return a == null ? b == null : a.equals(b);
    }

    /** True when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    /** The int system property name, or defaultValue when it is unset (kotlinx.coroutines' systemProp; the mask leaves the bounds at 1 and Integer.MAX_VALUE). */
    public static int systemProp(String name, int defaultValue, int mask) {
        // Only the JVM system property is read; environment variables are not.
        String value = System.getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        int parsed;
        try {
            // Surrounding spaces are trimmed, so " 12 " parses as 12. "1.5" or a number beyond int
            // range throws.
            parsed = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        // Values below 1 fail and anything up to Integer.MAX_VALUE passes: 0 throws, and 64
        // returns 64.
        if (parsed < 1) {
            throw new IllegalStateException("System property '" + name + "' should be in range 1..2147483647, but is '" + parsed + "'");
        }
        return parsed;
    }

    /** True when both are null or a equals b. */
    public static boolean safeEquals(Object a, Object b) {
        return areEqual(a, b);
    }
}
