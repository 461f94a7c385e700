/*
 * Single-method interface whose implementers return a ww3 value on request.
 */
package unnamed;

public interface LayoutProviderSource {
    ww3 getLayoutProvider();
}
