/*
 * Checks the numeric codes TildesUrlPatterns.classifyUrl gives for sample addresses. It also
 * checks that profile links resolve to ProfileActivity through the manifest's intent filters. The
 * asserted codes are 0 for unrecognised or off-site addresses, 1 front page, 2 group, 3 topic, 4
 * short link, 5 topic with a comment anchor, 6 user and 7 search.
 */
package com.drarelia.android.tildes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.drarelia.android.tildes.user.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TildesUrlPatterns;

/** Which kind of site link a VIEW intent carries, as MainActivity routes it. */
@RunWith(RobolectricTestRunner.class)
public class TildesUrlPatternsTest {

    /**
     * Parses the string so each assertion reads as address to code.
     */
    private static int type(String url) {
        return TildesUrlPatterns.classifyUrl(Uri.parse(url));
    }

    @Test
    public void classifiesSiteLinks() {
        assertEquals(1, type("https://tildes.net/"));
        assertEquals(2, type("https://tildes.net/~comp"));
        assertEquals(3, type("https://tildes.net/~comp/1ab"));
        // A title segment plus a comment fragment makes a topic link code 5 instead of 3.
        assertEquals(5, type("https://tildes.net/~comp/1ab/a_title#comment-2cd"));
        // search is matched before the topic pattern, with or without a group
        assertEquals(7, type("https://tildes.net/~comp/search?q=x"));
        assertEquals(7, type("https://tildes.net/search?q=x"));
        assertEquals(6, type("https://tildes.net/user/alice"));
        assertEquals(4, type("https://tild.es/1ab"));
        // An unknown first segment falls to 0, and so does any other host.
        assertEquals(0, type("https://tildes.net/groups/extra"));
        assertEquals(0, type("https://example.com/~comp"));
    }

    /** The user links that MainActivity leaves, /user/NAME and /u/NAME, open ProfileActivity (the manifest's best match). */
    @Test
    public void userLinksOpenProfiles() {
        for (String url : new String[] {"https://tildes.net/user/bob", "https://tildes.net/u/bob"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo best = null;
            // Keeps the activity with the highest match score among all that take the browsable
            // VIEW intent. Only a strictly higher score replaces it, so a tie keeps the earlier
            // entry.
            for (ResolveInfo match : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0)) {
                if (best == null || match.match > best.match) best = match;
            }
            // If nothing matched, best is null and this line throws, failing the test.
            assertEquals(ProfileActivity.class.getName(), best.activityInfo.name);
        }
    }
}
