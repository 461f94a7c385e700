/*
 * Value source that scans binding.items and returns the largest float it finds, as a Float. Kind 0
 * compares each entry's source value and any other kind the source's secondary value. An empty
 * list yields 0.0, and on ties the first maximal entry is kept, because only a strictly greater
 * value replaces it.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxValueSelector implements ValueSource2 {
    public final int kind;

    public final TopicVoteBinding source;

    public MaxValueSelector(TopicVoteBinding sourceBinder, int kind) {
        this.kind = kind;
        this.source = sourceBinder;
    }

    @Override
    public final Object maxValue() {
        int i = this.kind;
        // best stays null only for an empty list, which leads to the 0.0 result.
        Object best = null;
        TopicVoteBinding binding = this.source;
        switch (i) {
            case 0:
                ArrayList arrayList = (ArrayList) binding.items;
                if (!arrayList.isEmpty()) {
                    best = arrayList.get(0);
                    // The first entry seeds the running maximum; the loop then visits indices 1
                    // through size - 1 inclusive and is skipped for a one-element list.
                    float c = ((ValueEntry) best).source.floatValue();
                    int size = arrayList.size() - 1;
                    if (1 <= size) {
                        int i2 = 1;
                        while (true) {
                            Object obj = arrayList.get(i2);
                            float c2 = ((ValueEntry) obj).source.floatValue();
                            // Float.compare ranks NaN above every other value and -0.0 below 0.0,
                            // so a NaN entry wins. For values 2, 5, 5 the entry at index 1 is
                            // chosen.
                            if (Float.compare(c, c2) < 0) {
                                best = obj;
                                c = c2;
                            }
                            if (i2 == size) {
                                break;
                            }
                            i2++;
                        }
                    }
                }
                ValueEntry entry = (ValueEntry) best;
                if (entry != null) {
                    return Float.valueOf(entry.source.floatValue());
                }
                return Float.valueOf(0.0f);
            default:
                // Same scan as kind 0, but on the secondary value.
                ArrayList arrayList2 = (ArrayList) binding.items;
                if (!arrayList2.isEmpty()) {
                    best = arrayList2.get(0);
                    float c3 = ((ValueEntry) best).source.secondary.floatValue();
                    int size2 = arrayList2.size() - 1;
                    if (1 <= size2) {
                        int i3 = 1;
                        while (true) {
                            Object obj2 = arrayList2.get(i3);
                            float c4 = ((ValueEntry) obj2).source.secondary.floatValue();
                            if (Float.compare(c3, c4) < 0) {
                                best = obj2;
                                c3 = c4;
                            }
                            if (i3 == size2) {
                                break;
                            }
                            i3++;
                        }
                    }
                }
                ValueEntry entry2 = (ValueEntry) best;
                if (entry2 != null) {
                    return Float.valueOf(entry2.source.secondary.floatValue());
                }
                return Float.valueOf(0.0f);
        }
    }
}
