/*
 * Applies asynchronous topic-list results, each delivered as a Pair of a response and its items,
 * to a TopicsFragment. The callbackType set in the constructor picks one of two branches. With 0
 * the result is handled as a fresh page: the response's sort is copied into the fragment's sort
 * and header, a search-query header may be prepended, footer visibility, scroll padding and
 * empty-state text are set, and the list is submitted. Any other value treats the result as a
 * following page: the items are merged into the adapter, and when nothing is merged the next page
 * is requested or the footer state is changed.
 */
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

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

public final class TopicsResultHandler implements Observer<Object> {
    public final int callbackType;
    public final TopicsFragment fragment;

    public TopicsResultHandler(TopicsFragment topicsFragment, int i) {
        this.callbackType = i;
        this.fragment = topicsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean handleInfiniteScrollFooterVisibility;
        int i = this.callbackType;
        TopicsFragment fragment = this.fragment;
        // The unchecked cast throws ClassCastException for a non-Pair value, while a null passes
        // and falls through to the fallback code of either branch.
        Pair asyncResult = (Pair) obj;
        // 0: a freshly loaded page of topics; otherwise: a following page appended to the list
        switch (i) {
            case 0:
                BaseRecyclerAdapter pageLoader = fragment.getAdapter2();
                if (asyncResult != null) {
                    Collection items = (Collection) asyncResult.getSecond();
                    TopicsResponse topicsResponse = (TopicsResponse) asyncResult.getFirst();
                    if (topicsResponse != null && items != null) {
                        // Copied into a fresh ArrayList so a header can be inserted at index 0
                        // without changing the collection held by the result.
                        List arrayList = new ArrayList(items);
                        LogWriter.debug(new Object[0]);
                        TopicsSort responseSort = topicsResponse.sort;
                        TopicsSort currentSort = fragment.sort;
                        // getClass() has no effect except throwing NullPointerException if
                        // fragment.sort is null, before any of its fields are written.
                        currentSort.getClass();
                        // Only order, period and scope are copied into the fragment's sort; the
                        // header's copy below also takes isDefault.
                        currentSort.order = responseSort.order;
                        currentSort.period = responseSort.period;
                        currentSort.scope = responseSort.scope;
                        TopicsSortHeader topicsSortHeader = fragment.sortHeader;
                        if (topicsSortHeader != null) {
                            TopicsSort topicsSort = topicsSortHeader.sortSelection;
                            // The header is refreshed only when its selection differs from the
                            // response's sort, so an unchanged sort does not redraw it.
                            if (!topicsSort.equals(responseSort)) {
                                topicsSort.order = responseSort.order;
                                topicsSort.period = responseSort.period;
                                topicsSort.scope = responseSort.scope;
                                topicsSort.isDefault = responseSort.isDefault;
                                topicsSortHeader.refreshHeader();
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            Uri uri = fragment.topicsUri;
                            // The query is read only for search Uris; a missing or empty q adds no
                            // header.
                            String queryParameter = UriUtils.isSearchUri(uri) ? uri.getQueryParameter("q") : null;
                            if (!TextUtils.isEmpty(queryParameter)) {
                                SearchQueryHeader searchQueryHeader = new SearchQueryHeader();
                                searchQueryHeader.query = queryParameter;
                                searchQueryHeader.groupName = fragment.groupName;
                                arrayList.add(0, searchQueryHeader);
                            }
                            // The last element is still checked after the header insert, because
                            // the list is non-empty here. For example, [t1, t2, footer] becomes
                            // [header, t1, t2, footer] and the last element is still the footer.
                            Identifiable identifiable = (Identifiable) arrayList.get(arrayList.size() - 1);
                            if (identifiable instanceof InfiniteScrollFooterModel) {
                                // A displayMode of 5 marks the footer visible. Both the sort
                                // adapter and the scroll padding, which uses the bottom navigation
                                // height, follow that flag.
                                handleInfiniteScrollFooterVisibility = ((InfiniteScrollFooterModel) identifiable).displayMode == 5;
                                fragment.getSortAdapter().footerVisible = handleInfiniteScrollFooterVisibility;
                                MainActivity mainActivity = (MainActivity) fragment.requireActivity();
                                fragment.setScrollPadding(((BottomNavigationView) mainActivity.binding.bottomNavigation).getHeight(), handleInfiniteScrollFooterVisibility);
                            }
                        } else {
                            // For an empty page, the subtitle suggests a longer period unless the
                            // period is already "all", where it says tap to refresh instead.
                            boolean equals = "all".equals(responseSort.period);
                            EmptyStateViews emptyStateViews = fragment.views;
                            if (!equals) {
                                if (emptyStateViews != null) {
                                    ((TextView) emptyStateViews.emptyTextTitle).setText(R.string.nothing_here);
                                    ((TextView) fragment.views.emptyTextSubtitle).setText(R.string.try_choosing_a_longer_time_period);
                                }
                            } else if (emptyStateViews != null) {
                                ((TextView) emptyStateViews.emptyTextTitle).setText(R.string.nothing_here);
                                ((TextView) fragment.views.emptyTextSubtitle).setText(R.string.tap_to_refresh);
                            }
                        }
                        // The list is submitted with a PageLoadCallback when it is not yet shown
                        // or the adapter holds no items; otherwise scrollToFirstItemThen receives
                        // it.
                        if (!fragment.listShown || pageLoader.getItemCount() <= 0) {
                            PageLoadCallback pageLoadCallback = new PageLoadCallback(fragment, arrayList);
                            pageLoader.submitItems((ArrayList) arrayList, pageLoadCallback);
                        } else {
                            fragment.scrollToFirstItemThen((ArrayList) arrayList);
                        }
                        return;
                    }
                }
                // Reached when the result, its response or its items are null; the list is shown
                // anyway with the refresh hint.
                EmptyStateViews emptyStateViews2 = fragment.views;
                if (emptyStateViews2 != null) {
                    ((TextView) emptyStateViews2.emptyTextTitle).setText(R.string.nothing_here);
                    ((TextView) fragment.views.emptyTextSubtitle).setText(R.string.tap_to_refresh);
                }
                fragment.showList();
                return;
            default:
                BaseRecyclerAdapter pageLoader2 = fragment.getAdapter2();
                // A following page needs both a non-null response and a non-null item list;
                // otherwise it drops to the warning below.
                if (asyncResult != null && asyncResult.getFirst() != null) {
                    List list = (List) asyncResult.getSecond();
                    if (list != null) {
                        LogWriter.debug(new Object[0]);
                        boolean hasItems = !list.isEmpty();
                        // Because of the short-circuit, updateItems runs only for a non-empty
                        // list. An empty list, or a false return, leads to loading the footer's
                        // next-page Uri when one exists.
                        if (!hasItems || !pageLoader2.updateItems(list, true)) {
                            Uri nextPageUri = pageLoader2.getFooterUri();
                            if (nextPageUri != null) {
                                fragment.loadTopicsPage(nextPageUri);
                            } else {
                                // With no next-page Uri left, the footer is set to state 5.
                                pageLoader2.setFooterState(5);
                            }
                        }
                        // An empty list gives null, which fails the instanceof test, so footer
                        // visibility and padding stay as they were.
                        Identifiable identifiable2 = list.isEmpty() ? null : (Identifiable) list.get(list.size() - 1);
                        if (identifiable2 instanceof InfiniteScrollFooterModel) {
                            boolean footerVisible = ((InfiniteScrollFooterModel) identifiable2).displayMode == 5;
                            fragment.getSortAdapter().footerVisible = footerVisible;
                            MainActivity mainActivity2 = (MainActivity) fragment.requireActivity();
                            fragment.setScrollPadding(((BottomNavigationView) mainActivity2.binding.bottomNavigation).getHeight(), footerVisible);
                        }
                        return;
                    }
                }
                LogWriter.warn(new Object[0]);
                // A missing result or item list sets the footer to state 4 after logging a
                // warning.
                pageLoader2.setFooterState(4);
                return;
        }
    }
}
