package unnamed;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class UriUtils {
    public static final Pattern urlPattern = Patterns.WEB_URL;
}
