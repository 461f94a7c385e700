/*
 * Supplies at most two fixed rows before the group list: a header when the filter field is not
 * always shown, then the Home row when the fragment wants it and no filter is active. rebuild
 * recomputes the counts from the fragment's flags and filterActive, while refresh only redraws.
 * The fragment is held through a weak reference, so the adapter does not keep it alive. Once the
 * fragment is gone, rebuild yields no rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;

import java.lang.ref.WeakReference;

/**
 * The rows above the groups: the heading, whose button opens the filter field (unless the field
 * always shows), and the "Home" row, shown unless the fragment hides it or a filter is typed; mode 1
 * marks it as the selected row.
 */
public final class GroupsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final WeakReference<GroupsFragment> fragmentRef;
    public boolean filterActive;
    public int mode = 1;
    private int count;
    private int headerCount;

    public GroupsListAdapter(GroupsFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        rebuild();
    }

    public void rebuild() {
        GroupsFragment fragment = fragmentRef.get();
        // headerCount is 0 or 1, and it is also the Home row's position. With both rows shown,
        // count is 2 and Home sits at 1; with the header hidden, Home sits at 0.
        headerCount = fragment != null && !fragment.alwaysShowInputEditText ? 1 : 0;
        count = headerCount + (fragment != null && fragment.showHomeRow && !filterActive ? 1 : 0);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 the Home row. onBindViewHolder relies on the same
        // headerCount split.
        return position < headerCount ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.groups_list_header, parent, false);
            header.findViewById(R.id.group_filter_button).setOnClickListener(new ClickDispatcher(12, this));
            return new RecyclerView.ViewHolder(header) { };
        }
        PickGroupBinding binding = PickGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        binding.actionsLayout.setVisibility(View.GONE);
        // The fragment read at creation time receives the Home row's clicks. If the fragment is
        // already gone, the listener is null.
        binding.itemLayout.setOnClickListener(fragmentRef.get());
        return new RecyclerView.ViewHolder(binding.root) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerCount) {
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(R.string.tildes_home);
        // Mode 1 gives the checked background; any other mode passes 0, which clears the
        // background.
        holder.itemView.setBackgroundResource(mode == 1 ? R.color.groups_list_item_checked : 0);
    }
}
