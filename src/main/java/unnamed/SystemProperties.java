/*
 * Resolves the SystemProperties get method once at class load and keeps it in a static field for
 * reuse.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Looks up the hidden android.os.SystemProperties methods by reflection.
 */
public abstract class SystemProperties {
    public static final Method systemPropertyGet;

    static {
        Method method = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            method = systemProperties.getMethod("get", String.class, String.class);
            // These lookups only have to succeed; their results are discarded.
            systemProperties.getMethod("getInt", String.class, int.class);
            systemProperties.getMethod("getLong", String.class, long.class);
            systemProperties.getMethod("getBoolean", String.class, boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Null only if the class or get lookup fails; a failure on a later lookup still keeps
            // get.
            systemPropertyGet = method;
        }
    }
}
