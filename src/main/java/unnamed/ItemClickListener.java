/*
 * One item-click listener whose type selects a behavior for the object held in value. Type 0
 * treats value as a list popup: it selects and clicks the tapped row, then dismisses. Type 1
 * treats it as an autocomplete view: it fills in the chosen text, forwards the click to the view's
 * own listener and dismisses its popup. Any other type opens the license detail screen for the
 * tapped item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.oss.licenses.OssLicensesActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Fixes both the branch taken and the class value must have; a mismatch fails with
     * ClassCastException.
     */
    public final int type;
    public final Object value;
    
    public ItemClickListener(final int type, final Object value) {
        this.type = type;
        this.value = value;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        final int type = this.type;
        final Object value = this.value;
        switch (type) {
            default: {
                final LicenseItem licenseItem = (LicenseItem)adapterView.getItemAtPosition(n);
                final LicensesFragment licensesFragment = (LicensesFragment)value;
                final Intent intent = new Intent(licensesFragment.context, OssLicensesActivity.class);
                intent.putExtra("license", licenseItem);
                licensesFragment.startIntent(intent);
                return;
            }
            case 1: {
                final AutoCompleteView autoCompleteView = (AutoCompleteView)value;
                final PopupController popup = autoCompleteView.popup;
                // A negative position means the click came from no row, so the popup's selected
                // item is used while it shows, else null.
                autoCompleteView.setText(AutoCompleteView.selectionText(autoCompleteView, (n < 0) ? (popup.popupWindow.isShowing() ? popup.list.getSelectedItem() : null) : autoCompleteView.getAdapter().getItem(n)), false);
                final AdapterView.OnItemClickListener onItemClickListener = autoCompleteView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    View selectedView = view;
                    int selectedItemPosition = n;
                    long id = n2;
                    // Without a clicked view or position, report the popup's current selection
                    if (view == null || n < 0) {
                        View selectedView2;
                        if (popup.popupWindow.isShowing()) {
                            selectedView2 = popup.list.getSelectedView();
                        }
                        else {
                            selectedView2 = null;
                        }
                        // Each value is read only while the popup shows; otherwise position -1 and
                        // id Long.MIN_VALUE mean no selection.
                        if (popup.popupWindow.isShowing()) {
                            selectedItemPosition = popup.list.getSelectedItemPosition();
                        }
                        else {
                            selectedItemPosition = -1;
                        }
                        selectedView = selectedView2;
                        if (popup.popupWindow.isShowing()) {
                            id = popup.list.getSelectedItemId();
                            selectedView = selectedView2;
                        }
                        else {
                            id = Long.MIN_VALUE;
                        }
                    }
                    // The forwarded event names the popup's list as its source, not the view that
                    // fired this click.
                    onItemClickListener.onItemClick(popup.list, selectedView, selectedItemPosition, id);
                }
                popup.dismiss();
                return;
            }
            case 0: {
                final ListPopup popup = (ListPopup)value;
                final AdapterView list = popup.list;
                list.setSelection(n);
                // Replays the tap through the list so its own listener runs, with the id taken
                // from the popup's adapter.
                if (list.getOnItemClickListener() != null) {
                    list.performItemClick(view, n, popup.adapter.getItemId(n));
                }
                popup.dismiss();
                return;
            }
        }
    }
}
