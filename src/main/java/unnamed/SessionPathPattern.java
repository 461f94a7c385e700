package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A serializable holder for one fixed compiled regular expression. toString returns that pattern's
 * source string, so two instances always print the same text.
 */
public final class SessionPathPattern implements Serializable {
    public final Pattern pattern;

    public SessionPathPattern() {
        Pattern compile = Pattern.compile("com/google/firebase/sessions//");
        compile.getClass();
        this.pattern = compile;
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        pattern.getClass();
        return pattern;
    }
}
