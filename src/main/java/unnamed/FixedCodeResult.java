/*
 * A CodedResult whose constructor always passes code 2 upward.
 */
package unnamed;

public final class FixedCodeResult extends CodedResult {
  public FixedCodeResult(Object key) {
    super(2);
  }
}
