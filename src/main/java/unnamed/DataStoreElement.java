/*
 * A context element that records which data transform an update is running on and links to the
 * enclosing scope's element through parent. Its key is DataStoreKey.KEY. get, minusKey and plus
 * delegate to MetadataReader, and fold applies the given function to the accumulator and this
 * element. updateData checks the whole chain, so a nested update on the same transform is refused
 * anywhere up the chain.
 */
package unnamed;

public final class DataStoreElement implements ContextElement {
    /**
     * The transform this element stands for, compared by identity in updateData.
     */
    public final DataTransform dataStore;
    /**
     * The element of the enclosing scope, or null at the outermost one.
     */
    public final DataStoreElement parent;

    public DataStoreElement(DataStoreElement parent, DataTransform dataStore) {
        this.parent = parent;
        this.dataStore = dataStore;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return MetadataReader.get(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return DataStoreKey.KEY;
    }

    @Override
    public final Object fold(CacheValue d, Object obj) {
        // Applies d to the running accumulator and this element and returns its result.
        return d.invoke(obj, this);
    }

    @Override
    public final ThrowableSource minusKey(ContextKey key) {
        return MetadataReader.minusKey(this, key);
    }

    @Override
    public final ThrowableSource plus(ThrowableSource context) {
        return MetadataReader.plus(this, context);
    }

    /**
     * Walks the parent chain. Finding the same DataStore means a nested update on that instance,
     * which is logged and then rejected with an IllegalStateException. A null parent ends the walk.
     */
    public final void updateData(DataTransform dataTransform) {
        if (this.dataStore == dataTransform) {
            ErrorLog.logWarning("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported.");
        }
        DataStoreElement element = this.parent;
        if (element != null) {
            element.updateData(dataTransform);
        }
    }
}
