package com.drarelia.android.tildes.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;

import java.util.Objects;

import unnamed.SpacingDecoration;

/**
 * Base fragment for the settings screens. Sets up the shared preferences file, the activity
 * title and the list decorations.
 */
public abstract class BaseTildesSettingsFragment extends PreferenceFragmentCompat {

	/**
	 * Removes the reserved icon space from the given preference and all of its descendants.
	 *
	 * @param preference The node to start from.
	 */
	public static void notifyChangedRecursive(Preference preference) {
		// Only clears the flag, so preferences that already have no reserved space are left
		// untouched.
		if (preference.isIconSpaceReserved()) {
			preference.setIconSpaceReserved(false);
		}
		// Groups are walked depth first, so nested categories and screens lose their icon space
		// too.
		if (preference instanceof PreferenceGroup) {
			final PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
			for (int i = 0, size = preferenceGroup.getPreferenceCount(); i < size; ++i) {
				final Preference childNode = preferenceGroup.getPreference(i);
				notifyChangedRecursive(childNode);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs after super.onCreate, where onCreatePreferences has already built the screen.
		final PreferenceScreen root = getPreferenceScreen();
		notifyChangedRecursive(root);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Show the screen's own title, or the default settings title if it has none.
		final CharSequence title = getPreferenceScreen().getTitle();
		if (TextUtils.isEmpty(title)) {
			requireActivity().setTitle(R.string.title_activity_tildes_preference);
		} else {
			requireActivity().setTitle(title);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final RecyclerView parent = getListView();

		// One instance serves both as item decoration and as insets listener, so both see the same
		// state.
		final unnamed.DividerDecoration decoration = new unnamed.DividerDecoration();
		parent.addItemDecoration(decoration);

		// The same decoration also handles the window insets of the list.
		ViewCompat.setOnApplyWindowInsetsListener(parent, decoration);
	}

	@Override
	public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		final RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);

		// Added while the list is created, before the divider from onViewCreated, so spacing is
		// applied first.
		final SpacingDecoration paddingDecoration = new SpacingDecoration();
		recyclerView.addItemDecoration(paddingDecoration);

		return recyclerView;
	}

	/**
	 * Returns the preference with this key, or throws NullPointerException if there is none or no
	 * preference manager yet.
	 */
	public Preference requirePreference(String key) {
		// Looks up the preference and fails if it does not exist.
		Preference preference = getPreferenceManager() == null ? null : findPreference(key);
		return Objects.requireNonNull(preference);
	}
}
