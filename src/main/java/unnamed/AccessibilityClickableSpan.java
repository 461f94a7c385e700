/*
 * A clickable text span that, when clicked, asks the provider's node info to perform the stored
 * action id. It sends its own span id in a Bundle so the receiver can tell which span fired.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final NodeInfoWrapper provider;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, NodeInfoWrapper provider, int actionId) {
        this.spanId = spanId;
        this.provider = provider;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        final var arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.provider.nodeInfo.performAction(this.actionId, arguments);
    }
}
