// Stands in for the bundled Glide resource loader's opener (renamed ResourceModel): the context resources open in, and which kind of data it opens (0 file descriptor, 1 drawable, else stream).
package unnamed;

import android.content.Context;

public final class ResourceModel {
    public final Context context;
    public final int kind;

    public ResourceModel(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
