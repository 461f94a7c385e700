/*
 * RecyclerView holder for the new-comment footer row; it keeps that row's binding so the adapter
 * reaches its text views directly.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NewCommentFooterViewHolder extends RecyclerView.ViewHolder {
    public final NewCommentFooterBinding binding;

    public NewCommentFooterViewHolder(View view) {
        super(view);
        binding = NewCommentFooterBinding.bind(view);
    }
}
