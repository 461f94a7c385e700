package unnamed;

public final class SerializerHolder
{
    /**
     * Returns the shared ParcelableSerializer instance on every call.
     */
    public final KSerializer serializer()
    {
        return ParcelableSerializer.INSTANCE;
    }
}
