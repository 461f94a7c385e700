// Stands in for a bundled library's command type (renamed Command) that a PolicyBase is made for.
package unnamed;

public interface Command {
}
