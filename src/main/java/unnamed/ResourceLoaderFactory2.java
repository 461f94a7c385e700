/*
 * Builds a ResourceModelLoader over the held Resources, choosing its inner loader by kind. Kind 0
 * asks the given factory for a Uri-to-AssetFileDescriptor loader, and kind 1 asks for a
 * Uri-to-InputStream loader.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory2 implements LoaderFactory {
   public final int kind;
   public final Resources resources;

   public ResourceLoaderFactory2(int kind, Resources resources) {
      this.kind = kind;
      this.resources = resources;
   }

   @Override
   public final ResourceDecoder build(EmojiMetadata factory) {
      int kind = this.kind;
      Resources resources = this.resources;
      ResourceDecoder loader;
      switch(kind) {
      case 0:
         loader = new ResourceModelLoader(resources, factory.build(Uri.class, AssetFileDescriptor.class));
         break;
      case 1:
         loader = new ResourceModelLoader(resources, factory.build(Uri.class, InputStream.class));
         break;
      // Any other kind gets NoOpLoader.instance, so the result exists but has no Uri loader behind
      // it.
      default:
         loader = new ResourceModelLoader(resources, NoOpLoader.instance);
      }

      return loader;
   }
}
