/*
 * Enumerates log environments, each carrying the numeric code that getNumber returns.
 */
package unnamed;

public enum LogEnvironment implements NumberedEnum {
    /** <code>LOG_ENVIRONMENT_UNKNOWN = 0;</code> */
    LOG_ENVIRONMENT_UNKNOWN(0),
    /** <code>LOG_ENVIRONMENT_AUTOPUSH = 1;</code> */
    LOG_ENVIRONMENT_AUTOPUSH(1),
    /** <code>LOG_ENVIRONMENT_STAGING = 2;</code> */
    LOG_ENVIRONMENT_STAGING(2),
    /** <code>LOG_ENVIRONMENT_PROD = 3;</code> */
    LOG_ENVIRONMENT_PROD(3),
    ;


    @java.lang.Override
    public final int getNumber() {
        return this.value;
    }


    private LogEnvironment(int value) {
        this.value = value;
    }

    /**
     * This code is stored separately from ordinal(), so reordering the constants does not change
     * it.
     */
    public final int value;
}
