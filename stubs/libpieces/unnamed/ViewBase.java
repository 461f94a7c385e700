package unnamed;

/** Stands in for the missing library base class of PlaceholderView (no members are called). */
public class ViewBase {
}
