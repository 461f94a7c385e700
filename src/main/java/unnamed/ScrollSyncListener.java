package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Scroll listener with two modes.
 * <p>
 * Mode 0 holds a weak reference to a view (and optionally to a drawer) and reveals the view while scrolling,
 * unless a drawer is referenced that does not allow it.
 * <p>
 * Mode 1 keeps a calendar fragment's current item and title in sync with the position of its list.
 */
public final class ScrollSyncListener extends RecyclerView.OnScrollListener {
    /**
     * 0 reveals a weakly held view while scrolling; 1 syncs a calendar fragment with its list.
     * Fixed per constructor, it decides how view and target are cast.
     */
    public final int mode;
    public final Object view;
    /**
     * In mode 0 this is an optional WeakReference to a DrawerLayout and may stay null; in mode 1
     * it is the CalendarFragment.
     */
    public Object target;

    public ScrollSyncListener(View controlsView) {
        mode = 0;
        this.view = new WeakReference<>(controlsView);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      switch (this.mode) {
        case 0: {
          // The view is held weakly so the listener never keeps it alive; if it has been
          // collected, the scroll is ignored.
          View controlsView = (View) ((WeakReference) this.view).get();
          if (controlsView != null) {
            WeakReference<DrawerLayout> drawerLayoutRef =
                (WeakReference<DrawerLayout>) this.target;
            DrawerLayout drawerLayout = drawerLayoutRef != null ? drawerLayoutRef.get() : null;
            // With no drawer referenced, or one that is not open, the view is revealed on every
            // scroll callback.
            if (drawerLayout == null || !drawerLayout.isOpen()) {
              ViewVisibility.show(controlsView, true);
            }
          }
          return;
        }
        default: {
          com.google.android.material.datepicker.e dayViewAdapter =
                  (com.google.android.material.datepicker.e) this.view;
          CalendarFragment calFrag = (CalendarFragment) this.target;
          RecyclerView recycler = calFrag.recyclerView;
          int position;
          // The sign of dx picks which end of the visible range is read: the first visible item
          // when scrolling with dx below zero, the last one otherwise.
          if (dx < 0) {
            position =
                    ((LinearLayoutManager) recycler.getLayoutManager())
                            .findFirstVisibleItemPosition();
          } else {
            position =
                    ((LinearLayoutManager) recycler.getLayoutManager())
                            .findLastVisibleItemPosition();
          }
          // With a snap helper the current item is committed only when scrolling settles; without
          // one it follows every scroll.
          if (calFrag.snapHelper == null) {
            calFrag.currentItem = dayViewAdapter.v(position);
          }
          calFrag.titleView.setText(dayViewAdapter.v(position).c());
          calFrag.onPositionSelected(position);
        }
      }
    }

    public ScrollSyncListener(CalendarFragment calFrag, com.google.android.material.datepicker.e dayViewAdapter) {
        mode = 1;
        this.target = calFrag;
        this.view = dayViewAdapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      switch (this.mode) {
        case 1: {
          com.google.android.material.datepicker.e dayViewAdapter =
                  (com.google.android.material.datepicker.e) this.view;
          CalendarFragment calFrag =
                  (CalendarFragment) this.target;
          // State 0 is RecyclerView's idle state, so this runs only after a snapping scroll has
          // come to rest.
          if (newState == 0 && calFrag.snapHelper != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) calFrag.recyclerView.getLayoutManager();

            // Horizontal layouts are checked before vertical ones; if the layout scrolls neither
            // way, no snap view is looked up.
            View snapView =
                    layoutManager.canScrollHorizontally()
                            ? CalendarSnapHelper.findSnapView(layoutManager,
                            calFrag.snapHelper.horizontalHelper(layoutManager))
                            : layoutManager.canScrollVertically()
                            ? CalendarSnapHelper.findSnapView(layoutManager,
                            calFrag.snapHelper.verticalHelper(layoutManager))
                            : null;
            if (snapView != null) {
              int position = calFrag.recyclerView.getChildAdapterPosition(snapView);

              // A position of -1 means the snap view has no adapter position, so the selection is
              // left as it was.
              if (position != -1) {
                calFrag.currentItem =
                        dayViewAdapter.v(position);
                calFrag.titleView.setText(dayViewAdapter.v(position).c());
                calFrag.onPositionSelected(position);
              }
            }
            // Navigation is refreshed on every idle event, even when no snap view or position was
            // found.
            calFrag.updateNavigation();
          }
        }
      }
    }
}
