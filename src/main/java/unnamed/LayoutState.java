/*
 * A plain mutable holder of layout sizes, margins, attached views, adapter, presenter, settings,
 * status flags and a saved Bundle, with no behavior of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class LayoutState
{
    public int width;
    public int height;
    public int marginStart;
    public int marginEnd;
    public Adapter adapter;
    public View anchorView;
    public View contentView;
    public MenuModel sheet;
    public Presenter presenter;
    public PanelSettings settings;
    public boolean animating;
    public boolean dismissed;
    public boolean enabled;
    public boolean pending;
    public boolean visible;
    public Bundle savedState;
}
