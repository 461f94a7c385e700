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

/**
 * A user's profile list: their comments and topics (ProfileModel items), page dividers and the
 * infinite-scroll footer. Comment rows are bound as on the comment page, topic rows as in the
 * topic list.
 */
public final class CommentAdapter extends BaseRecyclerAdapter {
    private static final int VIEW_TYPE_COMMENT = 1;
    private static final int VIEW_TYPE_TOPIC = 2;
    private static final int VIEW_TYPE_LOAD_MORE = 3;
    private static final int VIEW_TYPE_PAGE_DIVIDER = 4;

    /** The submitted items, kept in step with the list shown. */
    public final ArrayList items = new ArrayList();
    public final WeakReference<ProfileFragment> fragmentRef;

    public CommentAdapter(ProfileFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void submitItems(ArrayList list, Runnable runnable) {
        items.clear();
        items.addAll(list);
        super.submitList(list, runnable);
    }

    @Override
    public Comment getCommentOrNull(int position) {
        Object item = getItemAt(position);
        if (item instanceof ProfileModel && ((ProfileModel) item).comment != null) {
            return ((ProfileModel) item).comment;
        }
        return item instanceof Comment ? (Comment) item : null;
    }

    @Override
    public Topic getTopicOrNull(int position) {
        Object item = getItemAt(position);
        if (item instanceof ProfileModel && "topic".equals(((ProfileModel) item).type)) {
            return ((ProfileModel) item).topic;
        }
        return item instanceof Topic ? (Topic) item : null;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItemAt(position);
        if (item instanceof InfiniteScrollFooterModel) {
            return VIEW_TYPE_LOAD_MORE;
        } else if (item instanceof PageDividerModel) {
            return VIEW_TYPE_PAGE_DIVIDER;
        } else if (getTopicOrNull(position) != null) {
            return VIEW_TYPE_TOPIC;
        }
        return VIEW_TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ProfileFragment fragment = fragmentRef.get();
        if (viewType == VIEW_TYPE_TOPIC) {
            TopicListItemViewHolder holder = new TopicListItemViewHolder(inflater.inflate(R.layout.topic_list_item, parent, false));
            if (fragment != null) {
                holder.views.title.setOnClickListener(fragment::onTopicClick);
                holder.views.voteContainer.voteButton.setOnClickListener(fragment::onVoteClick);
            }
            return holder;
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            FooterViewHolder holder = new FooterViewHolder(inflater.inflate(R.layout.infinite_scroll_loading, parent, false));
            holder.loadingText.setText(R.string.loading_more);
            return holder;
        } else if (viewType == VIEW_TYPE_PAGE_DIVIDER) {
            PageNavViewHolder holder = new PageNavViewHolder(inflater.inflate(R.layout.page_list_item, parent, false));
            if (fragment != null) {
                holder.nextButton.setOnClickListener(fragment::scrollToNextPageDivider);
                holder.prevButton.setOnClickListener(fragment::scrollToPrevPageDivider);
            }
            return holder;
        }
        CommentViewHolder holder = new CommentViewHolder(inflater.inflate(R.layout.comment_list_item, parent, false));
        if (fragment != null) {
            holder.binding.author.setOnClickListener(fragment::onProfileClick);
            holder.binding.moreActions.setOnClickListener(fragment::onMoreActionsClick);
            holder.binding.labelButton.setOnClickListener(fragment::onLabelsClick);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_TOPIC) {
            ProfileFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            Topic topic = getTopicAt(position);
            TopicListAdapter.bindTopicItem((TopicListItemViewHolder) holder, topic,
                    TextUtils.equals(mSelectedTopicId, topic.id), null, Glide.with(fragment));
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            bindFooterViewHolder((FooterViewHolder) holder, position);
        } else if (viewType == VIEW_TYPE_PAGE_DIVIDER) {
            bindPageDivider((PageNavViewHolder) holder, position);
        } else {
            Comment comment = getCommentAt(position);
            CommentListAdapter.bindComment((CommentViewHolder) holder, comment,
                    TextUtils.equals(mSelectedCommentId, comment.commentId), -1L);
            for (View view : new View[]{holder.itemView, ((CommentViewHolder) holder).binding.author,
                    ((CommentViewHolder) holder).binding.moreActions, ((CommentViewHolder) holder).binding.labelButton}) {
                view.setTag(R.id.TAG_VIEW_CLICK, comment);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        Object item = getItemAt(position);
        if (item instanceof PageDividerModel) {
            return -((PageDividerModel) item).pageNum - 10;
        } else if (item instanceof InfiniteScrollFooterModel) {
            return -1;
        }
        return ((Identifiable) item).getId().hashCode();
    }

    @Override
    public void onFooterLoading(InfiniteScrollFooterModel footer) {
        // As in the topic list: display mode 2 once the next page is asked for, 5 without one.
        if (footer.displayMode != 2) {
            ProfileFragment fragment = fragmentRef.get();
            if (footer.nextPageUri != null) {
                if (fragment != null) {
                    fragment.observeProfile(footer.nextPageUri);
                }
                footer.displayMode = 2;
            } else {
                footer.displayMode = 5;
            }
        }
        onSeenListChanged(footer);
    }
}
