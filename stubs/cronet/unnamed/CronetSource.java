package unnamed;

/** Stands in for Cronet's list of where an engine comes from, bundled into the app under this name. */
public enum CronetSource {
    CRONET_SOURCE_PLATFORM,
    CRONET_SOURCE_PLAY_SERVICES,
    CRONET_SOURCE_FALLBACK
}
