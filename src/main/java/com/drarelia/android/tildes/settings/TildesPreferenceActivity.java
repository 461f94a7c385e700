/*
 * Hosts the settings screens between a toolbar and a bottom navigation bar. onCreate applies the
 * AppTheme.NoActionBar style, looked up by name, before super.onCreate. It then inflates
 * settings_activity, binds its app bar, bottom navigation and settings container, and makes the
 * toolbar the action bar. A preference that names a fragment is opened by replacing the contents
 * of the settings container and pushing a back stack entry, while the up button goes through the
 * back dispatcher. Each pause tells the backup service that app data changed.
 */
package com.drarelia.android.tildes.settings;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

import java.util.Objects;

import unnamed.ActivityBinding;
import unnamed.BackStackChangedListener;
import unnamed.BottomNavigationHost;
import unnamed.DialogBinding;
import unnamed.ErrorLog;
import unnamed.InsetsListener;
import unnamed.NavigationHost;
import unnamed.ThemedActivity;

public class TildesPreferenceActivity extends ThemedActivity implements NavigationHost, BottomNavigationHost,
		PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

	public static final int ZERO = 0;

	/**
	 * Assigned in onCreate only when all three required views are found; stays null otherwise.
	 */
	public ActivityBinding binding;

	public void openPreferenceFragment(Preference preference) {
		final FragmentFactory factory = getSupportFragmentManager().getFragmentFactory();
		// requireNonNull throws when the preference names no fragment class.
		final Fragment fragment = factory.instantiate(getClassLoader(), Objects.requireNonNull(preference.getFragment()));
		// getExtras() creates the bundle when it is missing.
		fragment.setArguments(preference.getExtras());

		final FragmentManager fm = TildesPreferenceActivity.this.getSupportFragmentManager();
		final FragmentTransaction transaction = fm.beginTransaction()
				.replace(R.id.settings, fragment)
				.addToBackStack(preference.getKey());
		transaction.commit();
	}

	/** A preference naming a fragment (the advanced screen) opens it in place of the current one. */
	@Override
	public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
		openPreferenceFragment(pref);
		return true;
	}

	@Override
	public int getItemCount() {
		return R.id.menu_nav_settings;
	}

	@Override
	public BottomNavigationView getNavigationView() {
		return (BottomNavigationView) binding.bottomNav;
	}

	@Override
	public InsetsAwareAppBarLayout getAppBarLayout() {
		return (InsetsAwareAppBarLayout) ((DialogBinding) binding.appBar).appBarLayout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final Context appContext = TildesApplication.appContext;
		// The theme has to be set before super.onCreate so views created afterwards use it;
		// getIdentifier resolves the style by name in the app's package.
		setTheme(appContext.getResources().getIdentifier("AppTheme.NoActionBar", "style", appContext.getPackageName()));
		super.onCreate(savedInstanceState);

		final View view = getLayoutInflater().inflate(R.layout.settings_activity, null, false);
		// missingId moves forward after each view is found, so the error names the first missing
		// one: with the app bar present but bottom_nav absent, the report names bottom_nav.
		int missingId = R.id.app_bar_layout;
		final View appBarView = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
		if (appBarView != null) {
			final DialogBinding appBar = DialogBinding.bind(appBarView);
			missingId = R.id.bottom_nav;
			final BottomNavigationView bottomNav = ViewBindings.findChildViewById(view, R.id.bottom_nav);
			if (bottomNav != null) {
				missingId = R.id.settings;
				if (ViewBindings.findChildViewById(view, R.id.settings) != null) {
					final LinearLayout root = (LinearLayout) view;
					binding = new ActivityBinding(root, appBar, bottomNav, 21);
					setContentView(root);
					setSupportActionBar((Toolbar) ((DialogBinding) binding.appBar).toolbar);

					/*
					 * Bottom navigation.
					 */
					((BottomNavigationView) binding.bottomNav).setOnItemSelectedListener(new InsetsListener(ZERO, this));

					// Reacts to changes of the back stack.
					final FragmentManager fm = this.getSupportFragmentManager();
					final FragmentManager.OnBackStackChangedListener listener = new BackStackChangedListener(this);
					fm.addOnBackStackChangedListener(listener);

					// Show the back button if not on root preference screen.
					if (getSupportActionBar() != null) {
						// The fragment manager restores its back stack during super.onCreate, so
						// after recreation on a sub-screen the count is above zero and the up
						// arrow shows; on a first launch it is zero.
						getSupportActionBar().setDisplayHomeAsUpEnabled(getSupportFragmentManager().getBackStackEntryCount() > 0);
					}
					return;
				}
			}
		}
		ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getBooleanExtra("com.drarelia.android.tildes.EXTRA_FROM_BOTTOM_NAVIGATION", false)) {
			// Passing 0 for both animations switches off the transition when the intent carries
			// the bottom navigation extra.
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		// Up button behaves like back.
		if (id == android.R.id.home) {
			// Going through the dispatcher lets up pop a pushed screen or close the activity, just
			// as back would.
			getOnBackPressedDispatcher().onBackPressed();
			return true;
		}

		return false;
	}

	@Override
	public void onPause() {
		// Runs on every pause, whether or not a setting changed.
		new BackupManager(getApplicationContext()).dataChanged();
		super.onPause();
	}
}
