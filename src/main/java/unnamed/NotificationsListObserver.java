package unnamed;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.drarelia.android.tildes.models.CommentNotification;
import com.drarelia.android.tildes.models.CommentNotificationsResponse;
import com.drarelia.android.tildes.models.CommentNotificationsSectionHeader;
import com.drarelia.android.tildes.models.MarkAllReadHeader;

import java.util.ArrayList;

/**
 * Turns a loaded notifications page into list rows. Kind 1: the first page, which replaces the
 * list; kind 0: a following page, appended. The unread page starts with the unread section header
 * and, when it has replies, the mark-all-read card (for its newest reply); the first page of all
 * notifications starts the previously read section, which leaves out the replies still unread.
 */
public final class NotificationsListObserver implements Observer<Object> {
    public final int kind;
    public final NotificationsFragment fragment;
    public final Uri uri;

    public NotificationsListObserver(int kind, NotificationsFragment fragment, Uri uri) {
        this.kind = kind;
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onChanged(Object value) {
        CommentNotificationAdapter adapter = fragment.getCommentsAdapter();
        if (adapter == null) {
            return;
        }
        // Refreshing stops for every answer, including a failed one.
        fragment.setRefreshing(false);
        CommentNotificationsResponse response = (CommentNotificationsResponse) value;
        // A null response or null replies leaves the rows already shown unchanged.
        if (response == null || response.replies == null) {
            // logged out the list is still empty: it has no footer to set
            if (adapter.getItemCount() > 0) {
                adapter.setFooterState(4);
            }
            fragment.showList();
            return;
        }
        boolean unread = NotificationUriUtils.isNotificationsUri(uri);
        ArrayList rows = new ArrayList();
        ArrayList replies = new ArrayList();
        for (CommentNotification reply : response.replies) {
            // A reply with canMarkRead set is still unread. On the unread page every reply is
            // kept. On the other pages such a reply is skipped, because the unread page lists it.
            if (unread || !reply.canMarkRead) {
                replies.add(reply);
            }
        }
        // The header goes only on the unread page and on the first page of all notifications,
        // which has no "after" parameter. Later pages continue the section above them.
        if (unread || uri.getQueryParameter("after") == null) {
            // replies.isEmpty() lets the header show its section as empty.
            rows.add(new CommentNotificationsSectionHeader(unread, replies.isEmpty()));
        }
        if (unread && !replies.isEmpty()) {
            MarkAllReadHeader markAll = new MarkAllReadHeader();
            // Reading get(0) here is safe: replies is non-empty, and on the unread page it holds
            // every reply of response.replies.
            markAll.latestCommentId = response.replies.get(0).comment.commentId;
            rows.add(markAll);
        }
        rows.addAll(replies);
        // The footer always ends the rows, even when there are no replies.
        rows.add(NotificationsFragment.createFooterModel(response, uri));
        if (kind == 1) {
            adapter.submitItems(rows, null);
        } else {
            adapter.updateItems(rows, false);
        }
        fragment.onListUpdated(rows);
        fragment.showList();
    }
}
