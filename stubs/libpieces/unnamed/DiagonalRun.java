// Stands in for a bundled library's RecyclerView DiffUtil / AsyncListDiffer internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class DiagonalRun {
    public int x;
    public int size;
    public int y;
}
