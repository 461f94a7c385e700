// Stands in for a bundled Compose text annotation type (renamed RangeItem) that a Range copy can be given as its item.
package unnamed;

public interface RangeItem {
}
