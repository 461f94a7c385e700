/*
 * Menu click listener with two modes. Mode 0 calls a reflected Method (target) on the listener
 * object. Mode 1 forwards the item, wrapped by a MenuItemWrapper, to a real
 * OnMenuItemClickListener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

/** For setOnMenuItemClickListener on MenuItem */
public final class MenuItemClickDelegate implements MenuItem.OnMenuItemClickListener {
    /**
     * Describes a method signature that takes a single MenuItem.
     */
    public static final Class[] PARAM_TYPES = new Class[] { MenuItem.class };
    public final int mode;
    public Object target;
    public /* OnMenuItemClickListener|Object */ Object listener;

    public MenuItemClickDelegate(MenuItemWrapper navigationView, MenuItem.OnMenuItemClickListener listener) {
        this.mode = 1;
        this.target = navigationView;
        this.listener = listener;
    }

    public MenuItemClickDelegate() {
        this.mode = 0;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            case 0:
                Object delegate = listener;
                Method method = (Method) target;
                boolean ret = false;
                try {
                    // A method returning the primitive boolean supplies the click result; any
                    // other return type counts as handled. An exception is reported and yields
                    // false.
                    if (method.getReturnType() == Boolean.TYPE) {
                        ret = (Boolean)method.invoke(delegate, item);
                    }
                    else {
                        method.invoke(delegate, item);
                        ret = true;
                    }
                } catch (Exception ex) {
                    ErrorReporter.report(ex);
                }
                return ret;
            default:
                // Mode 1: the item is wrapped by the MenuItemWrapper stored in target before the
                // listener sees it.
                return ((MenuItem.OnMenuItemClickListener) listener).onMenuItemClick(((MenuItemWrapper) target).wrap(item));
        }
    }
}
