// Stands in for the bundled Kotlin stdlib FunctionReferenceImpl (renamed FunctionRefBase): a reference to a named function of an owner class.
package unnamed;

public abstract class FunctionRefBase {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionRefBase(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
