// Stands in for a bundled library's Play services API client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class SignInCoordinator {
    public ClientConnection connection;
    public SignInClient signInClient;
    public java.util.Set scopes;
}
