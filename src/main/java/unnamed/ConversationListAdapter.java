/*
 * Backs a RecyclerView list of conversations. It keeps its own copy of the submitted items and
 * gives each row a stable id from the conversation's base-36 id. Each row shows user, subject,
 * date and reply count, in bold or an unread color when unread. The selected conversation id is
 * highlighted and survives save and restore through a Bundle. Rows are built from one layout whose
 * child views are all required. Clicks are routed through ClickDispatcher.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ConversationListAdapter extends BaseRecyclerAdapter {
  /**
   * Weak, so the adapter does not keep the fragment alive.
   */
  public final WeakReference hostRef;
  /**
   * Compared against each bound conversation's id to pick the row background; null matches no real
   * id.
   */
  public String selectedConversationId;
  public final ArrayList items = new ArrayList();

  public ConversationListAdapter(InboxConversationsFragment fragment) {
    setHasStableIds(true);
    this.hostRef = new WeakReference(fragment);
  }

  @Override
  public final List getItems() {
    return this.items;
  }

  @Override
  public final void restoreState(Bundle bundle) {
    super.restoreState(bundle);
    // Must use the same key that saveState writes.
    this.selectedConversationId = bundle.getString("mSelectedConversationId");
  }

  @Override
  public final void saveState(Bundle bundle) {
    super.saveState(bundle);
    bundle.putString("mSelectedConversationId", this.selectedConversationId);
  }

  @Override
  public final void onListPrepared(List list) {
    // Replaces the contents in place, so the list returned by getItems stays the same object.
    ArrayList arrayList = this.items;
    arrayList.clear();
    arrayList.addAll(list);
  }

  @Override
  public final long getItemId(int i) {
    Identifiable identifiable = (Identifiable) getItemAt(i);
    if (identifiable instanceof Conversation) {
      // The id is read as base 36: "a" becomes 10 and "10" becomes 36. Parsing throws on
      // characters outside 0-9 and a-z.
      return Long.parseLong(((Conversation) identifiable).id, 36);
    }
    // Any non-conversation model is logged and shares id 0.
    ErrorLogger.log("Unsupported model missing ID");
    return 0;
  }

  @Override
  public final int getItemViewType(int i) {
    // Conversations are the only view type, and onCreateViewHolder accepts only 0.
    if (((Identifiable) getItemAt(i)) instanceof Conversation) {
      return 0;
    }
    ErrorLogger.log("Unsupported model in adapter");
    return 0;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
    // Called only for its logging side effect on unsupported models.
    getItemViewType(i);
    Identifiable identifiable = (Identifiable) getItemAt(i);
    ConversationViewHolder conversationViewHolder = (ConversationViewHolder) recyclerViewHolder;
    Conversation convo = identifiable instanceof Conversation ? (Conversation) identifiable : null;
    if (convo == null) {
      return;
    }
    ConversationViewHolder views = conversationViewHolder;
    View view = conversationViewHolder.itemView;
    ((TextView) views.otherUsername).setText(convo.user);
    TextView username = (TextView) views.otherUsername;
    TextView date = (TextView) views.date;
    TextView subject = (TextView) views.subject;
    // Every styled property is set in both branches, because recycled holders keep whatever the
    // previous row left.
    username.setTypeface(convo.isUnread ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    ((ImageView) views.fromIcon).setVisibility(convo.sentOnly ? 8 : 0);
    ((ImageView) views.toIcon).setVisibility(!convo.sentOnly ? 8 : 0);
    subject.setText(convo.subject);
    subject.setTypeface(convo.isUnread ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    date.setText(convo.lastMessageDateAbbreviated);
    date.setTextColor(view.getContext().getColor(convo.isUnread ? R.color.conversation_date_unread : R.color.conversation_date));
    long message_count = convo.messageCount;
    TextView message_count_view = (TextView) views.messageCount;
    // A count of 1 or less clears the text; 3 shows "3".
    if (message_count > 1L) {
      message_count_view.setText(String.valueOf(message_count));
    } else {
      message_count_view.setText("");
    }
    // TextUtils.equals tolerates a null selection.
    if (TextUtils.equals(this.selectedConversationId, convo.id)) {
      view.setBackgroundResource(R.color.list_item_checked);
    } else {
      view.setBackgroundResource(android.R.color.transparent);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View rootView;
    if (viewType == 0) {
      rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_list_item, parent, false);
      ConversationViewHolder conversationViewHolder = new ConversationViewHolder(rootView);
      // Id of the view currently being looked up, reported if it is missing
      int missingId = R.id.date;
      // Each lookup runs only if the previous view was found, so missingId names the first absent
      // view.
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.date);
      if (textView != null) {
        missingId = R.id.from_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.from_icon);
        if (imageView != null) {
          missingId = R.id.icon_anchor;
          View icon_anchor = ViewBindings.findChildViewById(rootView, R.id.icon_anchor);
          if (icon_anchor != null) {
            missingId = R.id.message_count;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_count);
            if (textView2 != null) {
              missingId = R.id.other_username;
              TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.other_username);
              if (textView3 != null) {
                missingId = R.id.subject;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.subject);
                if (textView4 != null) {
                  missingId = R.id.to_icon;
                  ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.to_icon);
                  if (imageView2 != null) {
                    conversationViewHolder.bind(textView, imageView, textView2, textView3, textView4, imageView2);
                    ((ConstraintLayout) rootView).setOnClickListener(new ClickDispatcher(2, this));
                    ViewTracker.getInstance().track(rootView);
                    return conversationViewHolder;
                  }
                }
              }
            }
          }
        }
      }
      // Reports the failure and returns no holder.
      ErrorLog.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
      return null;
    } else {
      ErrorLogger.log("Unexpected viewType " + viewType);
      return null;
    }
  }

  @Override
  public final void submitItems(ArrayList arrayList, Runnable runnable) {
    onListPrepared(arrayList);
    // The base class gets a separate copy, so later changes to the caller's list reach neither
    // copy.
    super.submitItems(new ArrayList(arrayList), runnable);
  }
}
