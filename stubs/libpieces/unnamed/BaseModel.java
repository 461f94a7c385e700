// Stands in for a bundled library's internal type, which EmptyBaseSubclass names: only the members called.
package unnamed;

public class BaseModel {
}
