// Stands in for a bundled library's Play services API client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ConnectionStatus {
    public int errorCode;
    public ConnectionStatus(int a0, Object a1, Object a2) {}
}
