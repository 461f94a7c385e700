package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.layout.TextSelectionDelayFrameLayout;

/**
 * The topic's opening post (topic_op_item), bound through CommentBinding's topic constructor: the
 * body frame is in voteButton, the body text in author.
 */
public final class TopicViewHolder extends RecyclerView.ViewHolder {
    public CommentBinding binding;
    private HtmlTableRenderer tableRenderer;

    public TopicViewHolder(View view) {
        super(view);
        binding = CommentBinding.bindTopic(view);
    }

    public final HtmlTableRenderer getTableRenderer() {
        // A new renderer is made when its view reference no longer points at binding.author, for
        // example after the binding is swapped or the reference is cleared.
        if (tableRenderer == null || tableRenderer.viewRef.get() != binding.author) {
            tableRenderer = new HtmlTableRenderer((TextSelectionDelayFrameLayout) binding.voteButton, (TextView) binding.author);
        }
        return tableRenderer;
    }
}
