// Stands in for a bundled library's RecyclerView DiffUtil / AsyncListDiffer internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ListDiffer {
    public int maxScheduledGeneration;
    public java.util.List readOnlyList;
    public Object list;
    public ListCallback updateCallback;
    public void onCurrentListChanged(Object a0, Object a1) {}
}
