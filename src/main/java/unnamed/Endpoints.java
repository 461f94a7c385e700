package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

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
}
