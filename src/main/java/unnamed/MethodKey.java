/*
 * Pairs an integer index with a reflective Method so the pair can act as a hash key. The
 * constructor makes the method accessible, and equality and hashing use only the index and the
 * method's name.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Pairs an index with a {@link Method}; keys compare by index and method name.
 */
public final class MethodKey
{

    public final int index;

    public final Method method;

    public MethodKey(int index, Method method)
    {
        this.index = index;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof MethodKey)) return false;
        MethodKey other = (MethodKey) obj;
        // Parameter types are ignored, so overloads with the same name and index are equal.
        return index == other.index && method.getName().equals(other.method.getName());
    }

    @Override
    public final int hashCode()
    {
        int primeResult = 31;
        int result = index;
        // Example: index 2 and name "run" hash to 62 plus the name's hash.
        result = result * primeResult + method.getName().hashCode();
        return result;
    }

}
