// Stands in for the bundled Play services Api.ClientKey (renamed ClientKey): a key object naming one API client.
package unnamed;

public final class ClientKey {
    public ClientKey(int kind) {
    }
}
