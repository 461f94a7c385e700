/*
 * Interface extending BaseChannel that declares cancel, awaitValue, attach and iterator, and
 * exposes ChannelDefaults.INSTANCE as DEFAULT.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface xx extends BaseChannel {

    ChannelDefaults DEFAULT = ChannelDefaults.INSTANCE;

    void cancel(CancellationException cause);

    Object awaitValue();

    Object attach(ContinuationHandle continuation);

    ValueIterator iterator();
}
