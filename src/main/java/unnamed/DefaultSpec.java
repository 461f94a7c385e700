/*
 * Takes the context's first two objects as a key and a value and puts them into the operand,
 * ignoring the result, state and callback arguments.
 */
package unnamed;

public final class DefaultSpec extends BaseOperation {
   public static final DefaultSpec INSTANCE = new DefaultSpec(2, 0, 2);

   public DefaultSpec(int first, int second, int third) {
      super(first, second, third);
   }

   @Override
   public final void apply(OperationContext context, Operand operand, Result result, ExecutionState executionState, Callback callback) {
      Object key = context.getObject(0);
      Object value = context.getObject(1);
      operand.put(key, value);
   }
}
