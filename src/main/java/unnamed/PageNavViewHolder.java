/*
 * Holds the previous button, page label and next button of a page-navigation row, each looked up
 * by id in the item view. The lookups run in the order next, page, prev, and the first one that
 * fails stops construction with an error naming that id's resource.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;

public final class PageNavViewHolder extends RecyclerView.ViewHolder {
    public final ImageView nextButton;
    public final TextView pageView;
    public final ImageView prevButton;

    public PageNavViewHolder(View view) {
        super(view);
        // i keeps the id of the lookup in progress, so the failure message below names exactly the
        // view that was not found.
        int i = R.id.next;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.page;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.prev;
                ImageView prevImageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (prevImageView != null) {
                    LinearLayout layout = (LinearLayout) view;
                    this.pageView = textView;
                    this.nextButton = imageView;
                    this.prevButton = prevImageView;
                    return;
                }
            }
        }
        // If ErrorLog.fail returns, throw null still ends the constructor, so a holder never
        // exists without all three views.
        ErrorLog.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw null;
    }
}
