// Stands in for a bundled Compose type (renamed SentinelDelegate) that a SentinelNode is made with.
package unnamed;

public interface SentinelDelegate {
}
