/*
 * Opens a content Uri read-only as a file descriptor for the UriDataFetcher base, and mode selects
 * the result type. Mode 0 yields an AssetFileDescriptor; any other mode yields the
 * ParcelFileDescriptor inside one. loadResource, getDataClass and closeResource all switch on the
 * same mode, so the object loaded, the class reported and the cast used when closing stay in step.
 * Both modes go through MediaStoreAccess when four conditions hold: useMediaStore is set,
 * MenuHelper.isMediaStoreUri accepts the Uri, the device runs API 30 or later, and
 * ExtensionVersions reports 17 or more. Otherwise they use
 * ContentResolver.openAssetFileDescriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorDataFetcher extends UriDataFetcher {
    public final int mode;

    public FileDescriptorDataFetcher(ContentResolver contentResolver, Uri uri, boolean useMediaStore, int mode) {
        super(contentResolver, uri, useMediaStore);
        this.mode = mode;
    }

    @Override
    public final void closeResource(Object obj) throws IOException {
        // The cast must match the type loadResource produced for the same mode, otherwise closing
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                ((AssetFileDescriptor) obj).close();
                return;
            default:
                ((ParcelFileDescriptor) obj).close();
                return;
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.mode) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final Object loadResource(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        switch (this.mode) {
            case 0:
                AssetFileDescriptor assetDescriptor;
                if (this.useMediaStore && MenuHelper.isMediaStoreUri(uri) && Build.VERSION.SDK_INT >= 30 && ExtensionVersions.getVersion() >= 17) {
                    assetDescriptor = MediaStoreAccess.openAssetFile(this.contentResolver, uri);
                } else {
                    assetDescriptor = this.contentResolver.openAssetFileDescriptor(uri, "r");
                }
                if (assetDescriptor != null) {
                    return assetDescriptor;
                }
                // A null descriptor is reported through ErrorLogger.failFor with the Uri, and null
                // is returned if that call does not throw.
                ErrorLogger.failFor(uri, "FileDescriptor is null for: ");
                return null;
            default:
                AssetFileDescriptor descriptor;
                if (this.useMediaStore && MenuHelper.isMediaStoreUri(uri) && Build.VERSION.SDK_INT >= 30 && ExtensionVersions.getVersion() >= 17) {
                    descriptor = MediaStoreAccess.openAssetFile(this.contentResolver, uri);
                } else {
                    descriptor = this.contentResolver.openAssetFileDescriptor(uri, "r");
                }
                if (descriptor != null) {
                    // Only the inner parcel descriptor is returned; the AssetFileDescriptor
                    // wrapping it is not kept by this fetcher.
                    return descriptor.getParcelFileDescriptor();
                }
                ErrorLogger.failFor(uri, "FileDescriptor is null for: ");
                return null;
        }
    }
}
