/*
 * Background task that rebuilds a list's saved rows from files. doInBackground takes the file
 * names passed in, or else the lines of the key's names file. It maps the text before each name's
 * first '-' to a model class and parses each file into that class. onPostExecute then hands the
 * rows to the fragment's adapter and shows the list, or has the fragment refresh its content when
 * loading failed.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads back the rows StateSaveTask wrote for a list (file names "Class-id-key", listed in
 * "key.filenames.txt" unless the names were handed over in memory) and puts them in the list.
 */
public final class ModelFetchTask extends AsyncRequestTask {
	public final ArrayList<String> filenames;
	public final String key;
	public final BaseListFragment fragment;

	public ModelFetchTask(ArrayList<String> filenames, String key, BaseListFragment fragment) {
		this.filenames = filenames;
		this.key = key;
		this.fragment = fragment;
	}

	@Override
	public Object doInBackground(Object[] params) {
		File dir = StorageDirs.dir("tildes_adapter_models");
		List<String> names = filenames;
		try {
			if (names == null) {
				names = new ArrayList<>();
				// Each line of the names file is one row's file name, in list order, and rows are
				// added in that order.
				try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, BaseListFragment.filenamesListName(key))))) {
					for (String line; (line = reader.readLine()) != null; ) {
						names.add(line);
					}
				}
			}
			ArrayList<Object> models = new ArrayList<>();
			for (String name : names) {
				// For a name like "Topic-12-home" the class loaded is models.Topic; a prefix that
				// names no class ends the whole load in ClassNotFoundException.
				Class<?> type = Class.forName("com.drarelia.android.tildes.models." + name.substring(0, name.indexOf('-')));
				try (InputStream stream = new FileInputStream(new File(dir, name))) {
					models.add(JsonBytesParser.parseBytes(stream.readAllBytes(), type));
				}
			}
			return models;
		} catch (IOException | ClassNotFoundException e) {
			ErrorReporter.report(e);
			return null;
		}
	}

	@Override
	public void onPostExecute(Object result) {
		BaseRecyclerAdapter adapter = fragment.getAdapter2();
		// With no adapter there is nothing to fill, so the loaded rows are dropped.
		if (adapter == null) return;
		// A null result means loading failed and was reported, so refreshContent runs in place of
		// restoring the list.
		if (result == null) {
			fragment.refreshContent();
			return;
		}
		adapter.submitList((List) result, null);
		fragment.showList();
	}
}
