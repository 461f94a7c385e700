/*
 * Tracks measure and layout progress for one LayoutNode: its MeasureStage, lookahead flags, and
 * two counters recording whether this node or any node below it is mid-measure or mid-layout. The
 * update methods merge a pair of per-node flags into one unit of a counter. The set methods pass a
 * change to the parent only when a counter crosses zero. measureLookahead runs a pending lookahead
 * measure, setMeasureBlocksOwner raises flags from the owner's stage, and syncDependentState asks
 * the parent to remeasure or relayout when a recorded value needs refreshing.
 */
package unnamed;

public final class NodeMeasureState {
    public boolean layoutRequested;
    public MeasureStage measureStage;
    public LookaheadContext lookaheadContext;
    /**
     * Lookahead counterpart of layoutCountInProgress, driven by lookaheadInProgress and
     * lookaheadLayoutInProgress.
     */
    public int lookaheadMeasuringCount;
    public int lookaheadLayingOutCount;
    /**
     * Together, measuringInProgress and layingOutInProgress add at most one to
     * layoutCountInProgress.
     */
    public boolean measuringInProgress;
    public int measureCountInProgress;
    public boolean lookaheadDirty;
    public boolean lookaheadMeasured;
    public boolean lookaheadLaidOut;
    public boolean measuredInPass;
    public boolean lookaheadInProgress;
    public boolean lookaheadLayoutInProgress;
    public boolean layingOutInProgress;
    /**
     * This node's own busy flags count one, plus one for each child whose own count is non-zero.
     */
    public int layoutCountInProgress;
    public final LayoutNode owner;
    public final MeasureObserverState measureObserverState;

    /**
     * Measures the pending lookahead pass for this node if there is one.
     *
     * @param constraints the lookahead constraints.
     */
    public final void measureLookahead(long constraints) {
        // Does nothing without a lookahead context; otherwise it works on the context's
        // measureState.
        LookaheadContext lookaheadContext = this.lookaheadContext;
        if (lookaheadContext != null) {
            NodeMeasureState measureState = lookaheadContext.measureState;
            // The stage is LookaheadMeasuring only while the measure block runs through
            // observeReads, and it returns to Idle at the end.
            measureState.measureStage = MeasureStage.LookaheadMeasuring;
            LayoutNode node = measureState.owner;
            measureState.lookaheadDirty = false;
            lookaheadContext.measureConstraints = constraints;
            SnapshotReadObserver snapshotObserver =
                    ((ComposeOwnerView) OwnerLookup.requireOwner(node)).getSnapshotObserver();
            MeasureBlock measureBlock = lookaheadContext.measureBlock;
            ReadCallback callback = snapshotObserver.lookaheadMeasureCallback;
            snapshotObserver.stateObserver.observeReads(
                    node,
                    callback,
                    measureBlock
            );
            // After measuring, both lookahead flags are set. The observer state then gets either
            // lookahead measure and layout pending, or plain layout pending, depending on
            // ViewBinder.isLookaheadEnabled.
            measureState.lookaheadMeasured = true;
            measureState.lookaheadLaidOut = true;
            if (ViewBinder.isLookaheadEnabled(node)) {
                measureState.measureObserverState.lookaheadMeasurePending = true;
                measureState.measureObserverState.lookaheadLayoutPending = true;
            } else {
                measureState.measureObserverState.layoutPending = true;
            }

            measureState.measureStage = MeasureStage.Idle;
        }
    }

    public final void setMeasureBlocksOwner() {
        // Uses the stage of the owner's measureState. During LayingOut or LookaheadLayingOut, a
        // pending measure request marks measuring, else laying out; LookaheadLayingOut also marks
        // lookahead measuring when the context has lookaheadPending, else lookahead laying out. It
        // never clears a flag.
        MeasureStage measureStage = this.owner.measureState.measureStage;
        if (measureStage == MeasureStage.LayingOut || measureStage == MeasureStage.LookaheadLayingOut) {
            if (this.measureObserverState.measureRequested) {
                updateMeasuringCount(true);
            } else {
                updateLayingOutCount(true);
            }
        }

        if (measureStage == MeasureStage.LookaheadLayingOut) {
            LookaheadContext lookaheadContext = this.lookaheadContext;
            if (lookaheadContext == null || !lookaheadContext.lookaheadPending) {
                updateLookaheadLayingOutCount(true);
            } else {
                updateLookaheadMeasuringCount(true);
            }
        }
    }

    /**
     * Only a real change of the flag counts, and only while measuringInProgress is false, so the
     * pair acts as one OR flag. Example: measuring on gives +1, laying out on gives no change,
     * measuring off gives no change, laying out off gives -1.
     */
    public final void updateLayingOutCount(boolean layingOutInProgress) {
        if (this.layingOutInProgress != layingOutInProgress) {
            this.layingOutInProgress = layingOutInProgress;
            if (layingOutInProgress && !this.measuringInProgress) {
                setLayoutCountInProgress(this.layoutCountInProgress + 1);
            } else if (!layingOutInProgress && !this.measuringInProgress) {
                setLayoutCountInProgress(this.layoutCountInProgress - 1);
            }
        }
    }

    public final void updateMeasuringCount(boolean measuringInProgress) {
        if (this.measuringInProgress != measuringInProgress) {
            this.measuringInProgress = measuringInProgress;
            if (measuringInProgress && !this.layingOutInProgress) {
                setLayoutCountInProgress(this.layoutCountInProgress + 1);
            } else if (!measuringInProgress && !this.layingOutInProgress) {
                setLayoutCountInProgress(this.layoutCountInProgress - 1);
            }
        }
    }

    /**
     * The parent is adjusted only when this count crosses zero, so each child adds at most one to
     * its parent, and the change climbs only until an ancestor that was already non-zero. Example:
     * a child going 0 to 1 under a parent at 0 makes the parent 1 and bumps the grandparent; the
     * child then going 1 to 2 leaves the parent untouched.
     */
    public final void setLayoutCountInProgress(int newCount) {
        int oldCount = this.layoutCountInProgress;
        this.layoutCountInProgress = newCount;
        if ((oldCount == 0) != (newCount == 0)) {
            LayoutNode parent = this.owner.getParent();
            NodeMeasureState parentState = parent != null ? parent.measureState : null;
            if (parentState != null) {
                if (newCount == 0) {
                    parentState.setLayoutCountInProgress(parentState.layoutCountInProgress - 1);
                } else {
                    parentState.setLayoutCountInProgress(parentState.layoutCountInProgress + 1);
                }
            }
        }
    }

    /**
     * Same rules as the layout counters, applied to the lookahead flag pair and
     * lookaheadLayingOutCount.
     */
    public final void updateLookaheadLayingOutCount(boolean lookaheadLayingOutInProgress) {
        if (this.lookaheadLayoutInProgress != lookaheadLayingOutInProgress) {
            this.lookaheadLayoutInProgress = lookaheadLayingOutInProgress;
            if (lookaheadLayingOutInProgress && !this.lookaheadInProgress) {
                setLookaheadLayingOutCount(this.lookaheadLayingOutCount + 1);
            } else if (!lookaheadLayingOutInProgress && !this.lookaheadInProgress) {
                setLookaheadLayingOutCount(this.lookaheadLayingOutCount - 1);
            }
        }
    }

    public final void updateLookaheadMeasuringCount(boolean lookaheadInProgress) {
        if (this.lookaheadInProgress != lookaheadInProgress) {
            this.lookaheadInProgress = lookaheadInProgress;
            if (lookaheadInProgress && !this.lookaheadLayoutInProgress) {
                setLookaheadLayingOutCount(this.lookaheadLayingOutCount + 1);
            } else if (!lookaheadInProgress && !this.lookaheadLayoutInProgress) {
                setLookaheadLayingOutCount(this.lookaheadLayingOutCount - 1);
            }
        }
    }

    public final void setLookaheadLayingOutCount(int newCount) {
        int oldCount = this.lookaheadLayingOutCount;
        this.lookaheadLayingOutCount = newCount;
        if ((oldCount == 0) != (newCount == 0)) {
            LayoutNode parent = this.owner.getParent();
            NodeMeasureState parentState = parent != null ? parent.measureState : null;
            if (parentState != null) {
                if (newCount == 0) {
                    parentState.setLookaheadLayingOutCount(parentState.lookaheadLayingOutCount - 1);
                } else {
                    parentState.setLookaheadLayingOutCount(parentState.lookaheadLayingOutCount + 1);
                }
            }
        }
    }

    public NodeMeasureState(LayoutNode owner) {
        this.owner = owner;
        this.measureStage = MeasureStage.Idle;
        this.measureObserverState = new MeasureObserverState(this);
    }

    public final void syncDependentState() {
        MeasureObserverState measureObserverState = this.measureObserverState;
        NodeMeasureState state = measureObserverState.state;
        Object lastValue = measureObserverState.lastValue;
        LayoutNode node = this.owner;
        // Runs only when needsUpdate is set and either the recorded or the current value is
        // non-null; it records the current value and asks the parent to remeasure. Example: with
        // both values null, needsUpdate stays set and nothing is requested.
        if ((lastValue != null || state.getInnerState().getValue() != null) && measureObserverState.needsUpdate) {
                measureObserverState.needsUpdate = false;
                measureObserverState.lastValue = state.getInnerState().getValue();
                LayoutNode parent = node.getParent();
                if (parent != null) {
                    LayoutNode.requestRemeasure(parent, false, 7);
                }
        }

        LookaheadContext lookaheadContext = this.lookaheadContext;
        if (lookaheadContext != null) {
                NodeMeasureState measureState = lookaheadContext.measureState;
                // Returns early only when both the recorded lookahead value and the current source
                // value are null; the first block above has already run by then.
                if (lookaheadContext.lastValue == null) {
                    LookaheadInfo lookahead = measureState.getInnerState().getLookahead();
                    if (lookahead.source.getValue() == null) {
                        return;
                    }
                }
                if (lookaheadContext.pendingUpdate) {
                    lookaheadContext.pendingUpdate = false;
                    LookaheadInfo lookahead = measureState.getInnerState().getLookahead();
                    lookaheadContext.lastValue = lookahead.source.getValue();
                    // With lookahead enabled the parent is asked to remeasure; otherwise it is
                    // asked only to relayout.
                    if (ViewBinder.isLookaheadEnabled(node)) {
                        LayoutNode parent = node.getParent();
                        if (parent != null) {
                            LayoutNode.requestRemeasure(parent, false, 7);
                        }
                    } else {
                        LayoutNode parent = node.getParent();
                        if (parent != null) {
                            LayoutNode.requestRelayout(parent, false, 7);
                        }
                    }
                }
        }
    }

    /**
     * Casts the owner's layoutDelegate.target, so any other type there throws ClassCastException.
     */
    public final TabListener getInnerState() {
        return (TabListener) this.owner.layoutDelegate.target;
    }
}
