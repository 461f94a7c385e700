package unnamed;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/** A summary provider made once and shared; kind 4 shows a list setting's chosen entry. */
public final class CachedSummaryProvider implements Preference.SummaryProvider<Preference> {
    public static CachedSummaryProvider instance;

    public final int kind;

    public CachedSummaryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // kind is not read here: any preference given must be a ListPreference, or the cast fails.
        return ((ListPreference) preference).getEntry();
    }
}
