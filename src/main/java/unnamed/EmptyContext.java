/*
 * A stateless ContextProvider shared through one INSTANCE.
 */
package unnamed;

public final class EmptyContext implements ContextProvider
{
    public static final EmptyContext INSTANCE;
    
    static {
        INSTANCE = new EmptyContext();
    }
}
