/*
 * Verifies purchase data with RSA: generatePublicKey turns the embedded Base64 key into a
 * PublicKey, and verify checks a Base64 signature over the data with SHA1withRSA, so a caller
 * builds the key first and passes it to verify. verify answers false for a bad signature or an
 * unusable key.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/** Checks a purchase's signature against the app's public key (the key BillingManager names). */
public final class SecurityUtils {
    private static final String BASE64_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtNwyTV4rgyt9rMYEUNJhQaoa5oTFaU72QjMPO8uQuYDqPki1tCCm8WlJQwE7B+PzPvezqx0nxO4OOD7af3hayyGXsNdobG+0KXY4pQd0ty4Ygn4vPb8+3WWSd/QLWemdEMWgX//5OFUQcbbMVjPY3hX6djnDh5uPQEzA03FFAIiCM3Vqtg3p+K+GjPKWlWE0fwRwBQpnaTRhCpCupSSGh0MQafiS8wmnpTReJWw2vRDEdm2r+IO6vhu/MJdAPRoqk8ugrkJqlNkQo+yWIhQJu57I9ukc9v7JPXoKYBQwiKbvalrXz+LFvJ6sE5rqlvS+wFZz0kpGZ823TiqnaQyvDQIDAQAB";

    private SecurityUtils() {
    }

    /**
     * The key string is Base64 of an X.509 public key; a malformed key surfaces as IOException,
     * while a missing RSA provider becomes an unchecked RuntimeException.
     */
    public static PublicKey generatePublicKey() throws IOException {
        try {
            byte[] decoded = Base64.decode(BASE64_KEY, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }

    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // A signature that is not valid Base64 is logged and rejected as false.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(publicKey);
            // getBytes() uses the platform default charset, so these bytes must match the bytes
            // that were signed for non-ASCII data to verify.
            check.update(signedData.getBytes());
            if (!check.verify(signatureBytes)) {
                Log.w("IABUtil/Security", "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            Log.w("IABUtil/Security", "Signature verification failed: " + e);
        }
        return false;
    }
}
