/*
 * Settings screen that inflates advanced_preferences into the shared preferences file named
 * settings, with the base class adding list decorations.
 */
package com.drarelia.android.tildes.settings;

import android.os.Bundle;

import com.drarelia.android.tildes.R;

public class AdvancedSettingsFragment extends BaseTildesSettingsFragment {

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		getPreferenceManager().setSharedPreferencesName("settings");
		setPreferencesFromResource(R.xml.advanced_preferences, rootKey);
	}
}
