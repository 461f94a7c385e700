package unnamed;

/** Stands in for the missing library interface that x8 implements (no members are called). */
public interface dk2 {
}
