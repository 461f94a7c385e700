/*
 * Network task that saves the chosen topic sort order and period as the user's default listing
 * options on the site's web API. The order is: onPreExecute disables the header's button, the
 * request posts order and period as form fields with a Referer built from the same values, and a
 * successful response also stores them in local settings and notifies backup. deliverResult then
 * re-enables the button and, on success, marks the selection as default and hides the button.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.Context;
import android.net.Uri;

import com.drarelia.android.tildes.TildesApplication;

public final class DefaultListingOptionsTask extends UrlRequestTask {
    public final TopicsSortHeader owner;
    public final String order;
    public final String period;

    public DefaultListingOptionsTask(TopicsSortHeader owner, String order, String period, Context context) {
        // A username must already be stored under the credentials preferences, because
        // String.replace throws NullPointerException on a null replacement.
        super(Uri.parse("https://tildes.net/api/web/user/{username}/default_listing_options".replace("{username}", TildesApplication.instance.getSharedPreferences("credentials", 0).getString("username", null))), context, 0);
        this.owner = owner;
        this.order = order;
        this.period = period;
    }

    @Override
    public final FormField[] buildParams() {
        return new FormField[]{new FormField("order", this.order), new FormField("period", this.period)};
    }

    @Override
    public final void deliverResult(Object result) {
        Boolean saved = (Boolean) result;
        markComplete();
        TopicsSortHeader owner = this.owner;
        TopicsSortHeaderBinding binding = owner.binding;
        binding.setAsDefault.setEnabled(true);
        // Comparing against Boolean.TRUE treats both a null result and false as failure, and the
        // button stays visible for a retry.
        if (Boolean.TRUE.equals(saved)) {
            owner.sortSelection.isDefault = true;
            binding.setAsDefault.setVisibility(8);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.owner.binding.setAsDefault.setEnabled(false);
    }

    @Override
    public final void addHeaders(RequestHeaders requestHeaders) {
        // The Referer mirrors the listing page URL for the same order and period query.
        Uri.Builder builder = Uri.parse("https://tildes.net/").buildUpon().appendQueryParameter("order", this.order);
        builder.appendQueryParameter("period", this.period);
        Uri uri = builder.build();
        requestHeaders.setHeader("Referer", uri.toString());
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) {
        if (response.isSuccessful()) {
            // Settings are written locally only after the server accepts the change, so local and
            // remote defaults stay in step; dataChanged then asks the backup service to include
            // the update.
            TildesApplication.instance.getSharedPreferences("settings", 0).edit().putString("topics_sort_order", this.order).putString("topics_sort_period", this.period).apply();
            new BackupManager(TildesApplication.instance).dataChanged();
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
