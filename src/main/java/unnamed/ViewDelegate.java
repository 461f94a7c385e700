/*
 * A shared singleton that passes a view on to ViewHelper.apply.
 */
package unnamed;

import android.view.View;

public final class ViewDelegate {
    public static final ViewDelegate INSTANCE = new ViewDelegate();

    public final void apply(View view) {
        ViewHelper.apply(view);
    }
}
