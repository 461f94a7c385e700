package unnamed;

/** Stands in for the missing library listener list that ListenerHolder creates (no members are called). */
public class ListenerList {
}
