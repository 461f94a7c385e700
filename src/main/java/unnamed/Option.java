/*
 * Names a typed option by a non-empty string key, together with a default value and a digester; of
 * uses DEFAULT_DIGESTER. Equality and hashing use only the key, so two options with the same key
 * but different values or digesters are equal.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public static final IndicatorInterpolator DEFAULT_DIGESTER = new IndicatorInterpolator(8);
    public final OptionDigester digester;
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;

    public Option(String key, Object value, OptionDigester digester) {
        if (TextUtils.isEmpty(key)) {
            ErrorLogger.fail("Must not be null or empty");
            // If ErrorLogger.fail returns, throw null raises a NullPointerException, so no Option
            // is ever built with a null or empty key.
            throw null;
        }
        this.key = key;
        this.value = value;
        this.digester = digester;
    }

    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_DIGESTER);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return ResultCode.concat(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
