/*
 * Background task that saves state to files in one of two modes chosen by its constructor. Mode 0
 * serializes the Identifiable models to one file each, writes a list of their filenames, then
 * deletes the files and list left by an earlier save. Mode 1 captures a WebView's state into a
 * Bundle in onPreExecute, then marshals that Bundle through a Parcel into a file named by the key.
 * The savedState, target and name fields carry different meanings in each mode.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.webkit.WebView;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class StateSaveTask extends AsyncRequestTask {

    /**
     * Mode 0: list of earlier model filenames to delete. Mode 1: the Bundle filled in
     * onPreExecute, or null if the view was gone.
     */
    public Cloneable savedState;
    /**
     * Mode 0: an earlier name whose filenames list is deleted. Mode 1: a WeakReference to the
     * WebView.
     */
    public final Object target;

    /**
     * Mode 0: name passed to the filename helpers. Mode 1: name of the output file.
     */
    public final String name;
    public final int mode;


    public StateSaveTask(WebView view, String key) {
        super();
        mode = 1;

        // The view is held weakly, so a pending task does not keep it from being collected;
        // onPreExecute checks for a cleared reference.
        WeakReference weakReference = new WeakReference<>(view);
        this.target = weakReference;
        this.name = key;
    }

    public StateSaveTask(String directory,
            String filenamesListName,
            ArrayList filenames) {
        super();
        mode = 0;
        this.name = directory;
        this.target = filenamesListName;
        this.savedState = filenames;
    }


    @Override
    public final Object doInBackground(Object[] params) {
        String name = this.name;
        switch (mode) {
            case 0: {
                // Mode 0 returns FALSE on the first write failure, keeping any files already
                // written and skipping the deletion of old files.
                Boolean failure = Boolean.FALSE;
                Identifiable[] models = (Identifiable[]) params;
                File modelsDir = StorageDirs.dir("tildes_adapter_models");
                modelsDir.mkdirs();
                for (Identifiable model : models) {
                    Class<?> type = model.getClass();
                    // Models of these three exact classes are logged and skipped; subclasses are
                    // not matched.
                    boolean skipped = type == CommentSectionHeader.class || type == TransientModel.class || type == UnsavableModel.class;
                    if (!skipped) {
                        File file = new File(modelsDir, BaseListFragment.modelFilename(model, name));
                        try (OutputStream stream = new FileOutputStream(file)) {
                            LoganSquare.serialize(model, stream);
                            Object[] args = {file.getPath()};
                            DebugFlags.instance.getClass();
                            LogWriter.debug(args);
                        } catch (IOException exception) {
                            Object[] args = new Object[0];
                            DebugFlags.instance.getClass();
                            LogWriter.warn(args);
                            return failure;
                        }
                    } else {
                        Object[] args = {model};
                        DebugFlags.instance.getClass();
                        LogWriter.debug(args);
                    }
                }

                File listFile = StorageDirs.file("tildes_adapter_models", BaseListFragment.filenamesListName(name));

                try (OutputStream stream = new FileOutputStream(listFile);
                     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream))) {
                    // The second pass uses the same order and the same skip rule as the first, so
                    // the list names exactly the files written above.
                    for (Identifiable model : models) {
                        Class<?> type = model.getClass();
                        boolean skipped = type == CommentSectionHeader.class || type == TransientModel.class || type == UnsavableModel.class;
                        if (!skipped) {
                            writer.write(BaseListFragment.modelFilename(model, name));
                            writer.newLine();
                        }
                    }
                } catch (IOException exception) {
                    ErrorReporter.report(exception);
                    return failure;
                }

                // Old files are deleted only after the new model files and list have been written
                // successfully.
                ArrayList oldFiles = (ArrayList) this.savedState;
                if (oldFiles != null) {
                    int size = oldFiles.size();
                    for (int index = 0; index < size; index++) {
                        String oldName = (String) oldFiles.get(index);
                        File oldFile = new File(modelsDir, oldName);
                        oldFile.delete();
                    }
                }
                String oldListName = (String) this.target;
                if (oldListName != null) {
                    String listName = BaseListFragment.filenamesListName(oldListName);
                    File oldListFile = new File(modelsDir, listName);
                    oldListFile.delete();
                }

                return Boolean.TRUE;
            }
            default: {
                // In mode 1 savedState is set only by onPreExecute, so with no view nothing is
                // written; this mode always returns null.
                if ((Bundle) this.savedState != null) {
                    File filesDir = StorageDirs.dir("webview_saved_state");
                    filesDir.mkdirs();
                    Parcel parcel = Parcel.obtain();
                    try {
                        ((Bundle) this.savedState).writeToParcel(parcel, 1);
                        byte[] bytes = parcel.marshall();
                        File file = new File(filesDir, name);
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            stream.write(bytes);
                            stream.flush();
                        } catch (IOException exception) {
                            // A failed file write is reported but not rethrown, and the parcel is
                            // still recycled below.
                            ErrorReporter.report(exception);
                        }
                    } finally {
                        // Recycled in finally so the parcel is released even if marshalling or
                        // writing throws.
                        parcel.recycle();
                    }
                }

                return null;
            }
        }
    }

    @Override
    public void onPreExecute() {
        // Mode 1 captures the WebView state here, before doInBackground runs, so the background
        // step reads only the Bundle.
        switch (mode) {
            case 1: {
                super.onPreExecute();
                WebView view = (WebView) ((WeakReference) this.target).get();
                if (view != null) {
                    Bundle bundle = new Bundle();
                    this.savedState = bundle;
                    view.saveState(bundle);
                }
                return;
            }
            default:
                super.onPreExecute();
                return;
        }
    }
}
