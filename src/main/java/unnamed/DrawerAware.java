package unnamed;

/**
 * A pane's fragment that gives the app bar its title and subtitle.
 */
public interface DrawerAware {

    String getTitle();

    /**
     * A CharSequence, so the subtitle may carry styled spans.
     */
    CharSequence getSubtitle();
}
