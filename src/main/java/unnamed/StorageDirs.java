package unnamed;

import com.drarelia.android.tildes.TildesApplication;

import java.io.File;

/**
 * Folders under the app's files folder where saved list and browser state is kept.
 */
public final class StorageDirs {
	private StorageDirs() {
	}

	/**
	 * Only builds the path; the folder may not exist yet.
	 */
	public static File dir(String name) {
		return new File(TildesApplication.instance.getFilesDir(), name);
	}

	public static File file(String dirName, String name) {
		return new File(dir(dirName), name);
	}
}
