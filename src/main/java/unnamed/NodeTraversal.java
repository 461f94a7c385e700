/*
 * Computes and applies bit masks of node kinds for modifier nodes. getNodeKinds derives a mask
 * from the interfaces a node's class implements and caches it per class; unionKindsOfChildren and
 * computeModifierKinds build masks for aggregates and elements. dispatchKindChange walks an
 * aggregate's child chain: bits the aggregate declares stay with it, and the remaining bits go to
 * its children. applyKindEffects turns each bit into an invalidation on the owning layout node,
 * the focus tracker or lookahead state. invalidateNodeKinds starts that walk with every bit set.
 */
package unnamed;

public abstract class NodeTraversal {
    /**
     * Class-to-mask cache shared by every call in the process and filled only by getNodeKinds.
     */
    public static final KindCache KIND_CACHE;

    /**
     * A nonzero kinds field on the node wins over both the cache and the instanceof checks.
     */
    public static final int getNodeKinds(ModifierNode modifierNode) {
        int i = modifierNode.kinds;
        if (i != 0) {
            return i;
        }
        Class<?> cls = modifierNode.getClass();
        KindCache kindCache = KIND_CACHE;
        int indexOf = kindCache.indexOf(cls);
        if (indexOf >= 0) {
            return kindCache.values[indexOf];
        }

        // Bit 1 is always set, so a computed mask is never 0; a MeasurePolicyNode adds bit 2,
        // giving 3.
        int i2 =
                modifierNode instanceof MeasurePolicyNode ? 3 : 1;

        if ( modifierNode instanceof DrawNode ) i2 |= 4;

        if ( modifierNode instanceof LayoutAwareNode ) i2 |= 8;

        if ( modifierNode instanceof InputNode ) i2 |= 16;

        if ( modifierNode instanceof EmptyResultSource ) i2 |= 32;

        if ( modifierNode instanceof ParentDataNode ) i2 |= 64;
        // 4194432 is 4194304 | 128, so a SuspendingPointerNode also gets the 128 bit that
        // LayoutModifierNode gives.
        if (modifierNode instanceof SuspendingPointerNode) {
            i2 |= 4194432;
        } else if ( modifierNode instanceof LayoutModifierNode ) {
            i2 |= 128;
        }
        if ( modifierNode instanceof MessageListener ) i2 |= 256;

        if ( modifierNode instanceof ModifierLocalNode ) i2 |= 1024;


        // A FocusNode gets both 2048 and 4096.
        if ( modifierNode instanceof FocusNode ) i2 |= 2048;

        if ( modifierNode instanceof FocusNode ) i2 |= 4096;

        if ( modifierNode instanceof FocusEventNode ) i2 |= 8192;

        if ( modifierNode instanceof RelayoutNode ) i2 |= 16384;

        if ( modifierNode instanceof SemanticsModifierNode ) i2 |= 32768;

        if ( modifierNode instanceof ValueProvider ) i2 |= 262144;

        if ( modifierNode instanceof OnGlobalNode ) i2 |= 524288;

        if ( modifierNode instanceof LookaheadNode ) i2 |= 2097152;

        if ( modifierNode instanceof LazyListNode ) i2 |= 8388608;

        // Caching by class is valid because every check above depends only on the node's class.
        kindCache.put(i2, cls);
        return i2;
    }

    /**
     * True when bit 128 or bit 4194304 is set; for example 4194432 gives true.
     */
    public static final boolean hasResettableKind(int i) {
        return (i & 128) != 0 | (i & 4194304) != 0;
    }

    /**
     * An aggregate contributes its own kinds field, not getNodeKinds, plus the recursive union of
     * every child in its next-linked chain.
     */
    public static final int unionKindsOfChildren(ModifierNode node) {
        if (!(node instanceof AggregateNode)) {
            return getNodeKinds(node);
        }
        AggregateNode aggregateNode = (AggregateNode) node;
        int i2 = aggregateNode.kinds;
        for (ModifierNode child = aggregateNode.child; child != null; child = child.next) {
            i2 |= unionKindsOfChildren(child);
        }
        return i2;
    }

    /**
     * A DrawElement starts at 5 (1 | 4); a DrawElement that is also a ParentDataElement yields 5 |
     * 64 = 69.
     */
    public static final int computeModifierKinds(ModifierElement modifierElement) {
        int i = modifierElement instanceof DrawElement ? 5 : 1;

        if ( modifierElement instanceof SemanticsElement )
        i |= 8;

        if ( modifierElement instanceof ParentDataElement )
        i |= 64;

        return ( modifierElement instanceof OnGlobalNode )
                ? i | 524288 : i;
    }


    /**
     * i is the mask of kinds to act on and i2 is a mode value; nothing runs when i2 is 0 and the
     * node is not attached.
     */
    public static final void applyKindEffects(ModifierNode modifierNode, int i, int i2) {
        if (i2 != 0 || modifierNode.isAttached()) {

            // Bit 2 invalidates measurement; when i2 is 2, the node found by findLayoutNode(node,
            // 2) is invalidated as well.
            if ((i & 2) != 0 && modifierNode instanceof MeasurePolicyNode) {
                LayoutBase.invalidateMeasurement((MeasurePolicyNode) modifierNode);

                if (i2 == 2) {
                    IntentUtils.findLayoutNode(modifierNode, 2).invalidate();
                }
            }
            // The 128 and 4194304 effects are skipped when i2 is 2.
            if ((i & 128) != 0 && i2 != 2) {
                IntentUtils.getLayoutNode(modifierNode).invalidateLayout();
            }
            if ((i & 4194304) != 0 && i2 != 2) {
                IntentUtils.getLayoutNode(modifierNode).setNeedsRemeasure(false);
            }
            // The layout node's count goes up by one when i2 is 1 and down by one when i2 is 2;
            // other values leave it unchanged.
            if ((i & 256) != 0 && (modifierNode instanceof MessageListener)) {
                if (i2 == 1) {
                    LayoutNode layoutNode = IntentUtils.getLayoutNode(modifierNode);
                    layoutNode.setCount(layoutNode.count + 1);

                } else if (i2 == 2) {

                    LayoutNode layoutNode2 = IntentUtils.getLayoutNode(modifierNode);
                    layoutNode2.setCount(layoutNode2.count - 1);
                }

                if (i2 != 2) {
                    LayoutNode layoutNode3 = IntentUtils.getLayoutNode(modifierNode);
                    // Queues a node only if its count is nonzero, it is not laid out or detached,
                    // and it is not already pending.
                    if (layoutNode3.count != 0 && !layoutNode3.isLaidOut() && !layoutNode3.isDetached() && !layoutNode3.focusPending) {

                        SemanticsOwnerHolder owner = (SemanticsOwnerHolder)
                                LayoutNodeOwners.requireOwner(layoutNode3);
                        FocusTargetConfig focusTargetConfig = owner.measureDelegate.relayoutQueue;
                        focusTargetConfig.getClass();
                        if (layoutNode3.count > 0) {
                            ((KeyArray)focusTargetConfig
                                    .entries)
                                    .add(layoutNode3);

                            // Setting focusPending stops a second call from adding the same node
                            // to the queue again.
                            layoutNode3.focusPending = true;
                        }
                        // Runs whenever the condition above holds, even when count is negative and
                        // nothing was queued.
                        owner.setFocus(null);
                    }
                }
            }
            if ((i & 4) != 0 && (modifierNode instanceof DrawNode)) {
                ViewBinder.bind((DrawNode) modifierNode);
            }
            if ((i & 8) != 0 && (modifierNode instanceof LayoutAwareNode)) {
                IntentUtils.getLayoutNode(modifierNode).needsRelayout = true;
            }
            if ((i & 64) != 0 && (modifierNode instanceof ParentDataNode)) {
                NodeMeasureState nodeMeasureState = IntentUtils.getLayoutNode((ParentDataNode) modifierNode).measureState;
                nodeMeasureState.measureObserverState.dirty = true;
                LookaheadContext lookaheadContext = nodeMeasureState.lookaheadContext;
                if (lookaheadContext != null) {
                    lookaheadContext.isDirty = true;
                }
            }
            // With bit 2048 set, this warns, reports and returns, so the 4096 and 2097152 checks
            // below do not run in that call.
            if ((i & 2048) != 0 && (modifierNode instanceof FocusNode)) {

                ModifierElement modifierElement = ((FocusNode)
                        modifierNode).focusProperties;

                DebugLog.warn("applyFocusProperties called on wrong node");

                modifierElement.getClass();

                ErrorLog.report();
                return;
            }

            if ((i & 4096) != 0 && (modifierNode instanceof FocusNode)) {
                FocusNode focusNode = (FocusNode) modifierNode;
                InvalidationTracker invalidation = (InvalidationTracker) (
                        (PickGroupBinding)((SemanticsOwnerHolder)
                                IntentUtils.getOwner(focusNode)).getFocusOwner()
                ).tracker;


                // Set.add returns false for a node already pending, so scheduleInvalidate runs
                // once per newly added node.
                if (invalidation.pendingNodes.add(focusNode)) {
                    invalidation.scheduleInvalidate();
                }
            }

            // The lookahead state is detached only when i2 is 2.
            if ((i & 2097152) != 0 && (modifierNode instanceof LookaheadNode) && i2 == 2) {
                ((LookaheadNode) modifierNode).detachLookahead();
            }
        }
    }

    /**
     * Example: with i = -1 and aggregate kinds 5, the aggregate acts on 5 and each child receives
     * ~5, then applies its own kinds to it.
     */
    public static final void dispatchKindChange(ModifierNode modifierNode, int i, int i2) {

        if ( modifierNode instanceof AggregateNode ) {
            AggregateNode aggregateNode = (AggregateNode) modifierNode;
            int i3 = aggregateNode.kinds;
            applyKindEffects(modifierNode, i & i3, i2);

            modifierNode = aggregateNode.child;
            while (modifierNode != null) {
                 dispatchKindChange(modifierNode, i & ~i3, i2);

                modifierNode = modifierNode.next;
            }
        } else {
            applyKindEffects(modifierNode, i & modifierNode.kinds, i2);
        }
    }

    public static final void invalidateNodeKinds(ModifierNode modifierNode) {

        // Only warns and carries on; with mode 0, applyKindEffects then does nothing for a node
        // that is not attached.
        if ( !modifierNode.attached )
            DebugLog.warn
            ( "autoInvalidateUpdatedNode called on unattached node" );

        // -1 sets every bit, so every kind the node declares is invalidated.
        dispatchKindChange(modifierNode, -1, 0);
    }

    static {
        KindCache emptyCache = KindCaches.EMPTY;
        // Each class load starts with a new, empty cache.
        KIND_CACHE
                = new KindCache();
    }
}
