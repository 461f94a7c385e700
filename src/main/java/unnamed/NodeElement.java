/*
 * Describes a modifier element keyed by a channel wrapper and an owner. createNode builds a
 * ChannelNode from both values, update pushes them into an existing node, and equals and hashCode
 * compare element instances by those two values.
 */
package unnamed;

final class NodeElement extends ModifierNodeElementBase {
   public final EventChannelWrapper key;
   public final ValueSource2 owner;

   public NodeElement(ValueSource2 owner, EventChannelWrapper key) {
      this.key = key;
      this.owner = owner;
   }

   @Override
   public final ModifierNode createNode() {
      return new ChannelNode(this.owner, this.key);
   }

   @Override
   public final boolean equals(Object other) {
      boolean matches = true;
      if(this == other) {
         return true;
      } else {
         boolean result = false;
         if(other != null) {
            // The class must match exactly, so a subclass never compares equal. key is compared by
            // value through areEqual, but owner is compared by reference.
            if(other.getClass().equals(NodeElement.class)) {
               NodeElement element = (NodeElement)other;
               if(!ActionBarHelper.areEqual(this.key, element.key) || this.owner != element.owner) {
                  matches = false;
               }

               result = matches;
            }
         }

         return result;
      }
   }

   @Override
   public final void update(ModifierNode modifierNode) {
      ChannelNode node = (ChannelNode)modifierNode;
      // The attached flag is read before setChannel, so a node that was detached beforehand gets
      // both refresh calls, first with false and then with true.
      boolean wasDetached = !node.attached;
      node.setChannel(this.key, null, false, true, null, this.owner);
      if(wasDetached) {
         node.refresh(false);
         node.refresh(true);
      }

   }

   @Override
   public final int hashCode() {
      EventChannelWrapper key = this.key;
      // A null key contributes 0 to the hash, but owner must not be null because its hashCode is
      // called directly.
      int hash = HashUtils.combine(HashUtils.combine((key != null ? key.hashCode() : 0) * 961, 31, false), 29791, true);
      int result = (this.owner.hashCode() + hash) * 923521;
      return Boolean.hashCode(true) + result;
   }
}
