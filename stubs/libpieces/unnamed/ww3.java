package unnamed;

/** Stands in for the missing library layout provider that LayoutProviderSource hands out (no members are called). */
public interface ww3 {
}
