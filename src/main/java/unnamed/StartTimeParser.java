package unnamed;

import java.util.regex.Pattern;

/**
 * A YouTube link's start time, "t=1h2m3s", "t=2m", "t=95" or "t=95s": groups 2, 4 and 6 hold the
 * hours, minutes and seconds.
 */
public final class StartTimeParser {
    /**
     * Every part is optional, so "t=" alone matches with all groups null and gives 0.
     */
    public static final Pattern PATTERN = Pattern.compile("t=((\\d+)h)?((\\d+)m)?((\\d+)s?)?");

    private StartTimeParser() {
    }

    /** Milliseconds of the given parts (each may be null). */
    public static int toMillis(String hours, String minutes, String seconds) {
        long total = 0;
        // A digit run beyond the range of long throws NumberFormatException.
        if (hours != null) total += Long.parseLong(hours) * 3600;
        if (minutes != null) total += Long.parseLong(minutes) * 60;
        if (seconds != null) total += Long.parseLong(seconds);
        // 1h2m3s gives 3723 seconds, which is 3723000 ms. Results are capped at Integer.MAX_VALUE,
        // about 596 hours.
        return (int) Math.min(Integer.MAX_VALUE, total * 1000);
    }
}
