/*
 * Shows a dialog for one link, or for a list of links with previous and next buttons, and lets the
 * user share, copy or open the current link. onCreateView builds a view binding by looking up each
 * required child view, reads the link data and feature switches from the fragment arguments, and
 * routes all button clicks to onClick. The methods share currentUri, which every action uses, and
 * linkIndex, which next and prev move before showCurrentLink re-reads both lists and
 * updateNavigation refreshes the buttons and counter. The binding exists only between onCreateView
 * and onDestroyView.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;

import java.util.ArrayList;

/**
 * Serves as the click listener for the buttons of its own layout; onClick tells them apart by view
 * id.
 */
public class LinkDialogFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Link that share, copy and go act on; taken from the "uri" argument and replaced by the
     * normalized entry at linkIndex whenever showCurrentLink runs.
     */
    public Uri currentUri;
    /**
     * Optional list of URL strings; when null the dialog shows only currentUri and no navigation.
     * It must have the same length and order as anchorTextList.
     */
    public ArrayList urlList;
    /**
     * Anchor texts, indexed the same way as urlList.
     */
    public ArrayList anchorTextList;
    /**
     * Zero-based position in urlList; next and prev change it by one, and updateNavigation makes
     * the button that would leave the range invisible.
     */
    public int linkIndex;
    /**
     * Passed to Endpoints.openUri together with currentUri when go is pressed.
     */
    public Uri topicCommentsUri;
    /**
     * Read only when sharing is enabled; used as the subject of the share intent.
     */
    public String shareSubject;
    /**
     * Title of the share chooser, also read only when sharing is enabled.
     */
    public String shareTitle;

    /**
     * Set in onCreateView and cleared in onDestroyView; updateNavigation requires it to be
     * non-null.
     */
    public LinkDialogBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework attaches the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.url_dialog, container, false);
        // id tracks the view currently being looked up, so when a lookup returns null the error at
        // the end names that missing view.
        int id = R.id.anchor_text;
        TextView anchorTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.anchor_text);
        if (anchorTextView != null) {
            id = R.id.copy;
            Button copyButton = (Button) ViewBindings.findChildViewById(rootView, R.id.copy);
            if (copyButton != null) {
                id = R.id.go;
                Button goButton = (Button) ViewBindings.findChildViewById(rootView, R.id.go);
                if (goButton != null) {
                    LinearLayout rootLayout = (LinearLayout) rootView;
                    id = R.id.link_index;
                    TextView linkIndexTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.link_index);
                    if (linkIndexTextView != null) {
                        id = R.id.link_nav_layout;
                        LinearLayout linkNavLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                R.id.link_nav_layout);
                        if (linkNavLayout != null) {
                            id = R.id.next;
                            MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView,
                                    R.id.next);
                            if (nextButton != null) {
                                id = R.id.prev;
                                MaterialButton prevButton = (MaterialButton) ViewBindings.findChildViewById(rootView,
                                        R.id.prev);
                                if (prevButton != null) {
                                    id = R.id.share;
                                    Button shareButton = (Button) ViewBindings.findChildViewById(rootView, R.id.share);
                                    if (shareButton != null) {
                                        id = R.id.url;
                                        TextView urlTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.url);
                                        if (urlTextView != null) {
                                            // Every required view was found, so the binding is
                                            // built and setup continues; any failed lookup skips
                                            // all of this and reaches the error at the end.
                                            this.binding = new LinkDialogBinding(rootLayout, anchorTextView,
                                                    copyButton, goButton, linkIndexTextView, linkNavLayout,
                                                    nextButton, prevButton, shareButton, urlTextView, 3);

                                            // When urlList is present, the uri argument is
                                            // overwritten right away by showCurrentLink from
                                            // urlList, so anchorTextList must then be present and
                                            // linkIndex in range.
                                            this.currentUri = requireArguments().getParcelable("uri");
                                            // requireArguments throws if the fragment has no
                                            // arguments; absent parcelables and lists come back
                                            // null, and a missing urlListIndex reads as 0.
                                            this.topicCommentsUri = requireArguments().getParcelable("topicCommentsUri");
                                            this.urlList = requireArguments().getStringArrayList("urlList");
                                            this.anchorTextList = requireArguments().getStringArrayList("anchorTextList");
                                            this.linkIndex = requireArguments().getInt("urlListIndex");
                                            if (this.urlList != null)
                                                this.showCurrentLink();

                                            LinkDialogBinding view = this.binding;
                                            Button shareImage = (Button) view.share;
                                            Button copyImage = (Button) view.copy;
                                            Button goImage = (Button) view.go;

                                            // Each of the share, copy and go switches defaults to
                                            // true; a switched-off button gets no listener and is
                                            // disabled.
                                            if (this.requireArguments().getBoolean("enableShare", true)) {
                                                shareImage.setOnClickListener(this);
                                                BaseBundle arguments = getArguments();
                                                // The subject falls back to this string resource
                                                // when no "shareSubject" argument is present.
                                                String defaultResult = getString(R.string.link_i_saw_on_tildes);
                                                if (arguments != null)
                                                    defaultResult = arguments.getString("shareSubject", defaultResult);
                                                this.shareSubject = defaultResult;
                                                arguments = getArguments();
                                                // Likewise the chooser title falls back to the
                                                // share_url string when no "shareTitle" argument is
                                                // present.
                                                defaultResult = getString(R.string.share_url);
                                                if (arguments != null)
                                                    defaultResult = arguments.getString("shareTitle", defaultResult);
                                                this.shareTitle = defaultResult;
                                            } else {
                                                shareImage.setEnabled(false);
                                            }

                                            if (this.requireArguments().getBoolean("enableCopy", true))
                                                copyImage.setOnClickListener(this);
                                            else
                                                copyImage.setEnabled(false);

                                            if (this.requireArguments().getBoolean("enableGo", true))
                                                goImage.setOnClickListener(this);
                                            else
                                                goImage.setEnabled(false);

                                            ArrayList urlList = this.urlList;
                                            LinearLayout linkNav = (LinearLayout) this.binding.linkNavLayout;
                                            // When urlList is null the navigation bar is hidden,
                                            // and showCurrentLink above was skipped.
                                            if (urlList != null) {
                                                linkNav.setVisibility(View.VISIBLE);
                                                ((MaterialButton) this.binding.next).setOnClickListener(this);
                                                ((MaterialButton) this.binding.prev).setOnClickListener(this);
                                                // Sets prev/next visibility and the counter for the
                                                // starting index once the listeners are attached.
                                                this.updateNavigation();
                                            } else {
                                                linkNav.setVisibility(View.GONE);
                                            }

                                            // The root view is registered with ViewTracker before
                                            // it is handed to the framework.
                                            ViewTracker.getInstance().track((LinearLayout) this.binding.root);

                                            return (LinearLayout) this.binding.root;

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null: logs the resource name held in id and returns
        // no view.
        ErrorLog.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        this.binding = null;
    }

    /**
     * Share, copy and go dismiss the dialog after acting; next and prev keep it open and only move
     * linkIndex.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.share) {
            // Sends currentUri as plain text with the configured subject, through a chooser titled
            // shareTitle.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, currentUri.toString());
            this.startActivity(Intent.createChooser(shareIntent, shareTitle));

            this.dismiss();
        } else if (v.getId() == R.id.copy) {
            // Copies the current URL and confirms with a short toast.
            ClipboardUtils.copyToClipboard(requireContext(), currentUri.toString());
            Toast.makeText(getActivity(), R.string.copied_url, Toast.LENGTH_SHORT).show();

            this.dismiss();
        } else if (v.getId() == R.id.go) {
            // Both stay null unless the host is MainActivity, so from other hosts openUri gets
            // neither a fragment manager nor a transition.
            FragmentManager fragmentManager = null;
            NavigationTransition navigationTransition = null;
            if (getActivity() instanceof MainActivity) {
                fragmentManager = getParentFragmentManager();
                Fragment commentReplyFragment = fragmentManager.findFragmentByTag("comment_reply");
                if (commentReplyFragment != null && commentReplyFragment.isVisible()) {
                    // no fragment manager and no transition while the comment reply fragment is visible
                    fragmentManager = null;
                } else {
                    // Otherwise the parent fragment manager is used with the comments-to-browser
                    // transition.
                    navigationTransition = NavigationTransition.FROM_COMMENTS_OPEN_BROWSER;
                }
            }
            // Opens currentUri, passing topicCommentsUri along, then the dialog is dismissed.
            Endpoints.openUri(this.currentUri, this.topicCommentsUri, null, fragmentManager, getActivity(), navigationTransition);

            this.dismiss();
        } else if (v.getId() == R.id.next) {
            // No bounds check is made here: updateNavigation has made next invisible at the last
            // index and prev invisible at index 0, so they cannot be clicked there.
            linkIndex += 1;
            this.showCurrentLink();
        } else if (v.getId() == R.id.prev) {
            linkIndex -= 1;
            this.showCurrentLink();
        }
    }

    /**
     * Reads entry linkIndex from both lists, parses and normalizes the URL into currentUri,
     * updates the text views when the view exists and then refreshes navigation. Example: with
     * urlList [a, b, c] and linkIndex 1, b is shown.
     */
    public final void showCurrentLink() {
        String urlString = (String) urlList.get(linkIndex);
        String anchorText = (String) anchorTextList.get(linkIndex);
        Uri uri = Uri.parse(urlString);
        // Share, copy and go use this normalized form, while the anchor-text check below compares
        // against the raw string.
        this.currentUri = UriUtils.normalize(uri);

        if (this.binding != null) {
            ((TextView) this.binding.url).setText(currentUri.toString());

            // only show anchor text if it's non-empty and differs from the URL
            if (!TextUtils.isEmpty(anchorText) && !TextUtils.equals(anchorText, urlString)) {
                ((TextView) this.binding.anchorText).setVisibility(View.VISIBLE);
                ((TextView) this.binding.anchorText).setText(anchorText);
            } else {
                ((TextView) this.binding.anchorText).setVisibility(View.GONE);
            }
        }

        // Runs even when binding is null, so this method may only be called while the view exists.
        updateNavigation();
    }

    /**
     * prev shows only above index 0 and next only below the last index, and the counter is
     * one-based: with 3 links at linkIndex 0, prev is invisible, next is visible and link_i_of_n
     * is formatted with 1 and 3.
     */
    public final void updateNavigation() {
        ((MaterialButton) binding.prev).setVisibility(linkIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        ((MaterialButton) binding.next).setVisibility(linkIndex < urlList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        ((TextView) binding.linkIndex).setText(getString(R.string.link_i_of_n, linkIndex + 1, urlList.size()));
    }
}
