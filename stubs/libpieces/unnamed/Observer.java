package unnamed;

/** Stands in for the library observer that Listenable sources dispatch to (no members are called). */
public interface Observer {
}
