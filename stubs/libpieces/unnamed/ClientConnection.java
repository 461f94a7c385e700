// Stands in for a bundled library's Play services API client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ClientConnection {
    public Object manager;
    public Object client;
    public Object apiKey;
    public boolean ready;
    public Object accountAccessor;
    public Object scopes;
    public void onFailure(Object a0) {}
}
