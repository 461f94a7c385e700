package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;

import com.drarelia.android.tildes.settings.RootSettingsFragment;

import mapping.ThemeMapper;
import themes.ThemeParser;

/**
 * Change listener of the root settings; kind picks the setting. 0: YouTube player (autoplay
 * follows it); 1: theme; 2: black background for the dark theme; 3: unread badge on the bottom
 * navigation.
 */
public final class SettingsListener implements Preference.OnPreferenceChangeListener {
    public final RootSettingsFragment fragment;
    public final int kind;

    public SettingsListener(RootSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The setting is only written after this returns true, so posted work sees the new value.
        switch (kind) {
            case 0:
                // Autoplay is updated along with the player choice.
                fragment.updateAutoplayPreference(newValue);
                return true;
            case 1: {
                // Theme code 0 follows the system, 1 is light, 2 is dark.
                int themeCode = ThemeMapper.toThemeCode(ThemeParser.parseTheme((String) newValue));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From API 31 the system keeps the app's night mode (TildesApplication does not
                    // set it there): the codes are UiModeManager's MODE_NIGHT_AUTO, _NO and _YES.
                    UiModeManager uiModeManager = (UiModeManager) fragment.requireContext().getSystemService(Context.UI_MODE_SERVICE);
                    uiModeManager.setApplicationNightMode(themeCode);
                } else {
                    // Below API 31 AppCompat takes the code: 1 is light, 2 is dark, and anything
                    // else follows the system.
                    AppCompatDelegate.setDefaultNightMode(themeCode == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                            : themeCode == 2 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                }
                return true;
            }
            // Posted rather than run now, so the activity is recreated after the new value is
            // stored.
            case 2:
                // The screens read the background when they are created.
                fragment.mainHandler.post(() -> fragment.requireActivity().recreate());
                return true;
            // Every kind other than 0 to 2 is handled as the badge setting.
            default: {
                // The setting is stored after this returns, so the badge is updated afterwards.
                BottomNavigationHost host = (BottomNavigationHost) fragment.requireActivity();
                fragment.mainHandler.post(() -> Brush.updateNavigation(host.getNavigationView()));
                return true;
            }
        }
    }
}
