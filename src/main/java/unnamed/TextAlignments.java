/*
 * Looks up the Layout.Alignment constants named ALIGN_LEFT and ALIGN_RIGHT by name once, at class
 * load. Either constant that is not found falls back to ALIGN_NORMAL.
 */
package unnamed;

import android.text.Layout;

public abstract class TextAlignments {
    public static final Layout.Alignment LEFT_ALIGNMENT;
    public static final Layout.Alignment RIGHT_ALIGNMENT;

    static {
        Layout.Alignment[] values = Layout.Alignment.values();
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment rightAlignment = alignment;
        // Each constant is matched by its enum name through ConfigLoader.areEqual, so a platform
        // without these names leaves both fields at ALIGN_NORMAL.
        for (Layout.Alignment candidate : values) {
            if (ConfigLoader.areEqual(candidate.name(), "ALIGN_LEFT")) {
                alignment = candidate;
            } else if (ConfigLoader.areEqual(candidate.name(), "ALIGN_RIGHT")) {
                rightAlignment = candidate;
            }
        }
        LEFT_ALIGNMENT = alignment;
        RIGHT_ALIGNMENT = rightAlignment;
    }
}
