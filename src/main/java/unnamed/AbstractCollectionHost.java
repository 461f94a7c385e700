/*
 * Declares an abstract subtype of TextMeasurer that adds no members of its own.
 */
package unnamed;

public abstract class AbstractCollectionHost extends TextMeasurer {
}
