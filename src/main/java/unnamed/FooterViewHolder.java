package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;

/**
 * The infinite_scroll_loading row at the end of a list: a spinner while a page loads (display
 * modes 1 and 2), otherwise its text only.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
	public final TextView loadingText;
	public final View progress;

	public FooterViewHolder(View view) {
		super(view);
		loadingText = view.findViewById(R.id.loading_text);
		progress = view.findViewById(R.id.progress);
	}

	public void bind(InfiniteScrollFooterModel footer) {
		// Only modes 1 and 2 show the spinner.
		boolean loading = footer.displayMode == 1 || footer.displayMode == 2;
		progress.setVisibility(loading ? View.VISIBLE : View.GONE);
		// Mode 5 hides the whole row. Every other mode keeps the row visible.
		itemView.setVisibility(footer.displayMode == 5 ? View.GONE : View.VISIBLE);
	}
}
