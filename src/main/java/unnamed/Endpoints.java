package unnamed;

import android.app.Activity;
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

	/**
	 * Opens a link from comment text. The in-app browser pane (fragmentManager and transition, given
	 * when MainActivity hosts the caller) is not in the build yet, so the link goes to a VIEW intent.
	 */
	public static void openUri(Uri uri, Uri topicCommentsUri, String title, FragmentManager fragmentManager,
			Activity activity, NavigationTransition transition) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
