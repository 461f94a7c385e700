package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Builds a loader that delegates to the file and the uri loaders of the same data class. */
public final class FileUriLoaderFactory implements LoaderFactory {
    public final Context context;
    public final Class modelClass;

    public FileUriLoaderFactory(Context context, Class modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new FileUriFetcher(context, multiFactory.build(File.class, modelClass), multiFactory.build(Uri.class, modelClass), modelClass);
    }
}
