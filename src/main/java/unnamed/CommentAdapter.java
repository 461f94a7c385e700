/*
 * Adapts the profile list for a RecyclerView. The list is replaced as a whole through
 * onListPrepared, and each row's class and ProfileModel type pick one of four view types. Those
 * types decide both the holder created and how it is bound. Binding the footer triggers the next
 * page's load through the weakly held fragment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.PageDividerModel;
import com.drarelia.android.tildes.models.ProfileModel;
import com.drarelia.android.tildes.models.Topic;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The profile list's adapter: ProfileModel rows, each a topic (drawn as in the topic list) or a
 * comment (drawn as on the comment page), a page divider before each further page, then the
 * infinite-scroll footer.
 */
public final class CommentAdapter extends BaseRecyclerAdapter {
    /**
     * These numbers only pair getItemViewType with onCreateViewHolder and onBindViewHolder. Any
     * value that is not 1, 2 or 4 gets the footer holder.
     */
    private static final int VIEW_TYPE_TOPIC = 1;
    private static final int VIEW_TYPE_COMMENT = 2;
    private static final int VIEW_TYPE_FOOTER = 3;
    private static final int VIEW_TYPE_PAGE_DIVIDER = 4;

    /**
     * The same list object is returned by getItems and refilled in place, so callers keep a valid
     * reference across updates.
     */
    public final ArrayList treeCommentItems = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep a destroyed fragment alive; each use checks for
     * null.
     */
    public final WeakReference<ProfileFragment> fragmentRef;

    public CommentAdapter(ProfileFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final List getItems() {
        return treeCommentItems;
    }

    @Override
    public final void onListPrepared(List itemList) {
        treeCommentItems.clear();
        treeCommentItems.addAll(itemList);
    }

    /**
     * Profile rows give their comment field, which may be null for a topic row; other rows defer
     * to the base class.
     */
    @Override
    public final Comment getCommentOrNull(int position) {
        Object item = getItemAt(position);
        return item instanceof ProfileModel ? ((ProfileModel) item).comment : super.getCommentOrNull(position);
    }

    @Override
    public final Topic getTopicOrNull(int position) {
        Object item = getItemAt(position);
        return item instanceof ProfileModel ? ((ProfileModel) item).topic : super.getTopicOrNull(position);
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = getItemAt(position);
        if (item instanceof InfiniteScrollFooterModel) {
            return VIEW_TYPE_FOOTER;
        }
        if (item instanceof PageDividerModel) {
            // each next page comes after a divider (ProfileResponseCallback: updateItems with dividers)
            return VIEW_TYPE_PAGE_DIVIDER;
        }
        // Anything not a footer or divider is cast to ProfileModel. Type "topic" gives a topic
        // row, and any other type, including null, gives a comment row.
        return "topic".equals(((ProfileModel) item).type) ? VIEW_TYPE_TOPIC : VIEW_TYPE_COMMENT;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to parent, because the RecyclerView attaches them
        // itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_TOPIC) {
            return new TopicListItemViewHolder(inflater.inflate(R.layout.topic_list_item, parent, false));
        } else if (viewType == VIEW_TYPE_COMMENT) {
            return new CommentViewHolder(inflater.inflate(R.layout.comment_list_item, parent, false));
        } else if (viewType == VIEW_TYPE_PAGE_DIVIDER) {
            return new PageNavViewHolder(inflater.inflate(R.layout.page_list_item, parent, false));
        }
        // Reached for the footer type and for any unknown type.
        View view = inflater.inflate(R.layout.infinite_scroll_loading, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_TOPIC) {
            // Topic rows need the fragment for Glide's request manager. If it has been collected,
            // the holder is left as it was.
            ProfileFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            Topic topic = getTopicAt(position);
            // The topic is highlighted when its id equals mSelectedTopicId. TextUtils.equals
            // treats two nulls as equal.
            TopicListAdapter.bindTopicItem((TopicListItemViewHolder) holder, topic,
                    TextUtils.equals(mSelectedTopicId, topic.id), null, Glide.with(fragment));
        } else if (viewType == VIEW_TYPE_COMMENT) {
            // Comment rows take the comment list's side padding before binding, so they line up as
            // on the comment page.
            CommentListAdapter.applySidePadding(holder.itemView);
            Comment comment = getCommentAt(position);
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            // The row is highlighted when its id equals mSelectedCommentId. The header and the
            // body are bound by two separate helpers.
            CommentListAdapter.bindComment(commentHolder, comment, TextUtils.equals(mSelectedCommentId, comment.commentId), 0);
            CommentListAdapter.bindCommentBody(commentHolder, comment, null, position);
        } else if (viewType == VIEW_TYPE_PAGE_DIVIDER) {
            bindPageDivider((PageNavViewHolder) holder, position);
        } else {
            bindFooterViewHolder((FooterViewHolder) holder, position);
        }
    }

    @Override
    public final void onFooterLoading(InfiniteScrollFooterModel item) {
        // The next page loads once; without a next-page Uri the footer shows the end.
        if (item.displayMode != 2) {
            // Example: the first bind with a next-page Uri starts observeProfile(uri) and sets
            // mode 2. Later binds see mode 2 and skip the load, so the page is requested only
            // once.
            if (item.nextPageUri != null) {
                ProfileFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    fragment.observeProfile(item.nextPageUri);
                }
                item.displayMode = 2;
            } else {
                item.displayMode = 5;
            }
        }
        // Runs in every case, including when the load was skipped.
        onSeenListChanged(item);
    }
}
