/*
 * Posts a new topic to a group's topics endpoint and routes the result back to the submit
 * fragment. buildParams sends title, link, markdown, tags and a fixed trigger id, adding
 * confirm_repost when includeRepostFlag is set. parseResponse returns the absolute topic URI from
 * the x-ic-redirect header, or null, setting confirmRepost when the body offers a repost
 * confirmation. deliverResult then opens the topic, asks to confirm a repost, or shows an error.
 * As a dialog click listener, the class also shows progress and resubmits through the fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.submit.SubmitFragment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.chromium.net.UrlResponseInfo;

public final class SubmitTopicCallback extends UrlRequestTask implements DialogInterface.OnClickListener
{
    public final SubmitFragment fragment;
    public final String groupName;
    public final String link;
    public final String markdown;
    public final String tags;
    public final String title;
    /**
     * Recomputed by parseResponse for each successful response without a redirect; chooses the
     * repost dialog over the error dialog.
     */
    public boolean confirmRepost;
    public String errorMessage;
    /**
     * When set, the form carries confirm_repost=true.
     */
    public boolean includeRepostFlag;
    
    public SubmitTopicCallback(final SubmitFragment fragment, final String groupName, final String title, final String link, final String markdown, final String tags) {
        super(Uri.parse("https://tildes.net/~{groupName}/topics".replace("{groupName}", FeatureFlags.isTestMode() ? "test" : groupName)), fragment.requireContext(), 4);
        this.fragment = fragment;
        this.groupName = groupName;
        this.title = title;
        this.link = link;
        this.markdown = markdown;
        this.tags = tags;
    }
    
    @Override
    public final void addHeaders(final RequestHeaders requestHeaders) {
        // The Referer names the real group's new_topic page even in test mode.
        requestHeaders.setHeader("Referer", "https://tildes.net/~{groupName}/new_topic".replace("{groupName}", this.groupName));
    }
    
    @Override
    public final void deliverResult(final Object o) {
        // A non-null URI is the created topic; null means failure or a pending repost
        // confirmation.
        final Uri uri = (Uri)o;
        this.markComplete();
        final SubmitFragment fragment = this.fragment;
        if (uri != null) {
            if (fragment.isAdded()) {
                final Bundle bundle = new Bundle();
                // The title goes in a Bundle with the topic URI to MainActivity, and the submit
                // activity then finishes.
                bundle.putString("com.drarelia.android.tildes.EXTRA_TOPIC_TITLE", this.title);
                MainActivity.launchFromContext(uri, fragment.requireActivity(), bundle);
                fragment.requireActivity().finish();
            }
        }
        else if (this.confirmRepost) {
            if (fragment.isResumed()) {
                final AlertBuilder alertBuilder = new AlertBuilder(fragment.requireContext());
                alertBuilder.setMessage(R.string.confirm_repost_dialog_message);
                alertBuilder.setPositiveButton(R.string.repost, new ClickHandler(7, this));
                alertBuilder.setNegativeButton(R.string.cancel, null);
                alertBuilder.show();
            }
            // The progress overlay is hidden whether or not the dialog showed, so the form can be
            // edited again.
            final BindingHolder binding = fragment.binding;
            if (binding != null) {
                ((FrameLayout)binding.progressOverlay).setVisibility(8);
            }
        }
        else {
            if (fragment.isResumed()) {
                final AlertBuilder alertBuilder2 = new AlertBuilder(fragment.requireContext());
                alertBuilder2.setPositiveButton(R.string.ok, null);
                // A rate-limit message stored by handleHttpError goes straight into the dialog
                // params; otherwise the generic submit error is used.
                if (!TextUtils.isEmpty((CharSequence)this.errorMessage)) {
                    ((DialogParams)alertBuilder2.params).message = this.errorMessage;
                }
                else {
                    alertBuilder2.setMessage(R.string.error_submitting_topic);
                }
                alertBuilder2.show();
            }
            final BindingHolder binding2 = fragment.binding;
            if (binding2 != null) {
                ((FrameLayout)binding2.progressOverlay).setVisibility(8);
            }
        }
    }
    
    /** "Post anyway" in the repost confirmation: the same topic is posted again with confirm_repost. */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final BindingHolder binding = this.fragment.binding;
        if (binding != null) {
            // Shown again before resubmitting, since deliverResult hid it.
            binding.progressOverlay.setVisibility(0);
        }
        SubmitFragment.submitPost(this.fragment, true);
    }

    @Override
    public final FormField[] buildParams() {
        final ArrayList<FormField> list = new ArrayList<FormField>();
        list.add(new FormField("title", this.title));
        final String link = this.link;
        final String empty = "";
        String s;
        // A null or empty link, markdown or tags value becomes an empty string, so every field is
        // always sent.
        if (TextUtils.isEmpty((CharSequence)link)) {
            s = "";
        }
        else {
            s = link;
        }
        list.add(new FormField("link", s));
        final String markdown = this.markdown;
        String s2;
        if (TextUtils.isEmpty((CharSequence)markdown)) {
            s2 = "";
        }
        else {
            s2 = markdown;
        }
        list.add(new FormField("markdown", s2));
        String s3 = empty;
        if (!TextUtils.isEmpty((CharSequence)this.tags)) {
            s3 = this.tags;
        }
        list.add(new FormField("tags", s3));
        // The trigger id is always new-topic.
        list.add(new FormField("ic-trigger-id", "new-topic"));
        if (this.includeRepostFlag) {
            list.add(new FormField("confirm_repost", "true"));
        }
        return list.toArray(new FormField[0]);
    }
    
    @Override
    public final Object handleHttpError(final ModelLoaderRegistry response, final boolean b, final String s) {
        // Rate limited: keep the server's message for the error dialog
        if (((UrlResponseInfo)response.info).getHttpStatusCode() == 429) {
            this.errorMessage = new String(response.body, StandardCharsets.UTF_8);
        }
        // The base result is cast to the Uri that deliverResult expects.
        return (Uri)super.handleHttpError(response, b, s);
    }
    
    @Override
    public final Object parseResponse(final ModelLoaderRegistry response) {
        if (response.isSuccessful()) {
            // The header is looked up by its lowercase name, and only its first value is used.
            final List<String> list = ((UrlResponseInfo)response.info).getAllHeaders().get("x-ic-redirect");
            final String s = null;
            String s2;
            if (list == null) {
                s2 = null;
            }
            else {
                s2 = list.get(0);
            }
            // No redirect: the server may be asking to confirm a repost
            if (TextUtils.isEmpty((CharSequence)s2)) {
                String s3 = s;
                // Detection is a substring test of the UTF-8 body for an input named
                // confirm_repost; s3 only records whether it matched.
                if (new String(response.body, StandardCharsets.UTF_8).contains("name=\"confirm_repost\"")) {
                    s3 = "name=\"confirm_repost\"";
                }
                this.confirmRepost = (s3 != null);
                return null;
            }
            return Uri.parse(s2).buildUpon().scheme("https").authority("tildes.net").build();
        }
        // An unsuccessful response yields null and leaves confirmRepost unchanged.
        return null;
    }
}
