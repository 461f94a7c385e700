/*
 * Builds a list screen around a RecyclerView. onCreateView inflates the layout and checks its
 * views, onViewCreated attaches the subclass's adapter and a cursor loader, and onDestroyView
 * tears the loader down and drops the binding. A VisibilityToggler observes the adapter and
 * switches between the list container and the empty-view container as the data changes. The
 * binding field is shared by every method and is non-null only between view creation and
 * destruction, so getRecyclerView returns null outside that window. Subclasses supply the adapter
 * and the LoaderCallbacks methods.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;

import java.util.Objects;

public abstract class BaseRecyclerFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    public DraftsBinder binding;
    public VisibilityToggler visibilityToggler;

    /**
     * Called from onViewCreated on each view creation; the result is installed on the list before
     * the toggler reads it back.
     */
    public abstract DraftsAdapter createAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up in turn while i tracks the ID being checked, so a
        // failed lookup leaves i at that view's ID; for example, a missing list leaves i at
        // R.id.list.
        View inflate = inflater.inflate(R.layout.drafts_list_fragment, container, false);
        int i = R.id.empty_text;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(inflate, R.id.empty_text);
        if (emptyText != null) {
            i = R.id.empty_view_container;
            FrameLayout emptyViewContainer = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.empty_view_container);
            if (emptyViewContainer != null) {
                i = R.id.list;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list);
                if (list != null) {
                    i = R.id.listContainer;
                    FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.listContainer);
                    if (listContainer != null) {
                        i = R.id.recycler_view_progress;
                        View recyclerViewProgress = ViewBindings.findChildViewById(inflate, R.id.recycler_view_progress);
                        if (recyclerViewProgress != null) {
                            LinearLayout recyclerLoadingProgressbar = (LinearLayout) recyclerViewProgress;
                            FrameLayout frameLayout2 = (FrameLayout) inflate;
                            this.binding = new DraftsBinder(frameLayout2, emptyText, emptyViewContainer, list, listContainer, 2);
                            requireContext();
                            list.setLayoutManager(new LinearLayoutManager(requireContext()));
                            ((RecyclerView) this.binding.list).addItemDecoration(new DividerItemDecoration(requireContext(), 1));
                            RecyclerView listView = (RecyclerView) this.binding.list;
                            ScrollListener scrollListener = new ScrollListener();
                            listView.addOnScrollListener(scrollListener);
                            // Insets are forwarded to the scroll listener and returned unconsumed.
                            ViewCompat.setOnApplyWindowInsetsListener(listView, (v, insets) -> {
                                scrollListener.applyInsets(v, insets);
                                return insets;
                            });
                            return (FrameLayout) this.binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when a required child was not found; i then holds that child's ID for the
        // message.
        ErrorLog.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The loader is destroyed before the superclass teardown and before binding is cleared.
        destroyLoader();
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View itemView, Bundle savedInstanceState) {
        ((RecyclerView) this.binding.list).setAdapter(createAdapter());
        initLoader();
        RecyclerView rv = getRecyclerView();
        Objects.requireNonNull(rv);
        RecyclerView.Adapter adapter = rv.getAdapter();
        Objects.requireNonNull(adapter);
        RecyclerView.Adapter recyclerAdapter = adapter;
        // A PageLoader adapter goes into the toggler's paging slot and any other adapter into the
        // plain-adapter slot; both cases get the same list and empty containers.
        boolean isPageLoader = recyclerAdapter instanceof PageLoader;
        DraftsBinder draftsBinder = this.binding;
        if (isPageLoader) {
            PageLoader pageLoader = (PageLoader) recyclerAdapter;
            this.visibilityToggler = new VisibilityToggler(pageLoader, null, draftsBinder == null ? null : (FrameLayout) draftsBinder.listContainer, draftsBinder == null ? null : (FrameLayout) draftsBinder.emptyViewContainer);
        } else {
            this.visibilityToggler = new VisibilityToggler(null, recyclerAdapter, draftsBinder == null ? null : (FrameLayout) draftsBinder.listContainer, draftsBinder == null ? null : (FrameLayout) draftsBinder.emptyViewContainer);
        }
        VisibilityToggler toggler = this.visibilityToggler;
        // Registering the toggler as a data observer lets later adapter changes reach it, and
        // refreshViews sets the initial state from the current item count, which may be zero.
        adapter.registerAdapterDataObserver(toggler);
        this.visibilityToggler.refreshViews();
        ((TextView) this.binding.emptyText).setText(R.string.no_saved_drafts);
    }

    public final RecyclerView getRecyclerView() {
        DraftsBinder draftsBinder = this.binding;
        if (draftsBinder != null) {
            return (RecyclerView) draftsBinder.list;
        }
        return null;
    }

    public void destroyLoader() {
        LoaderManager.getInstance(this).destroyLoader(0);
    }

    /**
     * Uses loader ID 0, the same ID that destroyLoader removes; if a loader with that ID already
     * exists, LoaderManager reuses it instead of creating a new one.
     */
    public void initLoader() {
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }
}
