/*
 * Observes profile responses and feeds them to the fragment's comment adapter: a responseKind of 0
 * handles the first page, and any other value handles a following page. Both paths copy the models
 * and end the list with an InfiniteScrollFooterModel. The footer carries the next page URL, or
 * gets displayMode 5 when there is none, and the fragment's endReached flag mirrors that mode.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.ProfileResponse;

import java.util.ArrayList;

public final class ProfileResponseCallback implements Observer<Object> {
    public final int responseKind;
    public final ProfileFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (responseKind) {
            case 0:
                onFirstLoadListener((ProfileResponse) obj);
                return;
            default:
                onNextPageListener((ProfileResponse) obj);
                return;
        }
    }

    /**
     * Without an adapter nothing happens. Otherwise the list is shown before the response is
     * checked, so a null response still leaves it visible.
     */
    private void onFirstLoadListener(ProfileResponse response) {
        int position = ProfileFragment.DEFAULT_POSITION;
        ProfileFragment profileFragment = fragment;
        CommentAdapter commentListAdapter = profileFragment.getCommentAdapter();
        if (commentListAdapter == null) {
            return;
        }
        profileFragment.showList();
        if (response == null || response.models == null) {
            LogWriter.debug(new Object[0]);
            return;
        }
        LogWriter.debug(new Object[0]);
        // The capacity leaves one slot for the footer.
        ArrayList arrayList = new ArrayList(response.models.size() + 1);
        arrayList.addAll(response.models);
        InfiniteScrollFooterModel infiniteScrollFooterModel = new InfiniteScrollFooterModel();
        if (!TextUtils.isEmpty(response.nextUrl)) {
            infiniteScrollFooterModel.setNextPageUrl(response.nextUrl);
        } else {
            infiniteScrollFooterModel.displayMode = 5;
        }
        arrayList.add(infiniteScrollFooterModel);
        profileFragment.statusHelper.endReached = infiniteScrollFooterModel.displayMode == 5;
        // When the list is not yet shown or the adapter is empty, items are submitted directly:
        // onListPrepared gets the new list, and submitItems gets a separate copy plus a runnable
        // holding the fragment and that list. Otherwise the fragment scrolls to the first item
        // before applying them.
        if (!profileFragment.listShown || commentListAdapter.getItemCount() <= 0) {
            ArrayList copy = new ArrayList(arrayList);
            commentListAdapter.onListPrepared(arrayList);
            commentListAdapter.submitItems(copy, new DispatchRunnable(22, profileFragment, arrayList));
        } else {
            profileFragment.scrollToFirstItemThen(arrayList);
        }
    }

    private void onNextPageListener(ProfileResponse response) {
        int position = ProfileFragment.DEFAULT_POSITION;
        ProfileFragment profileFragment = fragment;
        BaseRecyclerAdapter pageSourceAdapter = profileFragment.getCommentAdapter();
        if (pageSourceAdapter == null) {
            return;
        }
        // Models are required; a response without them is handled like a null response.
        if (response != null && response.models != null) {
            LogWriter.debug(new Object[0]);
            ArrayList arrayList = new ArrayList(response.models.size() + 1);
            arrayList.addAll(response.models);
            InfiniteScrollFooterModel infiniteScrollFooterModel = new InfiniteScrollFooterModel();
            if (!TextUtils.isEmpty(response.nextUrl)) {
                infiniteScrollFooterModel.setNextPageUrl(response.nextUrl);
            } else {
                infiniteScrollFooterModel.displayMode = 5;
            }
            arrayList.add(infiniteScrollFooterModel);
            // If updateItems returns false, the code falls back on the adapter's footer: it
            // observes the profile again from the footer URI, or sets footer state 5 when there is
            // no URI.
            if (!pageSourceAdapter.updateItems(arrayList, true)) {
                Uri footerUri = pageSourceAdapter.getFooterUri();
                if (footerUri != null) {
                    profileFragment.observeProfile(footerUri);
                } else {
                    pageSourceAdapter.setFooterState(5);
                }
            }
            profileFragment.statusHelper.endReached = infiniteScrollFooterModel.displayMode == 5;
            return;
        }
        LogWriter.debug(new Object[0]);
        // A null response, or one with no models, moves the footer to state 4.
        pageSourceAdapter.setFooterState(4);
    }

    public ProfileResponseCallback(ProfileFragment fragment, int responseKind) {
        this.responseKind = responseKind;
        this.fragment = fragment;
    }
}
