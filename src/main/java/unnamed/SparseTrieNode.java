/*
 * Trie node keyed by ints, holding children in a SparseArray and an optional entry at the node
 * where a key path ends.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTrieNode {
   public final SparseArray children;
   public TrieEntry value;

   public SparseTrieNode(int capacity) {
      this.children = new SparseArray(capacity);
   }

   /**
    * Walks the entry's keys from start through end inclusive, creating missing children, and a
    * repeat of the same path replaces the stored entry. For example, with start 0 and end 1, keys
    * 0 and 1 each descend one level, and the entry lands two levels down.
    */
   public final void addEntry(TrieEntry entry, int start, int end) {
      int key = entry.keyAt(start);
      SparseArray children = this.children;
      SparseTrieNode child;
      if(children == null) {
         child = null;
      } else {
         child = (SparseTrieNode)children.get(key);
      }

      if(child == null) {
         child = new SparseTrieNode(1);
         children.put(entry.keyAt(start), child);
      }

      if(end > start) {
         child.addEntry(entry, start + 1, end);
      } else {
         child.value = entry;
      }

   }
}
