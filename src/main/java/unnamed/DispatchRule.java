/*
 * Operation whose apply adds its first argument, a ValueSource2, to the KeyArray receiver held in
 * the execution state.
 */
package unnamed;

public final class DispatchRule extends BaseOperation {
  public static final DispatchRule DEFAULT = new DispatchRule(0, 1, 1);

  @Override
  public final void apply(OperationContext context, Operand operand, Result result, ExecutionState state, Callback callback) {
    ValueSource2 key = (ValueSource2) context.getArg(0);
    KeyArray keys = (KeyArray) state.receiver;
    keys.add(key);
  }

  public DispatchRule(int first, int second, int third) {
    super(first, second, third);
  }
}
