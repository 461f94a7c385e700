// Stands in for a bundled library's AndroidX ActivityRecreator internals, which DispatchTask names: only the members called.
package unnamed;

public class ReflectCache {
    public static java.lang.reflect.Field tokenField;
    public static java.lang.reflect.Field dataField;
    public static android.os.Handler handler;
    public static java.lang.reflect.Method method;
    public static java.lang.reflect.Field primaryField;
    public static java.lang.reflect.Field secondaryField;
}
