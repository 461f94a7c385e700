// Stands in for the bundled Compose Modifier.Node (renamed ModifierNode): the base of a modifier's node.
package unnamed;

public abstract class ModifierNode {
}
