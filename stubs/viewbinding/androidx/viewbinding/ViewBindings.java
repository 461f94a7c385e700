/*
 * Stand-in for androidx.viewbinding.ViewBindings (the viewbinding AAR is not served by Maven Central):
 * only the member the app calls.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    private ViewBindings() {
    }

    /** Finds the view with the given id among the direct children of rootView, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                @SuppressWarnings("unchecked")
                T view = (T) found;
                return view;
            }
        }
        return null;
    }
}
