/*
 * Static wrappers over platform calls. They open a media Uri for reading, create profiling trigger
 * builders with fixed trigger types, and check a server certificate chain through
 * X509TrustManagerExtensions.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.net.http.X509TrustManagerExtensions;
import android.os.ProfilingTrigger;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

public abstract class MediaUtils {
    public static AssetFileDescriptor openAssetDescriptor(ContentResolver contentResolver, Uri uri)
            throws FileNotFoundException {
        // Mode "r" opens the file read-only, and null passes no cancellation signal.
        return MediaStore.openAssetFileDescriptor(contentResolver, uri, "r", null);
    }

    public static ProfilingTrigger.Builder newProfilingBuilder() {
        return new ProfilingTrigger.Builder(7);
    }

    /**
     * Only reorders the arguments for checkServerTrusted. It returns the chain that check used and
     * lets a CertificateException from a failed check propagate.
     */
    public static List checkServerCertificates(
            X509TrustManagerExtensions trustManager,
            X509Certificate[] encodedCertificates,
            String authType,
            String host,
            byte[] ocspResponse,
            byte[] sctResponse)
            throws CertificateException {
        return trustManager.checkServerTrusted(
                encodedCertificates, ocspResponse, sctResponse, authType, host);
    }

    public static ProfilingTrigger.Builder newProfilingBuilderAlt() {
        return new ProfilingTrigger.Builder(8);
    }
}
