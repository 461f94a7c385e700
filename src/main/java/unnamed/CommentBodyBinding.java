package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.TextSelectionDelayFrameLayout;

/**
 * The views of R.layout.comment_body: the frame that delays text selection and the body text.
 */
public final class CommentBodyBinding {
    public final TextSelectionDelayFrameLayout root;
    public final TextView bodyText;

    /**
     * No checks are made here; bind finds and checks the views.
     */
    public CommentBodyBinding(TextSelectionDelayFrameLayout root, TextView bodyText) {
        this.root = root;
        this.bodyText = bodyText;
    }

    /** A bundled library's refresh clock read under this class's name (ResultHolder): unset here. */
    public Object lastRefresh;

    /**
     * The root must be the TextSelectionDelayFrameLayout itself. A missing body view fails at
     * once, naming its resource, rather than later on use.
     */
    public static CommentBodyBinding bind(View view) {
        TextView bodyText = ViewBindings.findChildViewById(view, R.id.body);
        if (bodyText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.body)));
        }
        return new CommentBodyBinding((TextSelectionDelayFrameLayout) view, bodyText);
    }
}
