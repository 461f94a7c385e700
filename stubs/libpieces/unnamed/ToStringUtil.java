// Stands in for the bundled Kotlin stdlib ReflectionFactory.renderLambdaToString (renamed ToStringUtil.describe): a lambda's text is its first interface's generic form, without the kotlin.jvm.functions. prefix.
package unnamed;

public final class ToStringUtil {
    private static final String FUNCTIONS = "kotlin.jvm.functions.";

    private ToStringUtil() {
    }

    public static String describe(Object lambda) {
        String text = lambda.getClass().getGenericInterfaces()[0].toString();
        return text.startsWith(FUNCTIONS) ? text.substring(FUNCTIONS.length()) : text;
    }
}
