package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;

/**
 * The search_query_header row above search results: the text names the searched group and query.
 */
public final class SearchQueryViewHolder extends RecyclerView.ViewHolder {
    public final TextViewHolder textViewHolder;

    public SearchQueryViewHolder(View view) {
        super(view);
        // Looked up once; the layout must hold search_query_text, or the holder wraps null.
        textViewHolder = new TextViewHolder((TextView) view.findViewById(R.id.search_query_text));
    }
}
