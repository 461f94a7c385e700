/*
 * Binds saved draft rows from a database cursor into a RecyclerView list owned by a
 * UserPostsFragment. onCreateViewHolder inflates each row once and attaches two
 * DraftRowClickListener instances: type 0 on the action button and type 1 on the whole row.
 * bindView then copies the current cursor row into reusable tag objects on those views. The
 * listeners can therefore read the draft's id and fields at click time without touching the
 * cursor.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;

public final class DraftsAdapter extends CursorRecyclerAdapter {
    public final UserPostsFragment owner;
    public final UserPostsFragment listener;

    public DraftsAdapter(UserPostsFragment baseOwnerCast) {
        super();
        owner = baseOwnerCast;
        listener = baseOwnerCast;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.drafts_list_item, parent, false);
        DraftItemBinding binding = DraftItemBinding.bind(view);
        ((ImageButton) binding.actionButton).setOnClickListener(new DraftRowClickListener(this, 0));
        RecyclerView.ViewHolder holder = new DraftViewHolder(binding);
        // The row listener is attached after the holder is built, with this adapter as its source.
        holder.itemView.setOnClickListener(new DraftRowClickListener(this, 1));
        return holder;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        DraftViewHolder holder = (DraftViewHolder) viewHolder;
        DraftItemBinding binding = holder.binding;
        View itemView = holder.itemView;

        // Tags are created once per view and then overwritten on each bind, because recycled
        // holders keep their old tag objects.
        ActionButtonTag buttonTag = (ActionButtonTag) ((ImageButton) binding.actionButton).getTag(R.id.TAG_VIEW_CLICK);
        if (buttonTag == null) {
            buttonTag = new ActionButtonTag();
            ((ImageButton) binding.actionButton).setTag(R.id.TAG_VIEW_CLICK, buttonTag);
        }
        // getColumnIndexOrThrow throws if a column is missing, so the cursor must supply _id,
        // body, modified, parent_id, parent_type, edit_id, edit_type, tildes_group and topic_id.
        long draftId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        buttonTag.draftId = draftId;

        String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
        long modified = cursor.getLong(cursor.getColumnIndexOrThrow("modified"));
        String parentId = cursor.getString(cursor.getColumnIndexOrThrow("parent_id"));
        String parentType = cursor.getString(cursor.getColumnIndexOrThrow("parent_type"));
        String editId = cursor.getString(cursor.getColumnIndexOrThrow("edit_id"));
        String editType = cursor.getString(cursor.getColumnIndexOrThrow("edit_type"));
        String tildesGroup = cursor.getString(cursor.getColumnIndexOrThrow("tildes_group"));
        String topicId = cursor.getString(cursor.getColumnIndexOrThrow("topic_id"));

        // The topic icon shows for non-edits whose parent is a topic or comment. The conversation
        // icon depends on parent_type alone, and the edit icon shows whenever edit_id is
        // non-empty. For example, parent_type comment with edit_id set shows only the edit icon.
        boolean isTopic = TextUtils.isEmpty(editId)
                && ("topic".equals(parentType) || "comment".equals(parentType));
        boolean isConversation = "conversation".equals(parentType);

        ((ImageView) binding.topicIcon).setVisibility(isTopic ? View.VISIBLE : View.GONE);
        ((ImageView) binding.conversationIcon).setVisibility(isConversation ? View.VISIBLE : View.GONE);
        ((ImageView) binding.editIcon).setVisibility(TextUtils.isEmpty(editId) ? View.GONE : View.VISIBLE);

        ((TextView) binding.bodyText).setText(body);
        ((TextView) binding.dateText).setText(DateUtils.formatDateTime(owner.getContext(), modified, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));

        DraftTag itemTag = (DraftTag) itemView.getTag(R.id.TAG_VIEW_CLICK);
        if (itemTag == null) {
            itemTag = new DraftTag();
            itemView.setTag(R.id.TAG_VIEW_CLICK, itemTag);
        }
        DraftTag draftTag = itemTag;
        // Every field is rewritten, nulls included, so no value from a previously bound draft
        // lingers on a recycled row.
        draftTag.body = body;
        draftTag.parentId = parentId;
        draftTag.parentType = parentType;
        draftTag.editId = editId;
        draftTag.editType = editType;
        draftTag.tildesGroup = tildesGroup;
        draftTag.topicId = topicId;
    }

}
