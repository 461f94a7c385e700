/*
 * Declares lookup of a ComponentInfo by class, plus a check for whether one exists.
 */
package unnamed;

public interface ComponentProvider {
    ComponentInfo getComponent(Class cls);

    boolean hasComponent(Class cls);
}
