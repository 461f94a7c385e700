// Stands in for a bundled Compose UI layout-node class (renamed TabListener) that MessageListener's messages are.
package unnamed;

public abstract class TabListener {
}
