package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.drarelia.android.tildes.MainActivity;

/**
 * Opening links.
 */
public final class Endpoints {
    private Endpoints() {
    }

    /**
     * Opens a link from comment text. The in-app browser pane (fragmentManager and transition, given
     * when MainActivity hosts the caller) is not in the build yet, so the link goes to a VIEW intent.
     */
    public static void openUri(Uri uri, Uri topicCommentsUri, String title, FragmentManager fragmentManager,
            Activity activity, NavigationTransition transition) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static Uri profileUri(String username) {
        return Uri.parse("https://tildes.net/user/" + username);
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
