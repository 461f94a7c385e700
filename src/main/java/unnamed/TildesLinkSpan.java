/*
 * Clickable link span that, on tap, opens a links dialog listing every link of the surrounding
 * rich text. Relative URLs are made absolute when the span is built. onClick needs the view to sit
 * in an added fragment and to carry a RichTextContent tag, and it picks the link the dialog starts
 * on. linkId is appended when the span is parcelled.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarelia.android.tildes.R;

import java.util.ArrayList;

public final class TildesLinkSpan extends URLSpan {

    public final int linkId;
    public int selectedIndex;

    // Protocol-relative and site-relative URLs are resolved to absolute ones.
    public TildesLinkSpan(String url, int linkId) {
        // The "//" test must come first because such URLs also start with "/"; e.g. a path "/a"
        // becomes the site's base address followed by "a", and null passes through unchanged.
        super(url != null
                ? url.startsWith("//")
                ? "https:".concat(url)
                : url.startsWith("/")
                ? "https://tildes.net/".concat(url.substring(1))
                : url
                : url);
        // -1 means no link was chosen for this span, so onClick searches by URL.
        selectedIndex = -1;
        this.linkId = linkId;
    }

    @Override
    public final void onClick(View view) {

        FragmentManager fragmentManager = null;
        lookup:
        {
            Fragment owner;
            try {
                // findFragment throws when the view is not inside a fragment; that case, like a
                // fragment not yet added, leaves fragmentManager null and the click does nothing.
                owner = FragmentManager.findFragment(view);
            } catch (Exception ignoredException) {
                break lookup;
            }
            if (owner.isAdded()) {
                fragmentManager = owner.getChildFragmentManager();
            }
        }

        if (fragmentManager == null) {
            return;
        }

        SystemClock.uptimeMillis();

        Object tag = view.getTag(R.id.TAG_VIEW_CLICK);
        if (tag instanceof RichTextContent) {

            RichTextContent linkData = (RichTextContent) tag;
            ArrayList urls = linkData.getTextLinks();
            ArrayList anchorTexts = linkData.getTextAnchorTexts();
            Uri uri = linkData.getCommentsUri();

            int index;
            // A selectedIndex within the list is used as it is; otherwise (-1: none chosen) the
            // index is found by matching this span's URL.
            if (selectedIndex >= 0 && selectedIndex < urls.size()) {
                index = selectedIndex;
            } else {
                index = 0;
                String url = getURL();

                // index stops at the first matching position, e.g. 1 for a URL equal to the second
                // entry, or reaches urls.size() when nothing matches.
                for (Object o : new ArrayList(urls)) {
                    if (((String) o).equals(url)) {
                        break;
                    }
                    index++;
                }

                // Falls back to the last link when this span's URL is not in the list.
                if (index >= urls.size()) {
                    index = urls.size() - 1;
                }
            }

            String link = (String) urls.get(index);
            // An empty or null entry falls back to the site's root address for the dialog's uri.
            if (TextUtils.isEmpty(link)) {
                link = "https://tildes.net";
            }

            LinkDialogFragment dialog = new LinkDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("urlList", urls);
            bundle.putStringArrayList("anchorTextList", anchorTexts);
            bundle.putInt("urlListIndex", index);
            bundle.putParcelable("uri", Uri.parse(link));
            dialog.setArguments(bundle);

            if (uri != null) {
                // The comments uri goes into the same bundle after setArguments, and only when the
                // content has one.
                Bundle args = dialog.requireArguments();
                args.putParcelable("topicCommentsUri", uri);
            }

            dialog.show(fragmentManager, "links");

        } else {
            ErrorLogger2.report(new IllegalArgumentException("Unsupported tag in URL span"));
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // linkId is written after URLSpan's own data; selectedIndex is not parcelled.
        dest.writeInt(linkId);
    }
}
