// Stands in for a bundled library's base class (renamed HolderBase) that ViewHolderBase extends.
package unnamed;

public abstract class HolderBase {
}
