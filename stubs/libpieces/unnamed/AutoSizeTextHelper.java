// Stands in for the bundled appcompat AppCompatTextViewAutoSizeHelper (renamed AutoSizeTextHelper): calling a TextView's hidden no-argument method, with a default when it can't be called.
package unnamed;

import android.widget.TextView;

import java.lang.reflect.Method;

public final class AutoSizeTextHelper {
    private AutoSizeTextHelper() {
    }

    /** What TextView's no-argument method methodName gives on target, or defaultValue when it can't be called. */
    public static Object invokeWithDefault(Object target, Object defaultValue, String methodName) {
        try {
            Method method = TextView.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
