/*
 * Lazily creates one NodeState per instance and keeps it in a MutableState. The first obtain call
 * derives a slot ID and a pipeline type from the owner's current source value, builds and prepares
 * a Vector through the registry, and registers a StateEntry with the owner. Every call, including
 * the first, then refreshes the node's data and template and updates the node from the owner's
 * snapshot.
 */
package unnamed;

public final class SharedStateCache {
    public final MutableState holder;
    public final RenderContext owner;
    public final ValuePair registry;

    public SharedStateCache(RenderContext owner, ValuePair registry, String surfaceId) {
        this.owner = owner;
        this.registry = registry;
        // Starts empty, so the first obtain call builds the node.
        this.holder = ClipboardUtils.createState(null);
    }

    public final NodeState obtain(Disposable template, Disposable data) {
        MutableState mutableState = this.holder;
        NodeState nodeState = (NodeState) mutableState.getValue();
        RenderContext renderContext = this.owner;
        if (nodeState == null) {
            Object slotId = data.apply(renderContext.source.current());
            Object pipelineType = data.apply(renderContext.source.current());
            ValuePair valuePair = this.registry;
            Vector vector = (Vector) valuePair.first.apply(pipelineType);
            vector.prepare();
            StateEntry wrapper = new StateEntry(renderContext, slotId, vector, valuePair);
            nodeState = new NodeState(this, wrapper, template, data);
            mutableState.setValue(nodeState);
            renderContext.entries.add(wrapper);
        }
        // Runs on every call, so a reused node always carries the latest template and data.
        nodeState.data = data;
        nodeState.template = template;
        nodeState.update(renderContext.snapshot());
        return nodeState;
    }
}
