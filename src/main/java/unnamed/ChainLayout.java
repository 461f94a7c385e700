/*
 * Lays out a group of widgets as constraint chains. layout picks a strategy from wrapMode. In
 * helper modes, helper objects are updated one per line, or only the first one is. In grid mode,
 * column and row reference widgets are chained between the parent's edges and each grid cell is
 * pinned to its column and row. measureChild runs the measure strategy through a shared Measurer
 * and copies the result back to the widget, and resolveWidth and resolveHeight call it when a
 * match-constrained size depends on the parent. invalidate flags the children for layout, and
 * layout clears dirty when it ends.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainLayout extends WidgetGroup {
    public ArrayList helpers;
    public Measurer measurer;
    public MeasureStrategy strategy;
    public boolean dirty;
    public int startMargin, endMargin;
    public int horizontalPadding, verticalPadding, wrapPadding;
    public int topPadding, bottomPadding;
    public int leftPadding, rightPadding;
    public int firstHorizontalMargin, firstVerticalMargin;
    public float horizontalWeight, verticalWeight;

    public int horizontalChainStyle, verticalChainStyle;
    public int gridCount;
    public Widget[] grid;
    public Widget[] columnWidgets, rowWidgets;
    public int[] chainSizes;
    public float verticalRatio, horizontalRatio;
    public float verticalSpread, horizontalSpread;
    public int verticalBias, horizontalBias;
    public int horizontalGap, verticalGap;
    public int maxWidth;
    public int orientation;
    public int wrapCount;
    public int wrapMode;

    @Override
    public final void invalidate() {
        for (int i = 0; i < this.widgetCount; i++) {
            Widget widget = this.widgets[i];
            if (widget != null) {
                widget.needsLayout = true;
            }
        }
    }

    @Override
    public final void layout(LayoutPass pass, boolean clipHint) {
        ArrayList helpers = this.helpers;
        // The base pass runs before the wrap handling. rtl is read from the root, which must be a
        // RootWidget when present; without a root the layout is left-to-right.
        super.layout(pass, clipHint);
        boolean rtl;
        Widget root = this.root;

        if (root != null && ((RootWidget) root).rtl) {
            rtl = true;
        } else {
            rtl = false;
        }

        switch (this.wrapMode) {
            case 0:
                // Mode 0 updates only the first helper and treats it as the last line; with no
                // helpers nothing happens.
                if (helpers.size() > 0) {
                    ((Helper) helpers.get(0)).update(0, rtl, true);
                }
                break;
            case 1: {
                int count = helpers.size();
                // Each helper gets its index and a flag that is true only for the final one, so
                // three helpers receive (0,false), (1,false) and (2,true). Mode 3 below does the
                // same.
                for (int rowIndex = 0; rowIndex < count; ++rowIndex) {
                    ((Helper) helpers.get(rowIndex)).update(rowIndex, rtl, rowIndex == count - 1);
                }
                break;
            }
            case 2:
                // Grid mode needs the chain sizes and both reference arrays. If any of them is
                // null the mode does nothing and only dirty is cleared.
                if (this.chainSizes == null || this.columnWidgets == null || this.rowWidgets == null) {
                    break;
                }

                // Resets the first gridCount cells before any new connection is made, so grid must
                // hold at least that many entries.
                for (int i = 0; i < this.gridCount; ++i) {
                    this.grid[i].reset();
                }

                int[] sizes = this.chainSizes;
                // chainSizes holds the column count first and the row count second.
                int columnCount = sizes[0];
                int rowCount = sizes[1];
                float bias = this.horizontalWeight;
                Widget previous = null;

                for (int column = 0; column < columnCount; ++column) {
                    int columnIndex;
                    // In right-to-left layouts the columns are visited from last to first, and the
                    // bias becomes 1 minus horizontalWeight, so a weight of 0.3 turns into 0.7.
                    // column then counts placement order, so the widget attached to the left edge
                    // is the last entry of columnWidgets.
                    if (rtl) {
                        columnIndex = columnCount - column - 1;
                        bias = 1.0f - this.horizontalWeight;
                    } else {
                        columnIndex = column;
                    }

                    Widget columnWidget = this.columnWidgets[columnIndex];
                    if (columnWidget != null) {
                        Anchor startAnchor = columnWidget.leftAnchor;
                        // Widgets whose visibility is 8 are skipped entirely and never become
                        // previous, so the chain links across them.
                        if (columnWidget.visibility != 8) {
                            // The widget at placement position 0 anchors to the parent's left edge
                            // with startMargin and carries the chain style and bias. The last one
                            // anchors to the right edge with endMargin.
                            if (column == 0) {
                                columnWidget.connect(startAnchor, this.leftAnchor, this.startMargin);
                                columnWidget.horizontalChainStyle = this.firstHorizontalMargin;
                                columnWidget.horizontalBiasPercent = bias;
                            }

                            if (column == columnCount - 1) {
                                columnWidget.connect(columnWidget.rightAnchor, this.rightAnchor, this.endMargin);
                            }

                            // Neighbours are linked both ways. This widget's start connects to the
                            // previous widget's end with a gap of horizontalChainStyle, and the
                            // previous end connects back to this start with 0; together these
                            // links form the chain.
                            if (column > 0 && previous != null) {
                                Anchor previousEnd = previous.rightAnchor;
                                columnWidget.connect(startAnchor, previousEnd, this.horizontalChainStyle);
                                previous.connect(previousEnd, startAnchor, 0);
                            }
                            previous = columnWidget;
                        }
                    }
                }

                // Rows are chained top to bottom in the same way, using topPadding, bottomPadding,
                // verticalChainStyle and verticalWeight. Their order is never reversed for rtl.
                for (int row = 0; row < rowCount; ++row) {
                    Widget rowWidget = this.rowWidgets[row];
                    if (rowWidget != null) {
                        Anchor rowTop = rowWidget.topAnchor;
                        if (rowWidget.visibility != 8) {
                            if (row == 0) {
                                rowWidget.connect(rowTop, this.topAnchor, this.topPadding);
                                rowWidget.verticalChainStyle = this.firstVerticalMargin;
                                rowWidget.verticalBiasPercent = this.verticalWeight;
                            }

                            if (row == rowCount - 1) {
                                rowWidget.connect(rowWidget.bottomAnchor, this.bottomAnchor, this.bottomPadding);
                            }

                            if (row > 0 && previous != null) {
                                Anchor previousBottom = previous.bottomAnchor;
                                rowWidget.connect(rowTop, previousBottom, this.verticalChainStyle);
                                previous.connect(previousBottom, rowTop, 0);
                            }
                            previous = rowWidget;
                        }
                    }
                }

                for (int column = 0; column < columnCount; ++column) {
                    for (int row = 0; row < rowCount; ++row) {
                        // Cells are indexed row-major by default and column-major when orientation
                        // is 1. With 3 columns and 2 rows, row 1 column 0 is cell 3 row-major but
                        // cell 1 column-major. Indices past the grid's length are skipped.
                        int cellIndex = row * columnCount + column;
                        if (this.orientation == 1) {
                            cellIndex = column * rowCount + row;
                        }

                        Widget[] grid = this.grid;
                        if (cellIndex < grid.length) {
                            Widget cell = grid[cellIndex];
                            if (cell != null && cell.visibility != 8) {
                                Widget columnWidget = this.columnWidgets[column];
                                Widget rowWidget = this.rowWidgets[row];

                                // A cell that is itself the column or row reference widget is not
                                // connected to itself. Other visible cells take the column's left
                                // and right anchors and the row's top and bottom anchors, with no
                                // margin.
                                if (cell != columnWidget) {
                                    cell.connect(cell.leftAnchor, columnWidget.leftAnchor, 0);
                                    cell.connect(cell.rightAnchor, columnWidget.rightAnchor, 0);
                                }

                                if (cell != rowWidget) {
                                    cell.connect(cell.topAnchor, rowWidget.topAnchor, 0);
                                    cell.connect(cell.bottomAnchor, rowWidget.bottomAnchor, 0);
                                }
                            }
                        }
                    }
                }
                break;
            case 3: {
                int count = helpers.size();
                for (int idx = 0; idx < count; ++idx) {
                    ((Helper) helpers.get(idx)).update(idx, rtl, idx == count - 1);
                }
                break;
            }
            default:
                break;
        }
        // Cleared for every wrapMode, including unknown ones.
        this.dirty = false;
    }

    /**
     * Copies the behaviours and sizes into the single Measurer this layout holds and runs the
     * strategy. It then copies width, height, the baseline flag and the baseline back onto the
     * widget. Because the measurer is shared between calls, the results are read back before
     * returning.
     */
    public final void measureChild(int widthBehavior, int width, int heightBehavior, int height, Widget widget) {
        Measurer measurer = this.measurer;
        MeasureStrategy strategy;

        // Fall back to the root's strategy when none is set
        while (true) {
            strategy = this.strategy;
            if (strategy != null) {
                break;
            }

            Widget root = this.root;

            if (null == root) {
                break;
            }

            // Takes the root's strategy, then loops to re-read it through this.strategy.
            this.strategy = ((RootWidget) root).strategy;
        }

        measurer.horizontalBehavior = widthBehavior;
        measurer.verticalBehavior = heightBehavior;
        measurer.width = width;
        measurer.height = height;

        strategy.measure(widget, measurer);
        widget.setWidth(measurer.measuredWidth);
        widget.setHeight(measurer.measuredHeight);
        widget.hasBaseline = measurer.hasBaseline;
        widget.setBaseline(measurer.baseline);
    }

    /**
     * Returns the height to use for widget inside a parent of parentHeight, and 0 for a null
     * widget. The match mode matters only when the vertical dimension type is 3: mode 0 yields 0,
     * 2 a percentage of the parent, 1 the current height, and 3 the width times matchRatio rounded
     * to nearest. Any other type or mode returns the current height.
     */
    public final int resolveHeight(Widget widget, int parentHeight) {
        if (widget != null) {
            int[] dimensionTypes = widget.dimensionTypes;
            if (dimensionTypes[1] == 3) {
                int matchMode = widget.verticalMatchMode;
                if (matchMode == 0) {
                    return 0;
                }

                if (matchMode == 2) {
                    // Example: verticalPercent 0.5 with parentHeight 400 gives 200. The widget is
                    // remeasured with vertical behaviour 1 and height 200 only when that differs
                    // from its current height, and it keeps its own width behaviour.
                    int newHeight = (int) (widget.verticalPercent * parentHeight);

                    if (newHeight != widget.getHeight()) {
                        widget.needsMeasure = true;
                        this.measureChild(dimensionTypes[0], widget.getWidth(), 1, newHeight, widget);
                    }

                    return newHeight;
                }

                if (matchMode == 1) {
                    return widget.getHeight();
                }

                if (matchMode == 3) {
                    // Adding 0.5 before truncating rounds to the nearest value: width 101 with
                    // ratio 0.5 gives 50.5 + 0.5, so 51.
                    return (int) (widget.getWidth() * widget.matchRatio + 0.5f);
                }
            }
            return widget.getHeight();
        } else {
            return 0;
        }
    }

    /**
     * Horizontal counterpart of resolveHeight, using dimensionTypes[0], horizontalMatchMode and
     * horizontalPercent. In mode 3 the width is derived from the height times matchRatio.
     */
    public final int resolveWidth(Widget widget, int parentWidth) {
        if (widget != null) {
            int[] dimensionTypes = widget.dimensionTypes;
            if (dimensionTypes[0] == 3) {
                int matchMode = widget.horizontalMatchMode;
                if (matchMode == 0) {
                    return 0;
                }

                if (matchMode == 2) {
                    int newWidth = (int) (widget.horizontalPercent * parentWidth);
                    if (newWidth != widget.getWidth()) {
                        widget.needsMeasure = true;
                        this.measureChild(1, newWidth, dimensionTypes[1], widget.getHeight(), widget);
                    }
                    return newWidth;
                }

                if (matchMode == 1) {
                    return widget.getWidth();
                }

                if (matchMode == 3) {
                    return (int) (widget.getHeight() * widget.matchRatio + 0.5f);
                }
            }
            return widget.getWidth();
        } else {
            return 0;
        }
    }
}
