/*
 * BaseAdapter2 subclass that only passes its config to the parent constructor.
 */
package unnamed;

public final class LoaderWrapper extends BaseAdapter2 {
   public LoaderWrapper(AdapterConfig config) {
      super(config);
   }
}
