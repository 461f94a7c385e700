/*
 * Passes an error to the held ResultEmitter by completing it with Endpoints.failure of the
 * throwable; after clear nulls both fields, later errors are dropped.
 */
package unnamed;

public final class EmitterObserver extends BaseObserver
{
    public ResultEmitter emitter;
    public ResourceHandle disposable;

    @Override
    public final void clear()
    {
        this.disposable = null;
        this.emitter = null;
    }

    @Override
    public final void onError(final Throwable throwable)
    {
        final ResultEmitter emitter = this.emitter;
        if(emitter != null)
        {
            emitter.complete(Endpoints.failure(throwable));
        }
    }
}
