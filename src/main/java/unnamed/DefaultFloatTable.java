/*
 * Builds at class load a fixed map from animation keys to float values: 1.0 for most keys, 0.01
 * for FLOAT and 0.4 for the two dp keys.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DefaultFloatTable {
    public static final Map defaults;

    static {
        ParamPair[] pairs = new ParamPair[]{new ParamPair(AnimationKeys.INT, 1.0F), new ParamPair(AnimationKeys.INT_SIZE, 1.0F), new ParamPair(AnimationKeys.INT_OFFSET, 1.0F), new ParamPair(AnimationKeys.FLOAT, 0.01F), new ParamPair(AnimationKeys.RECT, 1.0F), new ParamPair(AnimationKeys.SIZE, 1.0F), new ParamPair(AnimationKeys.OFFSET, 1.0F), new ParamPair(AnimationKeys.DP, 0.4F), new ParamPair(AnimationKeys.DP_OFFSET, 0.4F)};
        // The LinkedHashMap keeps the order the pairs are listed in; a repeated key would keep its
        // first position but take the last value.
        Map map = new LinkedHashMap(MapUtils.mapCapacity(pairs.length));

        for (int i = 0; i < pairs.length; ++i) {
            ParamPair pair = pairs[i];
            map.put(pair.first, pair.second);
        }

        defaults = map;
    }
}
