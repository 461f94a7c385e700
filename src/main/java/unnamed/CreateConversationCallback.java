/*
 * Posts a private message to a recipient's profile messages endpoint and shows the outcome in the
 * compose fragment. The constructor builds the target URI, and the request carries subject and
 * markdown form fields plus a Referer naming the recipient's new_message page. parseResponse turns
 * a response into a success flag, and handleHttpError stores a rate-limit body in errorMessage.
 * deliverResult reads that flag and errorMessage to show a success overlay, a toast or an error
 * dialog.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;

import java.nio.charset.StandardCharsets;

import org.chromium.net.UrlResponseInfo;

public final class CreateConversationCallback extends UrlRequestTask
{
    public final CreateConversationFragment fragment;
    public final String recipient;
    public final String subject;
    public final String body;
    /**
     * Set only on a 429 response; when non-empty, it replaces the generic error text in the
     * failure dialog.
     */
    public String errorMessage;
    
    public CreateConversationCallback(final CreateConversationFragment fragment, final String recipient, final String subject, final String body) {
        // In test mode the message goes to a fixed sample profile instead of the real recipient.
        super(Uri.withAppendedPath(Endpoints.profileUri(FeatureFlags.isTestMode() ? "SampleRecipient" : recipient), "messages"), fragment.requireContext(), 4);
        this.fragment = fragment;
        this.recipient = recipient;
        this.subject = subject;
        this.body = body;
    }
    
    @Override
    public final void addHeaders(final RequestHeaders requestHeaders) {
        final Uri root = SiteUris.root;
        requestHeaders.setHeader("Referer", Uri.withAppendedPath(Endpoints.profileUri(this.recipient), "new_message").toString());
    }
    
    @Override
    public final void deliverResult(final Object o) {
        final Boolean b = (Boolean)o;
        boolean booleanValue = false;
        this.markComplete();
        // A null result counts as failure, because only Boolean.TRUE sets the flag.
        if (Boolean.TRUE.equals(b)) {
            booleanValue = true;
        }
        final CreateConversationFragment fragment = this.fragment;
        if (booleanValue) {
            // A resumed fragment fades in the success overlay over 200 ms and schedules a
            // follow-up runnable 1500 ms later; a fragment that is only attached shows a toast and
            // finishes its activity at once.
            if (fragment.isResumed()) {
                // -1 is Activity.RESULT_OK, telling the calling screen the message was sent.
                fragment.requireActivity().setResult(-1);
                ((LinearLayout)fragment.views.successOverlay).setVisibility(0);
                ((LinearLayout)fragment.views.successOverlay).setAlpha(0.0f);
                ((LinearLayout)fragment.views.successOverlay).animate().setDuration(200L).alpha(1.0f);
                fragment.handler.postDelayed(new IndexedRunnable(19, fragment), 1500L);
            }
            else if (fragment.isAdded()) {
                Toast.makeText(fragment.requireContext(), R.string.sent_message_toast, 1).show();
                fragment.requireActivity().setResult(-1);
                fragment.requireActivity().finish();
            }
        }
        else {
            // The dialog appears only while resumed, but the progress overlay is hidden whenever
            // the views exist, so the form becomes usable again.
            if (fragment.isResumed()) {
                final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.requireContext());
                alertBuilder.setPositiveButton(R.string.ok, null);
                if (!TextUtils.isEmpty((CharSequence)this.errorMessage)) {
                    alertBuilder.setMessage(this.errorMessage);
                }
                else {
                    alertBuilder.setMessage(R.string.error_posting_reply);
                }
                alertBuilder.show();
            }
            final ConversationBinding views = fragment.views;
            if (views != null) {
                ((FrameLayout)views.progressOverlay).setVisibility(8);
            }
        }
    }
    
    @Override
    public final FormField[] buildParams() {
        return new FormField[] { new FormField("subject", this.subject), new FormField("markdown", this.body) };
    }
    
    @Override
    public final Object handleHttpError(final ModelLoaderRegistry response, final boolean b, final String s) {
        // Rate limited: keep the server's message for the error dialog
        if (((UrlResponseInfo)response.info).getHttpStatusCode() == 429) {
            this.errorMessage = new String(response.body, StandardCharsets.UTF_8);
        }
        // The base class decides the value, cast to the Boolean that deliverResult expects.
        return (Boolean)super.handleHttpError(response, b, s);
    }
    
    @Override
    public final Object parseResponse(final ModelLoaderRegistry response) {
        // Any successful status yields true; the body is not read.
        return response.isSuccessful();
    }
}
