/*
 * Holds the find bar and its five child views, cast to their widget types. bind looks each child
 * up once by id and throws if any is absent, so later code can use the fields without null checks.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.comments.find.FindCommentBar;

/**
 * The views of R.layout.find_comment_bar.
 */
public final class FindBarViews {
    public final FindCommentBar findBar;
    public final EditText input;
    public final TextView counter;
    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final ImageButton closeButton;

    public FindBarViews(FindCommentBar findBar, EditText input, TextView counter, ImageButton previousButton,
            ImageButton nextButton, ImageButton closeButton) {
        this.findBar = findBar;
        this.input = input;
        this.counter = counter;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
    }

    public static FindBarViews bind(View view) {
        // The order of these ids fixes the indexes in the constructor call below: 0 input, 1
        // counter, 2 previous, 3 next, 4 close.
        int[] ids = {R.id.find_input, R.id.find_counter, R.id.find_previous, R.id.find_next, R.id.find_close};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message gives the missing id's resource name, so the failure points at the
                // layout entry rather than a raw number.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root view itself must be a FindCommentBar; any other root throws ClassCastException
        // here.
        return new FindBarViews((FindCommentBar) view, (EditText) views[0], (TextView) views[1],
                (ImageButton) views[2], (ImageButton) views[3], (ImageButton) views[4]);
    }
}
