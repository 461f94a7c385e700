// Stands in for a bundled Compose class (renamed ComposeResult) that ResultPair holds as its config.
package unnamed;

public abstract class ComposeResult {
}
