package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.SearchQueryHeader;
import com.drarelia.android.tildes.models.TopicsResponse;
import com.drarelia.android.tildes.models.TopicsSort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Routes an AsyncResult to the first-page or the next-page handling, chosen by callbackType at
 * construction.
 */
public final class TopicsResultHandler implements ResultCallback2 {
    public final int callbackType;
    public final TopicsFragment fragment;

    public TopicsResultHandler(TopicsFragment topicsFragment, int i) {
        this.callbackType = i;
        this.fragment = topicsFragment;
    }

    @Override
    public final void onResult(Object obj) {
        boolean handleInfiniteScrollFooterVisibility;
        int i = this.callbackType;
        TopicsFragment fragment = this.fragment;
        AsyncResult asyncResult = (AsyncResult) obj;
        // 0: a freshly loaded page of topics; otherwise: a following page appended to the list
        switch (i) {
            case 0:
                int i2 = TopicsFragment.REQUEST_CODE;
                PageLoader pageLoader = fragment.getPageLoader();
                if (asyncResult != null) {
                    Collection items = (Collection) asyncResult.data;
                    TopicsResponse topicsResponse = (TopicsResponse) asyncResult.value;
                    if (topicsResponse != null && items != null) {
                        List arrayList = new ArrayList(items);
                        AppLog.debug(new Object[0]);
                        TopicsSort responseSort = topicsResponse.sort;
                        TopicsSort currentSort = fragment.currentSort;
                        currentSort.getClass();
                        // Copies the sort the server applied into the fragment field by field, so
                        // the reference stays the same and the server's period, scope and order
                        // win over the requested ones.
                        currentSort.order = responseSort.order;
                        currentSort.period = responseSort.period;
                        currentSort.scope = responseSort.scope;
                        TopicsSortHeader topicsSortHeader = fragment.sortHeader;
                        if (topicsSortHeader != null) {
                            TopicsSort topicsSort = topicsSortHeader.sortSelection;
                            // The header is refreshed only when its selection differs, to avoid
                            // redrawing on every load.
                            if (!topicsSort.equals(responseSort)) {
                                topicsSort.order = responseSort.order;
                                topicsSort.period = responseSort.period;
                                topicsSort.scope = responseSort.scope;
                                topicsSortHeader.refreshHeader();
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            Uri uri = fragment.searchUri;
                            String queryParameter = UriUtils.isSearchUri(uri) ? uri.getQueryParameter("q") : null;
                            if (!TextUtils.isEmpty(queryParameter)) {
                                SearchQueryHeader searchQueryHeader = new SearchQueryHeader();
                                searchQueryHeader.query = queryParameter;
                                searchQueryHeader.groupName = fragment.searchGroup;
                                // The search header goes at index 0, ahead of the topics, and only
                                // when the URI is a search URI with a non-empty "q"; the footer
                                // check below still reads the last element.
                                arrayList.add(0, searchQueryHeader);
                            }
                            Identifiable identifiable = (Identifiable) arrayList.get(arrayList.size() - 1);
                            if (identifiable instanceof InfiniteScrollFooterModel) {
                                // Status 5 on a trailing footer means no more pages, so the footer
                                // is shown and padding is set to the bottom navigation's height.
                                handleInfiniteScrollFooterVisibility = ((InfiniteScrollFooterModel) identifiable).status == 5;
                                fragment.listAdapter.footerVisible = handleInfiniteScrollFooterVisibility;
                                MainActivity mainActivity = (MainActivity) fragment.getMainActivity();
                                fragment.updateFooterPadding(((BottomNavigationView) mainActivity.binding.bottomNav).getHeight(), handleInfiniteScrollFooterVisibility);
                            }
                        } else {
                            // An empty result suggests a longer period unless the period is
                            // already "all", in which case only a refresh is offered.
                            boolean equals = "all".equals(responseSort.period);
                            EmptyStateViews emptyStateViews = fragment.emptyStateViews;
                            if (!equals) {
                                if (emptyStateViews != null) {
                                    ((TextView) emptyStateViews.titleView).setText(R.string.nothing_here);
                                    ((TextView) fragment.emptyStateViews.subtitleView).setText(R.string.try_choosing_a_longer_time_period);
                                }
                            } else if (emptyStateViews != null) {
                                ((TextView) emptyStateViews.titleView).setText(R.string.nothing_here);
                                ((TextView) fragment.emptyStateViews.subtitleView).setText(R.string.tap_to_refresh);
                            }
                        }
                        // When the view is not ready or the loader holds nothing yet, the items go
                        // through loadPage with a callback; only a ready view with existing items
                        // is updated directly through showItems.
                        if (!fragment.isViewReady() || pageLoader.getCount() <= 0) {
                            PageLoadCallback pageLoadCallback = new PageLoadCallback(fragment, arrayList);
                            pageLoader.loadPage(arrayList, pageLoadCallback);
                        } else {
                            fragment.showItems(arrayList);
                        }
                        return;
                    }
                }
                // Reached when the result, its value or its data is null; shows the empty state
                // with a refresh hint and then the error view.
                EmptyStateViews emptyStateViews2 = fragment.emptyStateViews;
                if (emptyStateViews2 != null) {
                    ((TextView) emptyStateViews2.titleView).setText(R.string.nothing_here);
                    ((TextView) fragment.emptyStateViews.subtitleView).setText(R.string.tap_to_refresh);
                }
                fragment.showError();
                return;
            default:
                int i4 = TopicsFragment.REQUEST_CODE;
                PageLoader pageLoader2 = fragment.getPageLoader();
                // A missing value, null result or null data list counts as a failed page: log it
                // and set status 4 instead of touching the list.
                if (asyncResult != null && asyncResult.value != null) {
                    List list = (List) asyncResult.data;
                    if (list != null) {
                        AppLog.debug(new Object[0]);
                        boolean hasItems = !list.isEmpty();
                        // Empty pages and pages updateItems rejects both fall through to fetching
                        // the next page, so a run of empty pages keeps loading until one adds
                        // items or no next URI is left.
                        if (!hasItems || !pageLoader2.updateItems(list, true)) {
                            Uri nextPageUri = pageLoader2.getNextPageUri();
                            if (nextPageUri != null) {
                                fragment.loadNextPage(nextPageUri);
                            } else {
                                // With no next page left, status 5 marks the list as ended; the
                                // footer check below treats 5 as the state that shows the footer.
                                pageLoader2.setStatus(5);
                            }
                        }
                        // Guards against an empty page, where get(size - 1) would throw.
                        Identifiable identifiable2 = list.isEmpty() ? null : (Identifiable) list.get(list.size() - 1);
                        if (identifiable2 instanceof InfiniteScrollFooterModel) {
                            boolean footerVisible = ((InfiniteScrollFooterModel) identifiable2).status == 5;
                            fragment.listAdapter.footerVisible = footerVisible;
                            MainActivity mainActivity2 = (MainActivity) fragment.getMainActivity();
                            fragment.updateFooterPadding(((BottomNavigationView) mainActivity2.binding.bottomNav).getHeight(), footerVisible);
                        }
                        return;
                    }
                }
                AppLog.error(new Object[0]);
                pageLoader2.setStatus(4);
                return;
        }
    }
}
