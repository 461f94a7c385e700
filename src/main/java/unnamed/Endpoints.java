package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.drarelia.android.tildes.MainActivity;

/**
 * Site addresses and opening links.
 */
public final class Endpoints {
	private Endpoints() {
	}

	public static Uri profileUri(String username) {
		return Uri.parse("https://tildes.net/user/" + username);
	}

	/**
	 * Opens a topic's link in the app's browser, with the topic's comments alongside, through the
	 * VIEW route MainActivity takes for a non-site URL with EXTRA_TOPIC_URI.
	 */
	public static void openLink(Uri link, Uri commentsUri, String title, FragmentManager fragmentManager,
			Context context, NavigationTransition transition) {
		Bundle extras = new Bundle();
		extras.putString("com.drarelia.android.tildes.EXTRA_TOPIC_URI", commentsUri.toString());
		extras.putString("com.drarelia.android.tildes.EXTRA_TOPIC_TITLE", title);
		MainActivity.launchFromContext(link, context, extras);
	}

	/** Hands the link to the app that takes it (throws ActivityNotFoundException when none does). */
	public static void launchUri(Context context, Uri uri) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * Opens a site link of the given TildesUrlPatterns type in the app: a tild.es short link
	 * through its resolver, any other in a new MainActivity.
	 */
	public static void openLink(Uri uri, Context context, int urlType) {
		if (urlType == 4) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri)
					.setClassName(context, "com.drarelia.android.tildes.intentfilter.TildEsShortenerDummyActivity"));
		} else {
			MainActivity.launchFromContext(uri, context, null);
		}
	}
}
