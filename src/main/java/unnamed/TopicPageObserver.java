package unnamed;

import androidx.lifecycle.Observer;

import com.drarelia.android.tildes.models.CommentsResponse;

import java.util.ArrayList;

/**
 * A loaded topic page (kind 0) becomes the comment page's rows: the topic, the comment section
 * heading, the actions row, the comments in tree order and the new-comment footer. A failed load
 * (null) just shows the list as it was.
 */
public final class TopicPageObserver implements Observer<Object> {
    public final TopicCommentsFragment fragment;
    public final int kind;

    public TopicPageObserver(TopicCommentsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        CommentListAdapter adapter = fragment.getCommentAdapter();
        // Without an adapter there is no list to fill, so the loaded page is dropped.
        if (adapter == null) {
            return;
        }
        if (!(value instanceof CommentsResponse) || ((CommentsResponse) value).op == null) {
            fragment.showList();
            return;
        }
        CommentsResponse page = (CommentsResponse) value;
        ArrayList items = new ArrayList();
        // The topic goes in first so that its row heads the page, ahead of the comments.
        items.add(page.op);
        if (page.comments != null) {
            items.addAll(page.comments);
        }
        // A copy of prepareItems' result: this one list is logged, submitted and handed to the
        // runnable that runs after submission.
        ArrayList rows = new ArrayList(adapter.prepareItems(items));
        fragment.logPageViews(rows);
        adapter.submitItems(rows, new DispatchRunnable(5, fragment, rows));
    }
}
