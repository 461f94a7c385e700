package unnamed;

/** Stands in for the missing library options that AppDefaults builds from a theme: it keeps the theme. */
public final class DefaultOptions {
    public final DefaultTheme theme;

    public DefaultOptions(DefaultTheme theme) {
        this.theme = theme;
    }
}
