/*
 * A one-argument function over a SearchScope that runs a focus search only while first is still
 * the owner's active focus node. If another node has become active, it returns TRUE at once
 * without searching. Otherwise mode 0 searches the children of second for the payload as a
 * FocusableNode. Any other mode searches within second using the payload as a Bundle2. Both
 * searches use flags and callback.
 */
package unnamed;

public final class FocusPredicate extends FunctionBase implements HashIndex {
   public final int mode;
   public final FocusableNode first;
   public final FocusableNode second;
   public final Object payload;
   public final int flags;
   public final FoundCallback callback;

   public FocusPredicate(FocusableNode first, FocusableNode second, Object payload, int flags, FoundCallback callback, int mode) {
      super(1);
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.payload = payload;
      this.flags = flags;
      this.callback = callback;
   }

   // Returns null when nothing was found and the scope still has more content.
   @Override
   public final Object invoke(Object arg) {
      int mode = this.mode;
      Boolean result = null;
      SearchScope event;
      switch (mode) {
         case 0:
            event = (SearchScope) arg;
            if (first != ((FocusOwnerState) ((OwnerView) NodeOwners.requireOwner(second)).getFocusOwner()).activeNode()) {
               result = Boolean.TRUE;
            } else {
               boolean isEventHandled = Composables.searchChildren(second, (FocusableNode) payload, flags, callback);
               // For example, a search that handles nothing while hasMore is true leaves the
               // result null, and one that handles nothing while hasMore is false returns FALSE.
               if (isEventHandled || !event.hasMore()) {
                  result = isEventHandled;
               }
            }
            return result;
         default:
            event = (SearchScope) arg;
            if (first != ((FocusOwnerState) ((OwnerView) NodeOwners.requireOwner(second)).getFocusOwner()).activeNode()) {
               result = Boolean.TRUE;
            } else {
               boolean isEventHandled = FeatureFlags.searchWithin(flags, callback, second, (Bundle2) payload);
               if (isEventHandled || !event.hasMore()) {
                  result = isEventHandled;
               }
            }
            return result;
      }
   }
}
