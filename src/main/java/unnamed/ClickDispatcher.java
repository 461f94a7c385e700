/*
 * Routes clicks from many screens through one listener class: the constructor stores an action
 * index and an owner object, and onClick switches on the index, casts the owner to the type that
 * branch expects, and runs that screen's handler. Each index must be paired with the matching
 * owner type at construction, because each branch casts without checking. Any index other than 0
 * to 12 falls to the default branch, which treats the owner as a topics fragment. The handlers
 * clear searches, open and select conversations, check login input, delete drafts, toggle password
 * masking, manage group input and open the submit screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.inbox.messages.CreateConversationActivity;
import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;
import com.drarelia.android.tildes.inbox.messages.SingleConversationActivity;
import com.drarelia.android.tildes.login.cookie.CookieLoginActivity;
import com.drarelia.android.tildes.models.Conversation;
import com.drarelia.android.tildes.submit.SubmitActivity;

import java.util.Objects;

import kotlin.Pair;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/* Shared click listener; the action index selects which handler runs on the owner object. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 12 have their own cases and every other value
     * runs the default branch.
     */
    public final int action;
    /**
     * Object that the selected branch casts and acts on; if its runtime type does not match that
     * branch, onClick throws ClassCastException.
     */
    public final Object owner;

    public ClickDispatcher(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean has;
        Intent intent;
        switch (this.action) {
            case 0:
                // Clears the search field: a null field makes the click a no-op, otherwise the
                // text is emptied and the holder's reset runs afterwards.
                EditText field = ((SearchFieldHolder) this.owner).field;
                if (field != null) {
                    Editable text2 = field.getText();
                    // Focus moves to the field only when the clicked view itself has focus.
                    if (view.hasFocus()) {
                        ((SearchFieldHolder) this.owner).field.requestFocus();
                    }
                    // getText can return null, so the clear is guarded separately from the reset,
                    // which runs either way.
                    if (text2 != null) {
                        text2.clear();
                    }
                    ((SearchFieldHolder) this.owner).reset();
                    return;
                }
                return;
            case 1:
                InboxConversationsFragment conversationsFragment = (InboxConversationsFragment) this.owner;
                // Opens the new-conversation screen through the fragment's launcher, with the
                // SENDTO action and the application context.
                intent = new Intent("android.intent.action.SENDTO", null, conversationsFragment.requireContext().getApplicationContext(), CreateConversationActivity.class);
                conversationsFragment.launcher.launch(intent, null);
                return;
            case 2:
                // The adapter reaches its fragment through a reference that may be cleared; a
                // cleared reference ends the click.
                InboxConversationsFragment conversationsFragment2 = (InboxConversationsFragment) ((ConversationListAdapter) this.owner).hostRef.get();
                if (conversationsFragment2 == null) {
                    return;
                }
                View findItemView = conversationsFragment2.findRecyclerChild(view);
                int position;
                // Only a view whose row is a direct child of the recycler view yields an adapter
                // position; any other view returns before the keyboard is hidden.
                if (findItemView.getParent() == conversationsFragment2.getRecyclerView()) {
                    conversationsFragment2.hideKeyboard();
                    position = conversationsFragment2.getRecyclerView().getChildAdapterPosition(findItemView);
                } else {
                    return;
                }
                ConversationListAdapter adapter = conversationsFragment2.getConversationAdapter();
                if (adapter != null) {
                    Identifiable item = (Identifiable) adapter.getItemAt(position);
                    Conversation conversation;
                    // Items that are not conversations leave conversation null, so the click does
                    // nothing further.
                    if (item instanceof Conversation) {
                        conversation = (Conversation) item;
                    } else {
                        conversation = null;
                    }
                    if (conversation != null) {
                        if (conversation.isUnread) {
                            conversation.isUnread = false;
                            SharedPreferences sharedPreferences = TildesApplication.instance.getSharedPreferences("notifications", 0);
                            // Marking a conversation read lowers the stored unread count, clamped
                            // at zero: 3 becomes 2 and 0 stays 0. An event is then posted so
                            // subscribers can react.
                            long max = Math.max(0L, sharedPreferences.getLong("unread_messages", 0L) - 1);
                            sharedPreferences.edit().putLong("unread_messages", max).apply();
                            EventBus.getDefault().post(new UnreadCommentsEvent());
                        }
                        String str = conversation.id;
                        String str2 = adapter.selectedConversationId;
                        // Refresh the previously selected row before moving the selection
                        if (str2 != null) {
                            Pair findRequestById = adapter.findItemOfType(str2, Conversation.class);
                            if (findRequestById != null) {
                                Object num = findRequestById.getSecond();
                                if (num != null) {
                                    // The selection is cleared before the notify so the old row
                                    // rebinds as unselected; the pair's second value is used as
                                    // that row's position.
                                    adapter.selectedConversationId = null;
                                    adapter.notifyItemChanged((Integer) num);
                                }
                            }
                        }
                        // The new id is stored before its row is notified so that the rebound row
                        // sees itself as selected.
                        adapter.selectedConversationId = str;
                        if (str != null) {
                            Pair findRequestById2 = adapter.findItemOfType(str, Conversation.class);
                            if (findRequestById2 != null) {
                                Object num = findRequestById2.getSecond();
                                if (num != null) {
                                    adapter.notifyItemChanged((Integer) num);
                                }
                            }
                        }
                        String str3 = conversation.id;
                        // The conversation id is appended as a path segment to the conversations
                        // URI, which becomes the data of the viewing intent.
                        Uri conversationUri = Uri.withAppendedPath(MessageUris.CONVERSATIONS_URI, str3);
                        Context appContext = TildesApplication.instance;
                        conversationsFragment2.startActivity(new Intent("android.intent.action.VIEW", conversationUri, appContext, SingleConversationActivity.class));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                CookieLoginActivity cookieLoginActivity = (CookieLoginActivity) this.owner;
                ((TextInputEditText) cookieLoginActivity.binding.usernameInput).setError(null);
                ((TextInputEditText) cookieLoginActivity.binding.passwordInput).setError(null);
                Editable usernameText = ((TextInputEditText) cookieLoginActivity.binding.usernameInput).getText();
                // requireNonNull throws on a null Editable instead of continuing; the username is
                // trimmed, but the password is used exactly as typed.
                Objects.requireNonNull(usernameText);
                String obj = StringUtils.trim(usernameText.toString());
                Editable text3 = ((TextInputEditText) cookieLoginActivity.binding.passwordInput).getText();
                Objects.requireNonNull(text3);
                String obj2 = text3.toString();
                // Both checks always run, so both fields can show errors at once; has stays true
                // only if neither check fails.
                if (StringUtils.isBlank(obj)) {
                    ((TextInputEditText) cookieLoginActivity.binding.usernameInput).setError(cookieLoginActivity.getString(R.string.error_username_required));
                    has = false;
                } else {
                    has = true;
                }
                if (obj2 == null || obj2.length() == 0) {
                    ((TextInputEditText) cookieLoginActivity.binding.passwordInput).setError(cookieLoginActivity.getString(R.string.error_password_required));
                    has = false;
                }
                if (has) {
                    CookieLoginCallback cookieLoginCallback = new CookieLoginCallback(cookieLoginActivity, obj, obj2);
                    // Valid input starts the login request on the background executor; the same
                    // callback is passed to the request and to the wrapping runnable.
                    AppExecutors.background.execute(new DispatchRunnable(29, new CookieLoginRequest(obj, obj2, cookieLoginActivity.url, cookieLoginActivity.cookieManager, cookieLoginCallback), cookieLoginCallback));
                    return;
                }
                return;
            case 4:
                CreateConversationFragment createConversationFragment = (CreateConversationFragment) this.owner;
                // Visibility 0 is VISIBLE, so each click toggles the markdown bar between shown
                // and hidden.
                if (createConversationFragment.markdownBar.getVisibility() == 0) {
                    createConversationFragment.disableMarkdownBar();
                    return;
                } else {
                    createConversationFragment.showMarkdownBar();
                    return;
                }
            case 5:
                DraftSelectDialogFragment draftsDialog = ((DraftDialogHolder) this.owner).dialog;
                ListView listView = (ListView) draftsDialog.binding.listView;
                // The clicked view's row position picks the cursor row, and the draft id comes
                // from its _id column; getColumnIndexOrThrow throws if that column is absent.
                Cursor cursor2 = (Cursor) listView.getItemAtPosition(listView.getPositionForView(view));
                long draftId = cursor2.getLong(cursor2.getColumnIndexOrThrow("_id"));
                Context requireContext = draftsDialog.requireContext();
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext);
                alertBuilder.setTitle(R.string.delete_draft_confirmation_title);
                alertBuilder.setMessage(R.string.delete_draft_confirmation);
                // Deletion happens only through the positive button; the cancel button has no
                // listener and only dismisses the dialog.
                alertBuilder.setPositiveButton(R.string.delete_red, new DeleteDraftListener(draftsDialog, draftId));
                alertBuilder.setNegativeButton(R.string.cancel, null);
                alertBuilder.show();
                return;
            case 6:
                ((Refreshable) this.owner).refresh();
                return;
            case 7:
                ((SwipeHolder) this.owner).swipeLayout.setRefreshing(false);
                return;
            case 8:
                MainActivity groupNavigationMainActivity = (MainActivity) this.owner;
                TopicsFragment fragmentOwner = groupNavigationMainActivity.topicsFragmentHolder;
                Fragment.SavedState savedFragmentState;
                // Runs only when both a pending fragment and its saved state are set; the state
                // must be applied while the fragment has no host, before the replace transaction
                // adds it.
                if (fragmentOwner != null && (savedFragmentState = groupNavigationMainActivity.pendingFragmentState) != null) {
                    if (fragmentOwner.getHost() == null) {
                        fragmentOwner.setInitialSavedState(savedFragmentState);
                        FragmentManager fragmentManager = groupNavigationMainActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.topics_frame, groupNavigationMainActivity.topicsFragmentHolder, "topics");
                        transaction.addToBackStack("FROM_GROUPS_OPEN_GROUP");
                        // commitAllowingStateLoss lets the commit proceed even after the activity
                        // has saved its state; both fields are then cleared so a repeat click does
                        // nothing.
                        transaction.commitAllowingStateLoss();
                        groupNavigationMainActivity.topicsFragmentHolder = null;
                        groupNavigationMainActivity.pendingFragmentState = null;
                        return;
                    }
                    // A fragment that already has a host is not added again; the click only logs.
                    ErrorLog.log("Fragment already added");
                    return;
                }
                return;
            case 9:
                ((AsyncTarget) this.owner).execute();
                throw null;
            case 10:
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder) this.owner;
                TextView textView = passwordToggleHolder.input;
                if (textView != null) {
                    // The cursor position is saved because swapping the transformation method can
                    // move the selection; a negative value means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleHolder.input;
                    boolean masked = textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod;
                    TextView textView3 = passwordToggleHolder.input;
                    // Masked input becomes plain text and plain input becomes masked; afterwards
                    // updateToggle refreshes the toggle to match.
                    if (masked) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleHolder.input.setSelection(selectionEnd);
                    }
                    passwordToggleHolder.updateToggle();
                    return;
                }
                return;
            case 11:
                GroupsFragment groupsFragment2 = (GroupsFragment) this.owner;
                // With alwaysShowInputEditText set, only the text is cleared; otherwise the
                // container is also hidden (8 is GONE) before focusInput runs.
                if (groupsFragment2.alwaysShowInputEditText) {
                    ((TextInputEditText) groupsFragment2.binding.input).setText("");
                    return;
                }
                ((TextInputEditText) groupsFragment2.binding.input).setText("");
                ((ConstraintLayout) groupsFragment2.binding.inputContainer).setVisibility(8);
                groupsFragment2.focusInput();
                return;
            case 12:
                GroupsFragment groupsFragment3 = ((GroupsListAdapter) this.owner).fragmentRef.get();
                if (groupsFragment3 == null) {
                    return;
                }
                // A missing listener is replaced with the default before the input opens.
                if (groupsFragment3.listener == null) {
                    groupsFragment3.listener = ChipGroupCheckListener.DEFAULT;
                }
                Resources resources = groupsFragment3.getResources();
                // Night mode uses a fixed color constant; otherwise the color comes from the group
                // input container color resource.
                int color = ThemeUtils.isNightMode(resources) ? -16777216 : groupsFragment3.requireContext().getColor(R.color.group_input_container_background);
                ((ConstraintLayout) groupsFragment3.binding.inputContainer).setVisibility(0);
                ((ConstraintLayout) groupsFragment3.binding.inputContainer).setBackgroundColor(color);
                FeatureFlags.showKeyboard((TextInputEditText) groupsFragment3.binding.input);
                return;
            default:
                TopicsFragment topicsFragment = (TopicsFragment) this.owner;
                // Opens the submit screen with the VIEW action and passes the fragment's group
                // name as an extra.
                intent = new Intent("android.intent.action.VIEW", null, topicsFragment.requireContext().getApplicationContext(), SubmitActivity.class);
                intent.putExtra("com.drarelia.android.tildes.EXTRA_GROUP_NAME", topicsFragment.groupName);
                topicsFragment.startActivity(intent);
                return;
        }
    }
}
