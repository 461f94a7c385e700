package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The lists' item animator.
 */
public final class StatusHelper extends DefaultItemAnimator {
}
