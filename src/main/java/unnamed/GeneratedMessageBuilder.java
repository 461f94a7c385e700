/*
 * Keeps a mutable working message that starts as a fresh mutable copy of an immutable default
 * instance. build() freezes that working message in place and returns it only if
 * ProtoMessage.isInitialized accepts it, otherwise it throws LiteMissingFieldsException. After
 * build() or clone() the stored instance is frozen and may be shared, so ensureMutable() must run
 * before any further edit. It swaps in a new mutable instance filled by the schema merge.
 */
package unnamed;

public abstract class GeneratedMessageBuilder implements Cloneable {
    public final ProtoMessage defaultInstance;
    public ProtoMessage instance;

    public GeneratedMessageBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // A mutable default is rejected: the error is logged and then `throw null` raises a
        // NullPointerException.
        if (defaultInstance.isMutable()) {
            ErrorLog.report("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final ProtoMessage build() {
        ProtoMessage result = this.instance;
        // Freezing happens on the stored object itself, so after build() this builder holds a
        // frozen instance until ensureMutable() replaces it.
        if (result.isMutable()) {
            result.makeImmutable();
            result = this.instance;
        }
        // Forces a NullPointerException if the working instance is null.
        result.getClass();
        if (ProtoMessage.isInitialized(result, true)) {
            return result;
        }
        throw new LiteMissingFieldsException();
    }

    // Replaces a frozen instance with a fresh mutable copy of its contents.
    public final void ensureMutable() {
        if (this.instance.isMutable()) {
            return;
        }

        ProtoMessage newInstance = this.defaultInstance.newMutableInstance();

        ProtoMessage oldInstance = this.instance;
        // The schema for the message class copies every field of the frozen instance into the new
        // one, so the frozen object, possibly shared with a built result or a clone, is never
        // edited.
        SchemaRegistry.instance.schemaFor(newInstance.getClass()).mergeFrom(newInstance, oldInstance);
        this.instance = newInstance;
    }

    @Override
    public final Object clone() {
        // The new builder comes from the default instance's dynamicMethod(5) and is cast to this
        // type.
        GeneratedMessageBuilder builder = (GeneratedMessageBuilder) this.defaultInstance.dynamicMethod(5);
        ProtoMessage instance = this.instance;
        if (instance.isMutable()) {
            instance.makeImmutable();
            instance = this.instance;
        }
        // Both builders now share one frozen instance, and each copies it through ensureMutable()
        // before changing it.
        builder.instance = instance;
        return builder;
    }
}
