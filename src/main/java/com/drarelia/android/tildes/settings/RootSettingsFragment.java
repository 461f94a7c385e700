/*
 * Builds the main settings screen from root_preferences, backed by the shared preferences file
 * named settings. At creation it gives the donate option a title ending in the launcher icon and
 * attaches change listeners and summary providers to several options. It also sets the autoplay
 * option's enabled state and summary from the stored YouTube player choice through
 * updateAutoplayPreference. Taps on the clear-visited-links and changelog options are handled
 * here, and all other taps go to the base class.
 */
package com.drarelia.android.tildes.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.preference.Preference;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import java.util.Objects;

import unnamed.CachedSummaryProvider;
import unnamed.ChangelogDialog;
import unnamed.DeviceUtils;
import unnamed.HistoryClearTask;
import unnamed.ResultCode;
import unnamed.SettingsCallback;
import unnamed.SettingsListener;
import unnamed.TaskExecutors;

public class RootSettingsFragment extends BaseTildesSettingsFragment {

	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		// Must run before setPreferencesFromResource so the inflated preferences read and write
		// the settings file instead of the default one.
		getPreferenceManager().setSharedPreferencesName("settings");
		setPreferencesFromResource(R.xml.root_preferences, rootKey);

		// Appends the app icon to the title of the donate option.
		final Preference donateOption = requirePreference("donate");
		{
			SpannableStringBuilder preferenceTitle = new SpannableStringBuilder();

			// The actual text displayed in the preference.
			preferenceTitle.append(getString(R.string.pref_donate_to_developer));
			preferenceTitle.append("  ");

			// The icon, scaled to a height of 20dp.
			Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_launcher_foreground_unpadded);
			int heightPx = DeviceUtils.dpToPx(20.0F, getContext());
			Objects.requireNonNull(drawable);
			// The width keeps the icon's aspect ratio: with an intrinsic size of 108 by 108 and
			// heightPx 60, the width is 108 * 60 / 108 = 60. Multiplying before dividing stops
			// integer division from losing the ratio.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * heightPx / drawable.getIntrinsicHeight(), heightPx);
			ImageSpan span = new ImageSpan(drawable);

			SpannableString sp = new SpannableString("X");
			// The span covers the one character at index 0, so that character is drawn as the
			// icon.
			sp.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			preferenceTitle.append(sp);
			if (!TextUtils.equals(preferenceTitle, donateOption.getTitle())) {
				donateOption.setTitle(preferenceTitle);
			}
		}

		requirePreference("browser_youtube_player").setOnPreferenceChangeListener(new SettingsListener(this, 0));

		// Stays 1 when reading or parsing the stored value throws.
		int youtubePlayerValue = 1;
		try {
			// Reads the same settings file through the application context; an absent key yields
			// WEBVIEW_IFRAME_API.
			final String value = TildesApplication.appContext.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("browser_youtube_player", "WEBVIEW_IFRAME_API");
			youtubePlayerValue = ResultCode.parse(value);
		} catch (Exception err) {
			// Keep the in-app player.
		}

		// Initial state.
		final String youtubePlayerSetting;
		// Turns the parsed code back into the setting string that updateAutoplayPreference
		// compares against.
		switch (youtubePlayerValue) {
			case 1:
				youtubePlayerSetting = "WEBVIEW_IFRAME_API";
				break;
			case 2:
				youtubePlayerSetting = "WEB_YOUTUBE_COM";
				break;
			case 3:
				youtubePlayerSetting = "EXTERNAL_APP";
				break;
			default:
				throw new NullPointerException();
		}

		// Updates display state.
		updateAutoplayPreference(youtubePlayerSetting);

		requirePreference("basic_theme").setOnPreferenceChangeListener(new SettingsListener(this, 1));

		requirePreference("black_background_for_dark_theme").setOnPreferenceChangeListener(new SettingsListener(this, 2));

		requirePreference("text_size_tenths").setSummaryProvider(new SettingsCallback(19));
		requirePreference("text_size_tenths").setOnPreferenceChangeListener(new SettingsCallback(20));

		final Preference bottomNotificationBadge = requirePreference("notifications_bottom_nav_badge");
		bottomNotificationBadge.setOnPreferenceChangeListener(new SettingsListener(this, 3));

		requirePreference("view_changelog").setSummary(TildesApplication.getVersionInfo());
	}

	/**
	 * Enables the autoplay option only when newValue equals WEBVIEW_IFRAME_API; any other value,
	 * null included, disables it and shows a fixed summary instead.
	 */
	public void updateAutoplayPreference(Object newValue) {
		// Autoplay only applies to the in-app player.
		final boolean requiresInApp = "WEBVIEW_IFRAME_API".equals(newValue);
		final Preference autoplayYoutube = requirePreference("autoplay_youtube_inapp");

		if (autoplayYoutube.isEnabled() != requiresInApp) {
			autoplayYoutube.setEnabled(requiresInApp);
		}

		if (requiresInApp) {
			// One provider is created lazily and kept in a static field, so every call and every
			// fragment instance reuses it.
			if (CachedSummaryProvider.instance == null) {
				CachedSummaryProvider.instance = new CachedSummaryProvider(4);
			}
			autoplayYoutube.setSummaryProvider(CachedSummaryProvider.instance);
			return;
		}
		// The provider is cleared first because androidx Preference.setSummary throws
		// IllegalStateException while a SummaryProvider is set.
		autoplayYoutube.setSummaryProvider(null);
		autoplayYoutube.setSummary(autoplayYoutube.getContext().getString(R.string.disabled_pref_summary_requires_youtube_in_app_player));
	}

	@Override
	public boolean onPreferenceTreeClick(Preference pref) {
		final String key = pref.getKey();
		if ("clear_visited_links".equals(key)) {
			final HistoryClearTask clearerTask = new HistoryClearTask(this, 0);
			// The serial executor runs queued tasks one at a time in submission order; returning
			// true marks the tap as handled.
			clearerTask.executeOnExecutor(TaskExecutors.serialExecutor, new Void[0]);
			return true;
		}
		if ("view_changelog".equals(key)) {
			final ChangelogDialog dialogFragment = ChangelogDialog.newInstance(ChangelogDialog.CHANGELOG);
			dialogFragment.show(getChildFragmentManager(), "changelog");
			return true;
		}
		return super.onPreferenceTreeClick(pref);
	}
}
