package unnamed;

/** Stands in for Cronet's record of where its engine comes from: here the fallback engine of stubs/cronet. */
public final class CronetConfig {
    public static CronetSource source = CronetSource.CRONET_SOURCE_FALLBACK;
}
