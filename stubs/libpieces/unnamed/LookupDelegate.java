// Stands in for a bundled library's saveable state registry that ForwardingLookup passes each call to (Lookup's
// members): no other members are called.
package unnamed;

public interface LookupDelegate extends Lookup {
}
