/*
 * Slot entry that pairs a key and item list with two composables, exposing them as a two-element
 * slot list and a content lambda. Both derived values are built once in the constructor and
 * returned unchanged by the getters.
 */
package unnamed;

import java.util.List;

public final class KeyedContentEntry
        implements SlotEntry
{
    public final Object key;
    public final List items;
    public final Composable first;
    public final Composable second;
    public final List slots;
    public final ComposableLambda content;

    public KeyedContentEntry(Object key, List items, Composable first, Composable second)
    {
        this.key = key;
        this.items = items;
        this.first = first;
        this.second = second;

        // Slot order is fixed: first, then second.
        this.slots = ListFactory.listOf(new Composable[] { first, second });
        // The inner lambda receives this entry, so the content can reach its fields; the wrapper
        // is created once and reused by every getContent call.
        ComposeLambda lambda = new ComposeLambda(0, this);
        this.content = new ComposableLambda(23545953, true, lambda);
    }

    @Override
    public final List getSlots()
    {
        return slots;
    }

    @Override
    public final List getItems()
    {
        return items;
    }

    @Override
    public final ComposableLambda getContent()
    {
        return content;
    }

    @Override
    public final Object getKey()
    {
        return key;
    }
}
