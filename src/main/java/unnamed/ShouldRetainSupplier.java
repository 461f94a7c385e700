/*
 * Answers true while the host fragment reports it is scrolled past its header, asking it anew on
 * each call.
 */
package unnamed;

import java.util.function.BooleanSupplier;

public final class ShouldRetainSupplier implements BooleanSupplier {
    public final TopicCommentsFragment host;

    public ShouldRetainSupplier(TopicCommentsFragment host) {
        this.host = host;
    }

    public final boolean getAsBoolean() {
        int flags = TopicCommentsFragment.NO_FLAGS;
        return this.host.isScrolledPastHeader();
    }
}
