/*
 * Runs one of several unrelated jobs, chosen by the int given to the constructor, so one Runnable
 * class can be posted for each job. The jobs refresh layout-bound display on hosted views, sign
 * the user out, show the signed-out toast, start Cronet on its init thread, sync the group list
 * from the site into the local content provider, and add or remove an idle handler. The sign-out
 * job posts a new instance of type 3 to the main looper, so cases 2 and 3 run as one sequence.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.Trace;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.Group;
import com.drarelia.android.tildes.models.GroupsResponse;

import internal.J.N;

import org.chromium.base.ContextUtils;

import java.util.ArrayList;

import org.chromium.net.NetworkChangeNotifier;
import org.chromium.net.RegistrationPolicyAlwaysRegister;
import org.chromium.net.impl.CronetLibraryLoader;
import org.chromium.net.impl.ImplVersion;
import org.greenrobot.eventbus.EventBus;

public final class AppTaskRunnable implements Runnable {
	/**
	 * Picks the branch of run: 0 to 5 each have a case, and any other value runs the idle-handler
	 * toggle.
	 */
	public final int type;

	public AppTaskRunnable(int type) {
		this.type = type;
	}

	@Override
	public final void run() {
		int type = this.type;
		switch (type) {
			case 0: {
				// Touches the receiver class so its static state is initialized
				int value = AlarmManagerSchedulerBroadcastReceiver.a;
				return;
			}
			case 1: {
				// The shared list stays locked for the whole pass, so its array and size can't
				// change while they are read.
				ObjectList views = ComposeHostView.instances;
				synchronized (views) {
					int sdk = Build.VERSION.SDK_INT;
					Object[] items = views.items;
					int size = views.size;
					// From API 30 every view gets task 3 with no check. Older releases read the
					// property here and post task 2 only where the flag changed, for example from
					// false to true.
					if (sdk >= 30) {
						for (int i = 0; i < size; i++) {
							ComposeHostView view = (ComposeHostView) items[i];
							view.post(new HostViewTask(view, 3));
						}
					} else {
						for (int i = 0; i < size; i++) {
							ComposeHostView view = (ComposeHostView) items[i];
							boolean showLayoutBounds = view.getShowLayoutBounds();
							Class propertiesClass = ComposeHostView.propertiesClass;
							view.setShowLayoutBounds(CommonUtils.readLayoutBoundsProperty());
							if (showLayoutBounds != view.getShowLayoutBounds()) {
								view.post(new HostViewTask(view, 2));
							}
						}
					}
				}
				return;
			}
			case 2: {
				// Clears the in-memory session and then the stored username, and tells the backup
				// service that the preferences changed.
				AccountSession.clear();
				TildesApplication.instance.getSharedPreferences("credentials", Context.MODE_PRIVATE).edit().putString("username", null).apply();
				Context context = TildesApplication.instance;
				new BackupManager(context).dataChanged();
				ContentValues values = new ContentValues();
				values.put("subscribed", Integer.valueOf(0));
				// With no selection, the update marks every group row as unsubscribed.
				TildesApplication.instance.getContentResolver().update(DraftsContract.groupsUri(), values, null, null);
				Looper mainLooper = Looper.getMainLooper();
				// The toast goes through the main looper instead of being shown here. The
				// LogoutEvent is posted right after, so subscribers may receive it before the
				// toast appears.
				new Handler(mainLooper).post(new AppTaskRunnable(3));
				EventBus.getDefault().post(new LogoutEvent());
				return;
			}
			case 3:
				Toast.makeText(TildesApplication.instance, R.string.logged_out, Toast.LENGTH_LONG).show();
				return;
			case 4: {
				Object lock = CronetLibraryLoader.a;
				// Each beginSection here has exactly one endSection on both the normal and the
				// throwing path, and a failing endSection is attached as suppressed, so the trace
				// stack stays balanced.
				TraceUtils.beginSection("CronetLibraryLoader#initializeOnInitThread");
				try {
					Context context = ContextUtils.getApplicationContext();
					CronetSource source = CronetConfig.source;
					String cronetVersion = ImplVersion.getCronetVersion();
					// Telemetry defaults to on only for the platform or Play Services source. A
					// stored EnableTelemetry preference overrides that default.
					boolean telemetryDefault = source == CronetSource.CRONET_SOURCE_PLATFORM
							|| source == CronetSource.CRONET_SOURCE_PLAY_SERVICES;
					CronetTelemetry.initialize(context, cronetVersion, false,
							ContextUtils.getAppSharedPreferences().getBoolean("android.net.http.EnableTelemetry", telemetryDefault));
					CronetLibraryLoader.g.open();
					NetworkChangeNotifier.init();
					NetworkChangeNotifier.setAutoDetectConnectivityState(new RegistrationPolicyAlwaysRegister(), false);
					int loadResult = CronetLibraryLoader.b();
					TraceUtils.beginSection("CronetLibraryLoader#initializeOnInitThread waiting on library load");
					try {
						CronetLibraryLoader.f.block();
					} catch (Throwable e) {
						try {
							Trace.endSection();
						} catch (Throwable suppressed) {
							e.addSuppressed(suppressed);
						}
						throw e;
					}
					Trace.endSection();
					TraceUtils.beginSection("CronetLibraryLoader#ensureInitialized calling cronetInitOnInitThread");
					try {
						// The value from CronetLibraryLoader.b() reaches this call only after the
						// block on CronetLibraryLoader.f has returned.
						N.MROCxiBo(loadResult);
					} catch (Throwable e) {
						try {
							Trace.endSection();
						} catch (Throwable suppressed) {
							e.addSuppressed(suppressed);
						}
						throw e;
					}
					Trace.endSection();
				} catch (Throwable e) {
					try {
						Trace.endSection();
					} catch (Throwable suppressed) {
						e.addSuppressed(suppressed);
					}
					throw e;
				}
				Trace.endSection();
				return;
			}
			case 5: {
				Context context = TildesApplication.instance;
				Uri uri = Uri.parse("https://tildes.net/groups");
				GroupsResponse response = new ApiRequest(uri, context, 1).execute();
				// If the request returns null, the local table is left untouched.
				if (response != null) {
					ArrayList groups = response.groups;
					ArrayList<ContentProviderOperation> operations = new ArrayList<>();
					// Every row written in this pass gets one shared timestamp. For a sync at
					// 1000, returned groups get sync_date 1000, and a row last stamped 900 meets
					// the final delete's test.
					long syncDate = System.currentTimeMillis();
					int size = groups.size();
					for (int i = 0; i < size; i++) {
						Group group = (Group) groups.get(i);
						ContentResolver contentResolver = TildesApplication.instance.getContentResolver();
						// Names match case-insensitively, one query per group, so "Music" updates
						// a stored "music" row by _id and its name is rewritten as "Music".
						try (Cursor cursor = contentResolver.query(DraftsContract.groupsUri(), new String[]{"_id", "name"},
								"LOWER(name) = LOWER(?)", new String[]{group.name}, null)) {
							ContentValues values = new ContentValues();
							values.put("subscribed", Integer.valueOf(group.isSubscribed ? 1 : 0));
							values.put("sync_date", Long.valueOf(syncDate));
							values.put("sync_needed", Integer.valueOf(0));
							values.put("name", group.name);
							values.put("description", group.description);
							values.put("activity_text", group.activityText);
							// Only the first matching row is updated, so an extra row with the
							// same name keeps its old sync_date and is deleted at the end. A null
							// or empty cursor leads to an insert.
							if (cursor != null && cursor.moveToFirst()) {
								long id = cursor.getLong(0);
								ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(DraftsContract.groupsUri())
										.withValues(values);
								operations.add(builder.withSelection("_id=?", new String[]{String.valueOf(id)}).build());
							} else {
								operations.add(ContentProviderOperation.newInsert(DraftsContract.groupsUri()).withValues(values).build());
							}
						}
					}
					// Groups not seen in this sync are removed
					operations.add(ContentProviderOperation.newDelete(DraftsContract.groupsUri())
							.withSelection("sync_date IS NULL OR sync_date < ?", new String[]{String.valueOf(syncDate)}).build());
					// All operations go in a single applyBatch. Its failures go to ErrorReporter
					// and are not rethrown.
					try {
						ContentResolver contentResolver = TildesApplication.instance.getContentResolver();
						contentResolver.applyBatch(DraftsContract.authority(), operations);
					} catch (OperationApplicationException | RemoteException e) {
						ErrorReporter.report(e);
					}
				}
				return;
			}
			default: {
				// Brings the shared ViewHierarchyIdleHandler in line with the flag from
				// N.MnfJQqTB(). It is created and added to this thread's queue when the flag is on
				// and none exists, removed and nulled when the flag is off and one exists, and
				// left as is otherwise.
				boolean enabled = N.MnfJQqTB();
				ViewHierarchyIdleHandler current = ViewHierarchyIdleHandler.instance;
				if (current == null && enabled) {
					ViewHierarchyIdleHandler.instance = new ViewHierarchyIdleHandler();
					Looper.myQueue().addIdleHandler(ViewHierarchyIdleHandler.instance);
				} else if (current != null && !enabled) {
					Looper.myQueue().removeIdleHandler(ViewHierarchyIdleHandler.instance);
					ViewHierarchyIdleHandler.instance = null;
				}
				return;
			}
		}
	}
}
