/*
 * Loads a raw resource by ID in one of three forms chosen by the model's kind. Kind 0 opens an
 * AssetFileDescriptor, kind 1 loads a Drawable using the model's context and the given theme, and
 * any other kind opens an InputStream. getDataClass reports the same choice, so its switch and the
 * one in loadData must stay in step. loadData keeps the result in data, and cleanup later closes
 * it when it is a descriptor or a stream.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceFetcher implements DataFetcher {
    /**
     * Null until loadData succeeds; cleanup does nothing while it is null.
     */
    public Object data;
    public final Resources.Theme theme;
    public final Resources resources;
    public final ResourceModel model;
    public final int resourceId;

    @Override
    public int getDataSource() {
        return 1;
    }

    public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceModel model, int resourceId) {
        this.theme = theme;
        this.resources = resources;
        this.model = model;
        this.resourceId = resourceId;
    }

    @Override
    public Class getDataClass() {
        switch (this.model.kind) {
            case 0:
                return AssetFileDescriptor.class;
            case 1:
                return Drawable.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public void cleanup() {
        Object obj = this.data;
        if (obj != null) {
            try {
                switch (this.model.kind) {
                    case 0:
                        ((AssetFileDescriptor) obj).close();
                        return;
                    case 1:
                        ((Drawable) obj).getClass();
                        return;
                    default:
                        ((InputStream) obj).close();
                        return;
                }
            } catch (IOException unused) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void loadData(Priority loadPriority, DataCallback callback) {
        // Only a missing resource is reported through onLoadFailed; any other runtime exception
        // from loading propagates to the caller.
        try {
            switch (this.model.kind) {
                case 0:
                    this.data = this.resources.openRawResourceFd(this.resourceId);
                    break;
                case 1:
                    {
                        Context context = this.model.context;
                        // The model's context is passed for both context arguments.
                        this.data = TypefaceHolder2.loadDrawable(context, context, this.resourceId, this.theme);
                        break;
                    }
                default:
                    this.data = this.resources.openRawResource(this.resourceId);
                    break;
            }
            callback.onDataReady(this.data);
        } catch (Resources.NotFoundException e) {
            callback.onLoadFailed(e);
        }
    }
}
