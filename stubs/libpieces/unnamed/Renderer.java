package unnamed;

/** Stands in for the missing library interface that AbstractRenderer implements (no members are called). */
public interface Renderer {
}
