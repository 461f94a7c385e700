package unnamed;

import android.content.Context;

/**
 * A list model whose content can be loaded ahead when the list updates.
 */
public interface PreloadableModel {
	String getPreloadKey();

	int getPreloadKind();

	/**
	 * The data to load ahead. A Context is given for building it.
	 */
	Object getPreloadData(Context context);
}
