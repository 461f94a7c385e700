package unnamed;

/** Stands in for the missing material shadow host that PathRenderer keeps (no members are called). */
public interface ShadowHost {
}
