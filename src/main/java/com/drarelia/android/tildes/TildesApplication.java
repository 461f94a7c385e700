/*
 * Sets up process-wide state when the application starts. It publishes the application context
 * through static fields and runs ProcessHelper setup when the process name differs from the
 * package name. It applies the stored crash report choice to the reporting component, installs the
 * default EventBus, and below Android 12 applies the stored theme as the default night mode. The
 * static version helpers read package info through the stored context, so they need onCreate to
 * have run first.
 */
package com.drarelia.android.tildes;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import collection.CollectionArbiter;

import components.ComponentHolder;

import crashreport.CrashlyticsComponent;
import crashreport.ReportingController;

import eventindex.ReportingInterceptor;

import flags.CollectionFlags;

import logutil.LogUtils;

import mapping.ThemeMapper;

import org.greenrobot.eventbus.EventBus;

import process.ProcessHelper;

import tasks.TaskCompletionSource;

import themes.ThemeParser;

public class TildesApplication extends Application {

	/**
	 * Null until onCreate sets it, so getVersionCode or getVersionName called earlier would throw
	 * a NullPointerException.
	 */
	public static Context appContext;

	/** Other files read the same context under these names. */
	public static Context instance, context;

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		instance = context = appContext;

		final String currentProcessName;
		// getProcessName exists only from API 28; older versions read the same name by reflection
		// on ActivityThread, and any reflection failure aborts startup.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			currentProcessName = getProcessName();
		} else {
			try {
				currentProcessName = (String) Class.forName("android.app.ActivityThread")
						.getDeclaredMethod("currentProcessName")
						.invoke(null);
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		if (! getPackageName().equals(currentProcessName)) {
			ProcessHelper.initialize(this);
		}

		// Reporting counts as on when the user never stored a choice.
		boolean areCrashReportsEnabled = appContext.getSharedPreferences("settings", MODE_PRIVATE)
				.getBoolean("auto_error_reporting", true);

		// Apply the user's crash report choice and persist it for the reporting component
		CrashlyticsComponent component = ComponentHolder.getInstance().core;
		Boolean enabledValue = areCrashReportsEnabled;
		CollectionArbiter arbiter = component.arbiter;
		synchronized (arbiter) {
			arbiter.fromManifest = false;
			arbiter.collectionEnabled = enabledValue;
			SharedPreferences.Editor editor = ((SharedPreferences) arbiter.preferences).edit();
			editor.putBoolean("firebase_crashlytics_collection_enabled", areCrashReportsEnabled);
			editor.apply();
			// If isCollectionEnabled is true, the pending task is resolved once; otherwise an
			// already resolved task is replaced by a fresh unresolved one, keeping taskResolved in
			// step with the current task.
			synchronized (arbiter.taskLock) {
				if (arbiter.isCollectionEnabled()) {
					if (!arbiter.taskResolved) {
						((TaskCompletionSource) arbiter.enabledTask).trySetResult(null);
						arbiter.taskResolved = true;
					}
				} else if (arbiter.taskResolved) {
					arbiter.enabledTask = new TaskCompletionSource();
					arbiter.taskResolved = false;
				}
			}
		}
		CollectionFlags.enabled = areCrashReportsEnabled;
		if (!areCrashReportsEnabled) {
			// Discard reports that have not been sent yet
			ReportingController controller = ComponentHolder.getInstance().core.controller;
			controller.reportDecision.trySetResult(Boolean.FALSE);
		}

		// The default instance may be set only once: EventBus throws "Default instance already
		// exists" otherwise.
		EventBus.builder()
				.addIndex(new ReportingInterceptor())
				.logSubscriberExceptions(false)
				.logNoSubscriberMessages(false)
				.installDefaultEventBus();

		// On Android 12 and later this block is skipped, so no default night mode is set here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
			// Theme code 1 maps to night mode 1, code 2 to night mode 2, anything else to -1
			int themeCode = ThemeMapper.toThemeCode(
					ThemeParser.parseTheme(
							appContext.getSharedPreferences("settings", MODE_PRIVATE)
									.getString("basic_theme", "FOLLOW_SYSTEM")
					)
			);
			// In AppCompatDelegate, 1 is MODE_NIGHT_NO, 2 is MODE_NIGHT_YES and -1 is
			// MODE_NIGHT_FOLLOW_SYSTEM.
			int themeDefaultNightMode = 1;
			if (themeCode != 1) {
				themeDefaultNightMode = 2;
				if (themeCode != 2) {
					themeDefaultNightMode = -1;
				}
			}
			AppCompatDelegate.setDefaultNightMode(themeDefaultNightMode);
		}
	}

	/**
	 * Looks up the app's own package; on NameNotFoundException it logs and returns 1 instead.
	 */
	public static int getVersionCode() {
		try {
			PackageInfo info = appContext.getPackageManager()
					.getPackageInfo(appContext.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.logError(new Object[0]);
			return 1;  // fallback version code
		}
	}

	/** The version as the settings show it. */
	public static String getVersionInfo() {
		// For example, name "2.3" and code 15 give "2.3 (15)"; each part falls back on its own, so
		// failed lookups give "1.0 (1)".
		return getVersionName() + " (" + getVersionCode() + ")";
	}

	public static String getVersionName() {
		try {
			PackageInfo info = appContext.getPackageManager()
					.getPackageInfo(appContext.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.logError(new Object[0]);
			return "1.0";  // fallback version name
		}
	}

}
