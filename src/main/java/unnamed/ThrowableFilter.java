/*
 * Observer whose onError returns false for every throwable; everything else comes from
 * DelegatingObserver.
 */
package unnamed;

public final class ThrowableFilter extends DelegatingObserver {
   @Override
   public final boolean onError(Throwable e) {
      return false;
   }

   public ThrowableFilter(ObserverContext context, ObserverCallback callback) {
      super(context, callback);
   }
}
