/*
 * Abstract ComponentProvider whose subclasses build the Component in create().
 */
package unnamed;

public abstract class ProviderFactory implements ComponentProvider {
   public abstract Component create();
}
