// Stands in for the bundled HTTP-engine adapter's response info wrapper.
package unnamed;

public final class ResponseInfoWrapper {
    public static ResponseInfoWrapper of(android.net.http.UrlResponseInfo info) {
        return new ResponseInfoWrapper();
    }
}
