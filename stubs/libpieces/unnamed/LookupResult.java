// Stands in for a bundled library's registration entry that Lookup.lookup gives (ForwardingLookup only passes it on):
// no members are called.
package unnamed;

public interface LookupResult {
}
