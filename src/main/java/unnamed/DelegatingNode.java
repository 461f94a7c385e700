/*
 * A writable snapshot that forwards its id, invalid set, write count, modified set, root and
 * read-only state to a delegate, or to the global snapshot when the delegate is null. It keeps its
 * own read and write observers, each merged with the delegate's. Nested snapshots merge these
 * edges again with the caller's observers. When isFirst is false, a nested snapshot is made from a
 * fresh child of the delegate and wrapped, instead of handing the observers to the delegate.
 * Changing the id or invalid set, and the lifecycle hooks, are rejected.
 */
package unnamed;

public final class DelegatingNode extends WritableSnapshot {
    public final WritableSnapshot delegate;
    public final boolean isFirst;
    public final boolean propagatesClose;
    public UnaryFunction startEdge;
    public UnaryFunction endEdge;
    public final long creationTime;

    /**
     * Falls back to the global snapshot's base read observer when the delegate is null or has no
     * observer, then merges the given edge with it, passing binding as the merge flag.
     */
    private static UnaryFunction startEdgeOf(WritableSnapshot delegate, UnaryFunction edge, boolean binding) {
        UnaryFunction next = (delegate == null
                ? null
                : delegate.getCurrentReadObserver());
        if (next == null) next = Snapshots.globalSnapshot.baseReadObserver;
        return Snapshots.mergeReadObservers(edge, next, binding);
    }

    /**
     * Mirrors startEdgeOf for write observers, with the global base write observer as the
     * fallback.
     */
    private static UnaryFunction endEdgeOf(WritableSnapshot delegate, UnaryFunction edge) {
        UnaryFunction next = (delegate == null
                ? null
                : delegate.getWriteObserver());
        if (next == null) next = Snapshots.globalSnapshot.baseWriteObserver;
        return Snapshots.mergeWriteObservers(edge, next);
    }

    public DelegatingNode(WritableSnapshot delegate, UnaryFunction start, UnaryFunction end, boolean isFirst, boolean propagatesClose) {
        // Id 0 and an empty invalid set go to the superclass because getId and getInvalid are
        // answered by the delegate.
        super(0L, IdSet.EMPTY, startEdgeOf(
                        delegate,
                        start,
                        isFirst),
                endEdgeOf(
                        delegate,
                        end));
        this.delegate = delegate;
        this.isFirst = isFirst;
        this.propagatesClose = propagatesClose;
        this.startEdge = baseReadObserver;
        this.endEdge = baseWriteObserver;
        this.creationTime = ThreadIds.currentId();
    }

    public final WritableSnapshot resolveDelegate() {
        WritableSnapshot node = this.delegate;
        return node == null ? Snapshots.globalSnapshot : node;
    }

    @Override
    public final IdSet getInvalid() {
        return resolveDelegate().getInvalid();
    }

    @Override
    public final UnaryFunction getReadObserver() {
        return this.startEdge;
    }

    @Override
    public final boolean isReadOnly() {
        return resolveDelegate().isReadOnly();
    }

    @Override
    public final long getId() {
        return resolveDelegate().getId();
    }

    @Override
    public final int getWriteCount() {
        return resolveDelegate().getWriteCount();
    }

    @Override
    public final UnaryFunction getWriteObserver() {
        return this.endEdge;
    }

    @Override
    public final void notifyObjectsInitialized() {
        resolveDelegate().notifyObjectsInitialized();
    }

    @Override
    public final void recordModified(StateEntry scope) {
        resolveDelegate().recordModified(scope);
    }

    @Override
    public final void setWriteCount(int commandId) {
        resolveDelegate().setWriteCount(commandId);
    }

    @Override
    public final ReadOnlySnapshot takeNested(UnaryFunction dropCallback) {
        // When isFirst is true, the delegate gets the merged observer directly. Otherwise the
        // delegate's nested snapshot is taken without one and wrapped read-only with it.
        UnaryFunction data = Snapshots.mergeReadObservers(dropCallback, this.startEdge, true);
        if (!this.isFirst) {
            return Snapshots.wrapReadOnly(
                    resolveDelegate().takeNested(null), data, true);
        }
        return resolveDelegate().takeNested(data);
    }

    @Override
    public final ModifiedSet getModified() {
        return resolveDelegate().getModified();
    }

    @Override
    public final SnapshotBase getRoot() {
        return resolveDelegate().getRoot();
    }

    @Override
    public final UnaryFunction getCurrentReadObserver() {
        return this.startEdge;
    }

    @Override
    public final void dispose() {
        // The delegate is disposed too only when propagatesClose is set, so a non-owning wrapper
        // leaves it open.
        this.disposed = true;
        if (this.propagatesClose) {
            WritableSnapshot next = this.delegate;
            if (next != null) {
                next.dispose();
            }
        }
    }

    @Override
    public final WritableSnapshot takeNestedMutable(UnaryFunction start, UnaryFunction end) {
        UnaryFunction dataStart = Snapshots.mergeReadObservers(start, this.startEdge, true);
        UnaryFunction dataEnd = Snapshots.mergeWriteObservers(end, this.endEdge);
        // On this path the delegate receives only the merged write edge. Its child is wrapped in a
        // new non-first DelegatingNode that holds both edges and disposes that child when closed.
        if (!this.isFirst) {
            return new DelegatingNode(
                    resolveDelegate().takeNestedMutable(null, dataEnd),
                    dataStart, dataEnd, false, true);
        }
        return resolveDelegate().takeNestedMutable(dataStart, dataEnd);
    }

    @Override
    public final void setInvalid(IdSet shape) {
        // Setting the invalid set or id, closeLocked, releasePinned and nestedDeactivated are all
        // rejected through Errors.unsupported.
        Errors.unsupported();
        throw null;
    }

    @Override
    public final void setId(long position) {
        Errors.unsupported();
        throw null;
    }

    @Override
    public final void closeLocked() {
        Errors.unsupported();
        throw null;
    }

    @Override
    public final void releasePinned() {
        Errors.unsupported();
        throw null;
    }

    @Override
    public final void nestedDeactivated(SnapshotBase windowInfo) {
        Errors.unsupported();
        throw null;
    }
}
