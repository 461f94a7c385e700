/*
 * Executing the step wraps the given empty-state views in a render command of kind 1, appends it
 * to the target's command list and flushes the target at once.
 */
package unnamed;

public final class DefaultRenderer extends DispatchStep {
   public static final DefaultRenderer DEFAULT = new DefaultRenderer(0, 0, 3);

   public DefaultRenderer(int limit, int frames, int waiting) {
      super(limit, frames, waiting);
   }

   @Override
   public final void execute(
      RenderContext context,
      RenderState state,
      RenderTarget target,
      EmptyStateViews place,
      RenderOptions options
   ) {
      RenderCommand command = new RenderCommand(1, place);
      target.addCommand(target.commands, command);
      target.flush();
   }
}
