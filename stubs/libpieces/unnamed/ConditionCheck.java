// Stands in for the bundled event store's "function over a database or cursor" callback (apply).
package unnamed;

public interface ConditionCheck {
    Object apply(Object arg);
}
