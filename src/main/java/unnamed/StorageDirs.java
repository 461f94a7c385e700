package unnamed;

import com.drarelia.android.tildes.TildesApplication;

import java.io.File;

/**
 * Folders of the app's own files (saved WebView history, saved list models).
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    public static File dir(String name) {
        return new File(TildesApplication.appContext.getFilesDir(), name);
    }

    public static File file(String dirName, String name) {
        return new File(dir(dirName), name);
    }
}
