/*
 * Holds one row of the conversations list. The constructor keeps only the item view, so bind must
 * set the six child views before any of them is read.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the conversations list (R.layout.conversation_list_item) and its views. */
public final class ConversationViewHolder extends RecyclerView.ViewHolder {
    public TextView date, messageCount, otherUsername, subject;
    public ImageView fromIcon, toIcon;

    public ConversationViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Until this runs, every view field is null.
     */
    public void bind(TextView date, ImageView fromIcon, TextView messageCount, TextView otherUsername, TextView subject, ImageView toIcon) {
        this.date = date;
        this.fromIcon = fromIcon;
        this.messageCount = messageCount;
        this.otherUsername = otherUsername;
        this.subject = subject;
        this.toIcon = toIcon;
    }
}
