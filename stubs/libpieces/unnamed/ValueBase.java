package unnamed;

/** Stands in for the missing library base of named values such as NamedValue: it keeps the name and the number. */
public class ValueBase {
    public final String name;
    public final int ordinal;

    public ValueBase(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }
}
