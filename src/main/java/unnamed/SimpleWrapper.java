package unnamed;

/**
 * Adds nothing to its base holder.
 */
public class SimpleWrapper extends BaseHolder {
}
