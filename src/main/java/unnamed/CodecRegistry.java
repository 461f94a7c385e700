/*
 * Builds, once at class load, a shared map from packed pairs of codec type ids to the codec for
 * the primary–primary, primary–secondary and secondary–primary pairs.
 */
package unnamed;

public abstract class CodecRegistry {
    public static final CodecMap codecs;

    static {
        CodecType primary = CodecTypes.PRIMARY;
        int primaryId = primary.id;
        PrimaryCodec primaryPrimaryCodec = new PrimaryCodec(primary, primary, 1);
        CodecType secondary = CodecTypes.SECONDARY;
        // keys pack two type ids, six bits each
        int primarySecondaryKey = secondary.id << 6 | primaryId;
        SecondaryCodec primarySecondaryCodec = new SecondaryCodec(primary, secondary, 0);
        // The first constructor argument's id fills the low six bits and the second's the high
        // bits. For example, with a primary id of 2 and a secondary id of 5, 2 << 6 | 5 gives 133.
        // Ids must stay below 64 or the two halves overlap.
        int secondaryPrimaryKey = primaryId << 6 | secondary.id;
        SecondaryCodec secondaryPrimaryCodec = new SecondaryCodec(secondary, primary, 0);
        CodecMap defaultMap = CodecMaps.DEFAULT_MAP;
        CodecMap map = new CodecMap();
        map.put(primaryId | primaryId << 6, primaryPrimaryCodec);
        map.put(primarySecondaryKey, primarySecondaryCodec);
        map.put(secondaryPrimaryKey, secondaryPrimaryCodec);
        codecs = map;
    }
}
