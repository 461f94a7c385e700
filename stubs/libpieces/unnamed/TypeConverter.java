package unnamed;

/** Stands in for the missing library converter type that ConverterEntry keeps (no members are called). */
public interface TypeConverter {
}
