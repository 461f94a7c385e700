package unnamed;

/** Stands in for the missing library holder whose name FoldingFeatureType copies. */
public class NameHolder {
    public String name;
}
