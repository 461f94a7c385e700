/*
 * Builds a fixed, unmodifiable set of three RepeatableKey instances at class load. It sorts each
 * key into a CommentBinding's repeatActions or singleActions map according to its repeating flag.
 * A shared KeyLogger is then created from Level.ALL, the key set and a DismissEvent wrapping that
 * binding.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

public final class RepeatingKeyRegistry
        extends ListenerBase
{
    public static final Set KEYS;

    public static final KeyLogger keyLogger;

    public RepeatingKeyRegistry(Object obj)
    {
        super(obj);
    }

    static
    {
        List list = Arrays.asList(
            new RepeatableKey[] { FirstKey.INSTANCE,
                                  SecondKey.INSTANCE,
                                  ThirdKey.INSTANCE }
        );
        // Backed by a HashSet, so the iteration order below is not the order of the array.
        KEYS = Collections.unmodifiableSet(new HashSet(list));

        CommentBinding board = new CommentBinding(3);

        for (
            Iterator iterator = KEYS.iterator();
            iterator.hasNext();
        ) {
            RepeatableKey key = (RepeatableKey)iterator.next();
            HashMap repeatAction = board.repeatActions;
            HashMap singleAction = board.singleActions;

            // A null key is logged and ends the loop, leaving any later keys unsorted.
            if (key == null) {
                ErrorLog.error("key".concat(" must not be null"));
                break;
            }
            if (key.repeating) {
                RepeatAction repeatable =
                    CommentBinding.REPEAT_ACTION;

                if (key.repeating) {
                    // A key is removed from the other map before it is put in this one, so it is
                    // never in both.
                    singleAction.remove(key);
                    repeatAction.put(key, repeatable);
                } else {
                    ErrorLogger.log("key must be repeating");
                    break;
                }
            } else {
                SingleAction single =
                    CommentBinding.SINGLE_ACTION;

                repeatAction.remove(key);
                singleAction.put(key, single);
            }
        }

        DismissEvent event =
            new DismissEvent(board);

        // Created only after the loop, so it sees the binding with its maps already filled.
        keyLogger = new KeyLogger(Level.ALL, KEYS, event);
    }
}
