/*
 * Handler whose variant picks the branch. Variant 0 takes a Boolean and switches an ItemTracker's
 * tracking on or off; every other variant forwards a Throwable to an ErrorSink receiver. Switching
 * tracking off while the tracker has a host launches a ReleaseTask for each occupied map slot and
 * for the current item. The map and current item are then cleared before onTrackingDisabled is
 * called. Both branches return the UnitValue instance.
 */
package unnamed;

public final class ConditionalCloseHandler extends BoundCallableReference implements ValueHandler {
    /**
     * 0 selects the tracking toggle; any other value selects error forwarding.
     */
    public final int variant;

    public ConditionalCloseHandler(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.variant = i4;
    }

    @Override // unnamed.ValueHandler
    public final Object handle(Object obj) {
        int i = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        // The bound receiver, cast to ItemTracker or to ErrorSink depending on the variant.
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ItemTracker tracker = (ItemTracker) obj2;
                SlotMap trackedItems = tracker.trackedItems;
                if (booleanValue) {
                    tracker.onTrackingEnabled();
                } else {
                    if (tracker.host != null) {
                        // Walk the occupied slots of the map, one metadata group of 8 slots at a time
                        Object[] values = trackedItems.values;
                        long[] metadata = trackedItems.metadata;
                        // The last group index is length minus 2, so a one-word metadata array
                        // gives -1 and skips the walk entirely.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // The right side is the 0x80-per-byte mask written as a signed
                                // long. The test fails only when every byte has its top bit set
                                // and its lowest bit clear, and such a group is skipped.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Groups before the last scan 8 slots. For the last group the
                                    // difference is 0, ~0 >>> 31 is 1, and only 7 slots are
                                    // scanned.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A low byte under 128 (top bit clear) marks an occupied
                                        // slot, whose value sits at index group * 8 + slot.
                                        if ((0xffL & word) < 128L) {
                                            TrackedItem item = (TrackedItem) values[(group << 3) + slot];
                                            ClipboardUtils.launch(tracker.getScope(), null, new ReleaseTask(tracker, item, null, 0), 3);
                                        }
                                        word >>= 8;
                                    }
                                    // Only the last group scans fewer than 8 slots, so this ends
                                    // the walk after it.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        TrackedItem current = tracker.currentItem;
                        if (current != null) {
                            ClipboardUtils.launch(tracker.getScope(), null, new ReleaseTask(tracker, current, null, 1), 3);
                        }
                    }
                    // The map is cleared even when host is null; in that case items are dropped
                    // without any release task.
                    trackedItems.clear();
                    tracker.currentItem = null;
                    tracker.onTrackingDisabled();
                }
                return unit;
            default:
                ((ErrorSink) obj2).onError((Throwable) obj);
                return unit;
        }
    }
}
