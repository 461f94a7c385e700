/*
 * Supplies a default value chosen by kind each time get is called. The result is a fixed constant,
 * null, a newly built object, or an IllegalStateException for locals that must have a provider.
 * Cases that construct an object build a new one on every call, so callers never share those
 * results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

public final class DefaultProvider implements ValueSource2 {
    public final int kind;

    /**
     * The marker is ignored and kind is fixed at 24, so get returns a state made from a new empty
     * ArrayList.
     */
    public DefaultProvider(ProviderMarker marker) {
        kind = 24;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // nextInt(2147418112) gives 0 to 2147418111, so adding 65536 yields 65536 up to
                // Integer.MAX_VALUE (2147483647) without overflow.
                return Integer.valueOf(RandomSourceHolder.instance.getRandom().nextInt(2147418112) + 65536);
            case 1:
                return NullableObjectHolder.value;
            case 2:
                return PaneDefaults.value;
            case 3:
                return null;
            case 4:
                return Boolean.TRUE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return null;
            case 7:
                // The warning is logged before the throw, so the unexpected call shows in the log
                // even if the exception is caught.
                DefaultLogger.warn("Unexpected call to default provider");
                throw new UnexpectedCallException();
            case 8:
                return Float.valueOf(1.0f);
            case 9:
                // Kinds 9, 16, 17 and 20 throw IllegalStateException, so reading these locals
                // without a provider fails at once.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 10:
                return LocalDefaults.value;
            case 11:
                return null;
            case 12:
                return Boolean.TRUE;
            case 13:
                return new DimensionValue(48.0f);
            case 14:
                return new SplitLayoutHolder(0, 0);
            case 15:
                return Unit.INSTANCE;
            case 16:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 17:
                throw new IllegalStateException("Unexpected access to LocalNavAnimatedContentScope. You should only access LocalNavAnimatedContentScope inside a NavEntry passed to NavDisplay that is not in a OverlayScene.");
            case 18:
                return null;
            case 19:
                return EmptyWindowInsets.INSTANCE;
            case 20:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 21:
                return Boolean.FALSE;
            case 22:
                // A fresh ThemeValues is built on each call from a new color scheme, new haptics
                // and spring defaults, and the shared typography instance.
                return new ThemeValues(ColorSchemes.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1,
                        65535), new HapticsDefaults(), new SpringDefaults(), TypographyDefaults.INSTANCE);
            case 23:
                return new StateHolder();
            case 24:
                return StateFactory.create(new ArrayList(0));
            case 25:
                return Boolean.FALSE;
            case 26:
                return new ModelHolder();
            case 27:
                return new MapHolder(new LinkedHashMap());
            case 28:
                return null;
            default:
                // Any kind above 28, or below 0, ends up here and gets a new empty HashSet.
                return new HashSet();
        }
    }

    public DefaultProvider(int kind) {
        this.kind = kind;
    }
}
