package unnamed;

/** Stands in for glide's resource that ResourceTransformer takes and returns (no members are called). */
public interface ResourceHolder {
}
