/*
 * Keeps the class loader that loaded this class for shared use.
 */
package unnamed;

public abstract class ClassLoaderHolder {
    public static final ClassLoader loader = ClassLoaderHolder.class.getClassLoader();
}
