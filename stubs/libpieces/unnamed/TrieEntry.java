package unnamed;

/** Stands in for the missing library entry that SparseTrieNode files by its keys. */
public interface TrieEntry {
    int keyAt(int index);
}
