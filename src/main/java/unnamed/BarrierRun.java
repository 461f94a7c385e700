/*
 * Wires a barrier into the layout dependency graph and resolves its position from the widgets it
 * references. addDependencies links the barrier's start node to one edge of each referenced
 * widget, skipping widgets with visibility 8 unless the barrier allows them. It also makes the
 * barrier's own run nodes depend on that start node. applyBarrierSize then resolves the start node
 * to the smallest or largest referenced edge plus the margin, and updateDimension copies the
 * result into the widget's x or y.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierRun extends LayoutRun {

    public BarrierRun(LayoutWidget widgetRun) {
        super(widgetRun);
    }

    @Override
    public void addDependencies() {
        LayoutWidget widget = this.widget;

        if (widget instanceof BarrierWidget) {
            LayoutNode dependencyNode = this.start;
            dependencyNode.delegated = true;

            BarrierWidget barrier = (BarrierWidget) widget;
            int barrierType = barrier.barrierType;
            boolean allowsGoneWidget = barrier.allowsGoneWidgets;
            int count = 0;
            // barrierType picks the edge followed and the node type: 0 follows horizontal starts
            // (type 4, handled after this block), 1 horizontal ends (5), 2 vertical starts (6) and
            // 3 vertical ends (7). Any other value links nothing.
            if (barrierType != 0) {
                if (barrierType == 1) {
                    dependencyNode.type = 5;

                    for (; count < barrier.widgetCount; ++count) {
                        LayoutWidget dependencyWidget = barrier.widgets[count];
                        if (allowsGoneWidget || dependencyWidget.visibility != 8) {
                            LayoutNode targetNode = dependencyWidget.horizontalRun.end;
                            // Each link is recorded on both nodes: the widget edge lists the
                            // barrier node as a dependent, and the barrier node lists the edge as
                            // a target, which applyBarrierSize reads.
                            targetNode.dependents.add(dependencyNode);
                            dependencyNode.targets.add(targetNode);
                        }
                    }

                    addTarget(this.widget.horizontalRun.start);
                    addTarget(this.widget.horizontalRun.end);
                    return;
                } else if (barrierType == 2) {
                    dependencyNode.type = 6;

                    for (; count < barrier.widgetCount; ++count) {
                        LayoutWidget dependencyWidget = barrier.widgets[count];
                        if (allowsGoneWidget || dependencyWidget.visibility != 8) {
                            LayoutNode targetNode = dependencyWidget.verticalRun.start;
                            targetNode.dependents.add(dependencyNode);
                            dependencyNode.targets.add(targetNode);
                        }
                    }

                    addTarget(this.widget.verticalRun.start);
                    addTarget(this.widget.verticalRun.end);
                    return;
                } else if (barrierType == 3) {
                    dependencyNode.type = 7;

                    for (; count < barrier.widgetCount; ++count) {
                        LayoutWidget dependencyWidget = barrier.widgets[count];
                        if (allowsGoneWidget || dependencyWidget.visibility != 8) {
                            LayoutNode targetNode = dependencyWidget.verticalRun.end;
                            targetNode.dependents.add(dependencyNode);
                            dependencyNode.targets.add(targetNode);
                        }
                    }

                    addTarget(this.widget.verticalRun.start);
                    addTarget(this.widget.verticalRun.end);
                    return;
                } else {
                    return;
                }
            }

            dependencyNode.type = 4;

            for (; count < barrier.widgetCount; ++count) {
                LayoutWidget dependencyWidget = barrier.widgets[count];
                if (allowsGoneWidget || dependencyWidget.visibility != 8) {
                    LayoutNode targetNode = dependencyWidget.horizontalRun.start;
                    targetNode.dependents.add(dependencyNode);
                    dependencyNode.targets.add(targetNode);
                }
            }

            addTarget(this.widget.horizontalRun.start);
            addTarget(this.widget.horizontalRun.end);
        }
    }

    /**
     * This is the reverse of the links above: the given node becomes a dependent of this run's
     * start node, so it depends on the barrier value.
     */
    public void addTarget(LayoutNode targetNode) {
        LayoutNode dependencyNode = this.start;
        dependencyNode.dependents.add(targetNode);
        targetNode.targets.add(dependencyNode);
    }

    @Override
    public void clearRun() {
        // Only the start node is used by this run, so only it is cleared.
        this.group = null;
        this.start.clear();
    }

    @Override
    public void applyBarrierSize(RunDependency destination) {
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int barrierType = barrier.barrierType;
        LayoutNode dependencyNode = this.start;
        ArrayList<LayoutNode> dependencies = dependencyNode.targets;

        // minOffset starts at -1 as an unset marker, so the first value always replaces it. With
        // no targets, the barrier resolves to margin - 1 for types 0 and 2, or to margin for the
        // others.
        int maxOffset = 0;
        int minOffset = -1;

        for (Object objectDependency : dependencies) {
            int dependencyOffset = ((LayoutNode) objectDependency).value;
            if (minOffset == -1 || dependencyOffset < minOffset) {
                minOffset = dependencyOffset;
            }

            if (maxOffset < dependencyOffset) {
                maxOffset = dependencyOffset;
            }
        }

        // Types 0 and 2 take the minimum and other types the maximum. Example: edges 10, 40 and 25
        // with margin 8 resolve to 18 for type 0 and to 48 for type 1.
        if (barrierType != 0 && barrierType != 2) {
            dependencyNode.resolve(barrier.margin + maxOffset);
        } else {
            dependencyNode.resolve(minOffset + barrier.margin);
        }
    }

    @Override
    public boolean shouldResolve() {
        return false;
    }

    @Override
    public void updateDimension() {
        LayoutWidget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            int barrierType = ((BarrierWidget) widget).barrierType;
            LayoutNode dependencyNode = this.start;
            // Types 0 and 1 follow horizontal edges, so the value is an x; every other type sets
            // y.
            if (barrierType == 0 || barrierType == 1) {
                widget.x = dependencyNode.value;
            } else {
                widget.y = dependencyNode.value;
            }
        }
    }
}
