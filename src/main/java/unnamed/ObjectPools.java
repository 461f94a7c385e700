/*
 * Two shared static pools, both constructed with the argument 15.
 */
package unnamed;

public final class ObjectPools {
    public static final ValueFactoryCompat primaryPool = new ValueFactoryCompat(15);
    public static final PooledFactory secondaryPool = new PooledFactory(15);
}
