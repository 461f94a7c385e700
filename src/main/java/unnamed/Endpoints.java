package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarelia.android.tildes.MainActivity;

/**
 * Site addresses and opening links.
 */
public final class Endpoints {
	private Endpoints() {
	}

	public static Uri profileUri(String username) {
		// The name is appended as given, without encoding, so it must already be a valid path
		// segment.
		return Uri.parse("https://tildes.net/user/" + username);
	}

	/**
	 * Opens a link in the app's browser. In MainActivity (a fragment manager and transition given)
	 * the browser pane opens in the transition's frame, on a back stack entry named after it;
	 * elsewhere a new MainActivity opens the link, with the topic's comments alongside, through the
	 * VIEW route it takes for a non-site URL with EXTRA_TOPIC_URI.
	 */
	public static void openLink(Uri link, Uri commentsUri, String title, FragmentManager fragmentManager,
			Context context, NavigationTransition transition) {
		// Both are needed for the in-pane route. If either is null, a new MainActivity opens
		// instead.
		if (fragmentManager != null && transition != null) {
			BaseBrowserFragment browser = BaseBrowserFragment.newInstance(link, null, commentsUri, title);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(transition.toFrame, browser, "browser");
			// Named after the transition, so a later pop can target this entry by name.
			ft.addToBackStack(transition.name());
			ft.commit();
			return;
		}
		Bundle extras = new Bundle();
		if (commentsUri != null) {
			// The key is put only when there is a comments URI.
			extras.putString("com.drarelia.android.tildes.EXTRA_TOPIC_URI", commentsUri.toString());
		}
		// The title is put even when it is null.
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
			// The explicit class name sends the link to the short-link resolver and not to another
			// app that claims the URL.
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri)
					.setClassName(context, "com.drarelia.android.tildes.intentfilter.TildEsShortenerDummyActivity"));
		} else {
			MainActivity.launchFromContext(uri, context, null);
		}
	}

	/**
	 * A link from comment text (the link dialog's Go) or the topic list: as openLink, in the
	 * activity's own frames whatever fragment's manager is given.
	 */
	public static void openUri(Uri uri, Uri topicCommentsUri, String title, FragmentManager fragmentManager,
			Activity activity, NavigationTransition transition) {
		// The given manager only chooses the route; the activity's own manager always hosts the
		// browser. An activity that is not a FragmentActivity throws ClassCastException here.
		openLink(uri, topicCommentsUri, title,
				fragmentManager == null ? null : ((FragmentActivity) activity).getSupportFragmentManager(), activity,
				transition);
	}
}
