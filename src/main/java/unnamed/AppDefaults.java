/*
 * Holds one shared DefaultOptions, built from DefaultTheme.INSTANCE when the class loads.
 */
package unnamed;

public abstract class AppDefaults
{
    public static final DefaultOptions DEFAULT;

    static {
        DEFAULT
            = new DefaultOptions( DefaultTheme.INSTANCE );
    }
}
