/*
 * Binds cursor rows of groups into list items. Each item shows the prefixed group name and a
 * summary line built from star and subscribed tags. When the fragment's pickGroupContext is 1, it
 * also shows subscribe and favorite checkboxes and a popup menu. onCreateViewHolder wires views
 * and listeners once per holder, and bindView fills them for each row using the shared spanList
 * and summaryBuilder buffers. The fragment is held weakly, and both methods stop early once it has
 * been released. Clicks go to the fragment, which gets the group name from view tags or from the
 * menu listener's value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class GroupsCursorAdapter extends CursorRecyclerAdapter {
    /**
     * Held weakly, so every use must handle get() returning null.
     */
    public final WeakReference<GroupsFragment> fragmentRef;
    /**
     * Only the left value is used; bindView applies it as the item's left inset. It defaults to
     * zero on every side.
     */
    public Insets itemStyle = Insets.NONE;
    public final ForegroundColorSpan starSpan;
    public final ForegroundColorSpan subscribedSpan;
    /**
     * Scratch buffers shared by every bindView call; each bind clears them before use, so binding
     * must not interleave.
     */
    public final ArrayList<CharSequence> spanList = new ArrayList<>();
    public final SpannableStringBuilder summaryBuilder = new SpannableStringBuilder();
    /**
     * Read once when the adapter is built; bindView relies on it for subscription state and for
     * the menu items offered.
     */
    public boolean loggedIn = Session.isLoggedIn();

    public GroupsCursorAdapter(GroupsFragment fragment) {
        super();
        this.fragmentRef = new WeakReference<>(fragment);
        final Context context = fragment.requireContext();
        starSpan = new ForegroundColorSpan(context.getColor(R.color.gray_50_opacity_50));
        subscribedSpan = new ForegroundColorSpan(context.getColor(R.color.gray_50_opacity_50));
        new ForegroundColorSpan(context.getColor(R.color.gray_50_opacity_50));
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports the same type, so one item layout serves all rows and
        // onCreateViewHolder ignores viewType.
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final GroupsFragment fragment = fragmentRef.get();
        // If the fragment is gone, the error is logged and no holder is built.
        if (fragment == null) {
            ErrorLog.logError("Fragment is null onCreateViewHolder", new IllegalStateException());
            return null;
        }
        Context context = parent.getContext();
        PickGroupBinding binding = PickGroupBinding.inflate(LayoutInflater.from(context), parent);
        LinearLayout groupsListItem = (LinearLayout) binding.itemLayout;
        FrameLayout grey = (FrameLayout) binding.root;
        ImageButton moreButton = (ImageButton) binding.moreButton;
        GroupsListItemViewHolder groupsListItemViewHolder = new GroupsListItemViewHolder(grey);
        groupsListItemViewHolder.binding = binding;
        // Row clicks go to the fragment, which acts as the click listener.
        groupsListItem.setOnClickListener(fragment);
        groupsListItem.setBackgroundResource(CryptoUtils.selectableBackground(context.getTheme()));
        // Outside context 1 the action row is hidden and no popup menu is built; bindView touches
        // popupMenu only under the same context check.
        if (fragment.pickGroupContext != 1) {
            LinearLayout layout = (LinearLayout) binding.actionsLayout;
            layout.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            groupsListItemViewHolder.popupMenu = new PopupMenu(context, moreButton);
            groupsListItemViewHolder.popupMenu.inflate(R.menu.group_popup);
            GroupMenuClickListener menuItemClickDelegate = new GroupMenuClickListener();
            menuItemClickDelegate.owner = fragment;
            groupsListItemViewHolder.menuClickListener = menuItemClickDelegate;
            groupsListItemViewHolder.popupMenu.setOnMenuItemClickListener(menuItemClickDelegate);
            moreButton.setOnClickListener(v -> groupsListItemViewHolder.popupMenu.show());
        }
        SharedPreferences prefs = TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
        int textSizeTenths = prefs.getInt("text_size_tenths", 10);
        final TextView name = (TextView) binding.nameText;
        // Text sizes above the default of 10 allow the name two lines: 12 gives two lines and 10
        // gives one.
        if (textSizeTenths > 10) {
            name.setMaxLines(2);
        } else {
            name.setMaxLines(1);
        }
        return groupsListItemViewHolder;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        final GroupsListItemViewHolder groupsListItemViewHolder = (GroupsListItemViewHolder) viewHolder;
        final GroupsFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        final View view = groupsListItemViewHolder.itemView;
        final PickGroupBinding binding = groupsListItemViewHolder.binding;

        // getColumnIndexOrThrow throws if a column is missing, so the cursor must supply name,
        // subscribed and favorite.
        final String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        final TextView nameText = (TextView) binding.nameText;
        final CheckBox favoriteCheckbox = (CheckBox) binding.favoriteCheckbox;
        final TextView summary = (TextView) binding.summaryText;
        final CheckBox subscribeCheckbox = (CheckBox) binding.subscribeCheckbox;

        Context context = view.getContext();
        nameText.setText(context.getString(R.string.group_name_prefixed, name));

        // A row counts as subscribed only when logged in, and each flag is true only for the value
        // 1.
        final boolean subscribed = loggedIn &&
                (cursor.getInt(cursor.getColumnIndexOrThrow("subscribed")) == 1);
        final boolean favorite =
                (cursor.getInt(cursor.getColumnIndexOrThrow("favorite")) == 1);

        final GroupsFragment parent = fragmentRef.get();
        if (parent == null) {
            ErrorLog.logError("Fragment is null onCreateViewHolder", new IllegalStateException());
            return;
        }
        final ArrayList<CharSequence> spanList = this.spanList;
        spanList.clear();
        // The star is shown only outside context 1. Each tag's coloured SpannableString is built
        // once per holder and reused on later binds.
        if (favorite && parent.pickGroupContext != 1) {
            if (groupsListItemViewHolder.starText == null) {
                var starString = parent.getString(R.string.star_unicode);
                groupsListItemViewHolder.starText = new SpannableString(starString);
                groupsListItemViewHolder.starText.setSpan(starSpan, 0, starString.length(),
				                                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spanList.add(groupsListItemViewHolder.starText);
        }
        if (subscribed) {
            if (groupsListItemViewHolder.subscribedText == null) {
                var tagString = parent.getString(R.string.groups_subscribed_tag);
                groupsListItemViewHolder.subscribedText = new SpannableString(tagString);
                groupsListItemViewHolder.subscribedText.setSpan(subscribedSpan, 0, tagString.length(),
                                                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spanList.add(groupsListItemViewHolder.subscribedText);
        }
        // When neither tag applies, the summary line is removed from the layout.
        var hasSummary = !spanList.isEmpty();
        summary.setVisibility(hasSummary ? View.VISIBLE : View.GONE);

        SpannableStringBuilder ssb = summaryBuilder;
        // Both text and spans are cleared, so nothing from the previous row carries over.
        ssb.clear();
        ssb.clearSpans();

        var separator = parent.getString(R.string.middle_dot_spacer);

        var first = true;
        // A separator goes only between entries: star and subscribed give star, separator, tag; a
        // single entry appears alone.
        for (var span : spanList) {
            if (!first)
                ssb.append(separator);
            ssb.append(span);
            first = false;
        }
        summary.setText(ssb);

        if (fragment.pickGroupContext == 1) {
            // True when the group is a favorite, subscribed, or the user is logged out. Example:
            // logged in, favorite, not subscribed shows the favorite checkbox and the menu's
            // subscribe item, and hides the favorite item. Logged in with neither flag shows the
            // subscribe checkbox and the menu's favorite item.
            var hasFavoriteEmoji = favorite || subscribed || !loggedIn;
            subscribeCheckbox.setChecked(subscribed);
            // The group name travels in the tag, so the fragment's click handler knows which group
            // was toggled.
            subscribeCheckbox.setTag(R.id.TAG_GROUP_NAME, name);
            subscribeCheckbox.setOnClickListener(fragment);
            favoriteCheckbox.setChecked(favorite);
            favoriteCheckbox.setTag(R.id.TAG_GROUP_NAME, name);
            favoriteCheckbox.setOnClickListener(fragment);

            groupsListItemViewHolder.popupMenu.getMenu().findItem(R.id.menu_group_subscribe).setVisible(!subscribed && hasFavoriteEmoji);
            groupsListItemViewHolder.popupMenu.getMenu().findItem(R.id.menu_group_unsubscribe).setVisible(subscribed);
            groupsListItemViewHolder.popupMenu.getMenu().findItem(R.id.menu_group_favorite).setVisible(!hasFavoriteEmoji);

            groupsListItemViewHolder.popupMenu.getMenu().findItem(R.id.menu_group_log_in_for_more_actions).setVisible(!loggedIn);

            if (hasFavoriteEmoji) {
                subscribeCheckbox.setVisibility(View.GONE);
                favoriteCheckbox.setVisibility(View.VISIBLE);
            } else {
                favoriteCheckbox.setVisibility(View.GONE);
                subscribeCheckbox.setVisibility(View.VISIBLE);
            }

            if (groupsListItemViewHolder.menuClickListener != null) {
                // Points the menu listener at this row's group, since holders are recycled across
                // rows.
                groupsListItemViewHolder.menuClickListener.value = name;
            }

            final TopicsFragment topicsFragment =
                    (TopicsFragment) fragment.getFragmentManager().findFragmentByTag("topics");
            // The row matching the topics fragment's group, compared ignoring case, gets the
            // checked colour. Every branch resets the background because recycled views would
            // otherwise keep the previous row's colour.
            if (topicsFragment != null && name.equalsIgnoreCase(topicsFragment.groupName)) {
                view.setBackgroundResource(R.color.groups_list_item_checked);
            } else {
                view.setBackgroundResource(CryptoUtils.selectableBackground(fragment.requireActivity().getTheme()));
            }
        } else {
            view.setBackgroundResource(CryptoUtils.selectableBackground(fragment.requireActivity().getTheme()));
        }
        CryptoUtils.applyInsets(view, Insets.of(itemStyle.left, 0, 0, 0));
    }
}
