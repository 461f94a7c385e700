package unnamed;

/** Stands in for the missing library base class of SimpleWrapper (no members are called). */
public class BaseHolder {
}
