package unnamed;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

/**
 * Settings callbacks without a fragment; kind picks the setting. 19: the text size summary
 * (text_size_tenths as a percentage); 20: the text size change, stored as given.
 */
public final class SettingsCallback implements Preference.SummaryProvider<Preference>, Preference.OnPreferenceChangeListener {
    public final int kind;

    public SettingsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // The value is in tenths, shown as a percentage: 12 gives "120%".
        return (((SeekBarPreference) preference).getValue() * 10) + "%";
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Every value is accepted and stored unchanged.
        return true;
    }
}
