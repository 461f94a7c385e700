package unnamed;

/** Stands in for the Cronet native loader's build settings: the source of this Cronet (here the Java engine, the fallback). */
public final class CronetConfig {
    public static final CronetSource source = CronetSource.CRONET_SOURCE_FALLBACK;

    private CronetConfig() {
    }
}
