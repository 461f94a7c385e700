/*
 * Builds its locals once at class load: a static local and a dynamic local from default instances,
 * and a ProvidedLocal from DefaultProvider(13). The result of AnimationKeys.createLocal is not
 * kept.
 */
package unnamed;

public abstract class ProviderHolder
{
    public static final StaticValueLocal localProvider;
    public static final DynamicValueLocal lazyProvider;
    public static final ProvidedLocal providerRegistry;

    static {
        localProvider = new StaticValueLocal(LocalProviderDefault.INSTANCE);
        lazyProvider = new DynamicValueLocal(LazyProviderDefault.INSTANCE);
        AnimationKeys.createLocal(new DefaultProvider(12));
        providerRegistry = new ProvidedLocal(new DefaultProvider(13));
    }
}
