package unnamed;

/** Stands in for the missing library theme whose shared instance AppDefaults builds its defaults from. */
public final class DefaultTheme {
    public static final DefaultTheme INSTANCE = new DefaultTheme();
}
