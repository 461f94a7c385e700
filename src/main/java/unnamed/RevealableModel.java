package unnamed;

/**
 * A list model with details that can be revealed.
 */
public interface RevealableModel {
}
