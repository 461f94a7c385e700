package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A section header row of the inbox's notifications (comment_notification_section_header): its title. */
public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not set by the constructor; it must be assigned before the row is bound.
     */
    public TextViewHolder binding;

    public SectionHeaderViewHolder(View view) {
        super(view);
    }
}
