package unnamed;

/** Stands in for the component library's version-component kind (6 target SDK, 7 min SDK, 8 form factor, else installer). */
public final class LibraryVersionKind {
    public int type;
}
