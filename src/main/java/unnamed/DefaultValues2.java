/*
 * Exposes the default style and alignment values as shared constants.
 */
package unnamed;

public abstract class DefaultValues2 {
  public static final StyleValue defaultStyle = StyleValue.DEFAULT;
  public static final AlignmentValue defaultAlignment = AlignmentValue.DEFAULT;
}
