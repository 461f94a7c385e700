/*
 * Abstract base for Renderer implementations; it declares no members of its own.
 */
package unnamed;

public abstract class AbstractRenderer
        implements Renderer
{
}
