/*
 * Node that reports changes to its owner HashIndex when one is set. Placement under an IndexRoot
 * makes that root the owner.
 */
package unnamed;

public abstract class OwnedNode {
   public HashIndex owner;

   public HashIndex getOwner() {
      return this.owner;
   }

   public final void notifyOwner() {
      // Goes through getOwner so subclasses can override it, and a null owner silently skips
      // notification.
      HashIndex owner = this.getOwner();
      if(owner != null) {
         owner.onNodeChanged(this);
      }

   }

   public abstract void onDraw(MatchResult result);

   public void onPlaced(IndexRoot root) {
      this.owner = root;
   }
}
