/*
 * Builds an alert dialog's view tree from settings held in an AlertDialogController. onCreate sets
 * the controller's layout, then fills in, hides or rearranges the custom, content, button and
 * title panels. Order matters, because later steps read the visibility that earlier steps chose:
 * button, title and custom-panel visibility decide spacers, dividers, list padding and scroll
 * indicators. The controller keeps the views it finds, so setTitle after creation updates the live
 * title and key events can reach the scroll view first. The dialog theme is resolved before the
 * superclass is built.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.drarelia.android.tildes.R;

import java.util.WeakHashMap;

public final class AlertDialogImpl extends AlertDialogBase implements DialogInterface {
    /**
     * This field is initialised after the superclass constructor has run, so it receives the
     * context and window of the already themed dialog.
     */
    public final AlertDialogController controller = new AlertDialogController(getContext(), this, getWindow());

    public AlertDialogImpl(ContextThemeWrapper context, int i) {
        super(context, resolveDialogTheme(context, i));
    }

    /**
     * A value whose top byte is nonzero counts as a resource id and is returned unchanged.
     * Anything smaller, such as 0, is replaced by the theme's alertDialogTheme resource. For
     * example, 0x7f0f0123 has top byte 0x7f and is kept. If the attribute is absent, the fresh
     * TypedValue's resourceId stays 0.
     */
    public static int resolveDialogTheme(Context context, int i) {
        if (((i >>> 24) & 255) >= 1) {
            return i;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean hasCustomView;
        View view;
        int i;
        View findViewById;
        boolean hasCustomPanel;
        boolean hasTopPanel;
        boolean hasButtonPanel;
        super.onCreate(bundle);
        AlertDialogController alertController = this.controller;
        int layoutId = alertController.layoutId;
        // This must run first, because every findViewById below relies on the layout being in
        // place.
        alertController.dialog.setContentView(layoutId);

        Context context = alertController.context;
        Window window = alertController.window;
        View rootAlertView = window.findViewById(R.id.parentPanel);
        View alertTitleView = rootAlertView.findViewById(R.id.topPanel);
        View alertContentView = rootAlertView.findViewById(R.id.contentPanel);
        View buttonPanelView = rootAlertView.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup)
                rootAlertView.findViewById(R.id.customPanel);
        View customView = alertController.view;

        if (customView == null) {
            view = null;
        } else {
            view = customView;
        }
        if (view != null) {
            hasCustomView = true;
        } else {
            hasCustomView = false;
        }
        // The 0x20000 window flag is set when there is no custom view or the custom view holds
        // nothing focusable. A focusable custom view leaves the flag clear.
        if (!hasCustomView || !AlertDialogController.hasFocusable(view)) {
            window.setFlags(0x20000, 0x20000);
        }
        if (hasCustomView) {
            FrameLayout removedView = (FrameLayout)
                    window.findViewById(R.id.custom);
            // The custom view fills its frame, since -1 is MATCH_PARENT for both width and height.
            removedView.addView(view, new ViewGroup.LayoutParams(-1, -1));
            if (alertController.viewSpacingSpecified) {
                removedView.setPadding(0, 0, 0, 0);
            }
            // When a list is also shown, the custom panel's weight drops to 0 so it no longer
            // claims spare height.
            if (alertController.listView != null) {
                ((LinearLayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
            }
        } else {
            customPanel.setVisibility(View.GONE);
        }
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        // Each panel below comes from mergePanels, which is given the copy found inside the custom
        // panel and the one in the main layout. The later hasTopPanel check allows topPanel to be
        // null.
        ViewGroup topPanel = AlertDialogController.mergePanels(customTopPanel, alertTitleView);
        ViewGroup contentPanel = AlertDialogController.mergePanels(customContentPanel, alertContentView);
        ViewGroup buttonPanel = AlertDialogController.mergePanels(customButtonPanel, buttonPanelView);
        NestedScrollView nestedScrollView = (NestedScrollView)
                window.findViewById(R.id.scrollView);
        alertController.scrollView = nestedScrollView;
        // Focus and nested scrolling are turned off on the scroll view. Key events reach it
        // through onKeyDown and onKeyUp instead.
        nestedScrollView.setFocusable(false);
        alertController.scrollView.setNestedScrollingEnabled(false);
        TextView textView = (TextView)
                contentPanel.findViewById(android.R.id.message);
        alertController.messageView = textView;
        if (textView != null) {
            CharSequence charSequence = alertController.message;
            if (charSequence != null) {
                textView.setText(charSequence);
            } else {
                // With no message, the message view is hidden and removed. If a list exists, it
                // takes the scroll view's slot at the same child index; otherwise the whole
                // content panel is hidden.
                textView.setVisibility(View.GONE);
                alertController.scrollView.removeView(alertController.messageView);
                if (alertController.listView != null) {
                    ViewGroup scrollParent = (ViewGroup)
                            alertController.scrollView.getParent();
                    int indexOfChild = scrollParent.indexOfChild(alertController.scrollView);
                    scrollParent.removeViewAt(indexOfChild);
                    scrollParent.addView(alertController.listView, indexOfChild, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }
        Button button = (Button)
                buttonPanel.findViewById(android.R.id.button1);
        alertController.positiveButton = button;
        button.setOnClickListener(alertController.buttonHandler);
        // i collects one bit per visible button: 1 for positive, 2 for negative, 4 for neutral.
        // For example, positive and neutral text set gives 1 | 4 = 5.
        if (TextUtils.isEmpty(alertController.positiveButtonText)) {
            alertController.positiveButton.setVisibility(View.GONE);
            i = 0;
        } else {
            alertController.positiveButton.setText(alertController.positiveButtonText);
            alertController.positiveButton.setVisibility(View.VISIBLE);
            i = 1;
        }
        Button button2 = (Button)
                buttonPanel.findViewById(android.R.id.button2);
        alertController.negativeButton = button2;
        button2.setOnClickListener(alertController.buttonHandler);
        if (TextUtils.isEmpty(alertController.negativeButtonText)) {
            alertController.negativeButton.setVisibility(8);
        } else {
            alertController.negativeButton.setText(alertController.negativeButtonText);
            alertController.negativeButton.setVisibility(View.VISIBLE);
            i |= 2;
        }
        Button button3 = (Button)
                buttonPanel.findViewById(android.R.id.button3);
        alertController.neutralButton = button3;
        button3.setOnClickListener(alertController.buttonHandler);
        if (TextUtils.isEmpty(alertController.neutralButtonText)) {
            alertController.neutralButton.setVisibility(8);
        } else {
            alertController.neutralButton.setText(alertController.neutralButtonText);
            alertController.neutralButton.setVisibility(View.VISIBLE);
            i |= 4;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
        // Centering applies only when the theme asks for it and exactly one button is visible (i
        // is 1, 2 or 4). That button then gets gravity 1 and weight 0.5. A value such as 5 skips
        // centering.
        if (typedValue.data != 0) {
            if (i == 1) {
                View view5 = alertController.positiveButton;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view5.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5f;
                view5.setLayoutParams(layoutParams);
            } else if (i == 2) {
                View view6 = alertController.negativeButton;
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view6.getLayoutParams();
                layoutParams2.gravity = 1;
                layoutParams2.weight = 0.5f;
                view6.setLayoutParams(layoutParams2);
            } else if (i == 4) {
                View view7 = alertController.neutralButton;
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) view7.getLayoutParams();
                layoutParams3.gravity = 1;
                layoutParams3.weight = 0.5f;
                view7.setLayoutParams(layoutParams3);
            }
        }
        // With no buttons the whole panel is hidden, and that later switches on
        // textSpacerNoButtons.
        if (i == 0) {
            buttonPanel.setVisibility(View.GONE);
        }
        // A custom title view goes at index 0 of the top panel, at full width and wrapped height,
        // and the standard title template is hidden.
        if (alertController.customTitleView != null) {
            topPanel.addView(alertController.customTitleView, 0, new ViewGroup.LayoutParams(-1, -2));
            window.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            alertController.iconView = (ImageView)
                    window.findViewById(android.R.id.icon);
            // The standard title shows only when the title is non-empty and showTitle is set.
            // Otherwise the template, the icon and the whole top panel are hidden.
            if (!TextUtils.isEmpty(alertController.title) && alertController.showTitle) {
                TextView textView2 = (TextView)
                        window.findViewById(R.id.alertTitle);
                alertController.titleView = textView2;
                textView2.setText(alertController.title);
                Drawable drawable = alertController.icon;
                if (drawable != null) {
                    alertController.iconView.setImageDrawable(drawable);
                } else {
                    // Without an icon, the title copies the icon view's padding before the icon is
                    // hidden.
                    alertController.titleView.setPadding(alertController.iconView.getPaddingLeft(), alertController.iconView.getPaddingTop(), alertController.iconView.getPaddingRight(), alertController.iconView.getPaddingBottom());
                    alertController.iconView.setVisibility(View.GONE);
                }
            } else {
                View view8 = window.findViewById(R.id.title_template);
                view8.setVisibility(View.GONE);
                alertController.iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }
        }
        // From here on, spacing and scrolling details follow from which panels ended up visible.
        if (customPanel.getVisibility() != View.GONE) {
            hasCustomPanel = true;
        } else {
            hasCustomPanel = false;
        }
        if (topPanel != null && topPanel.getVisibility() != View.GONE) {
            hasTopPanel = true;
        } else {
            hasTopPanel = false;
        }
        if (buttonPanel.getVisibility() != View.GONE) {
            hasButtonPanel = true;
        } else {
            hasButtonPanel = false;
        }
        // findViewById is reused as a scratch variable. Here it holds the no-buttons spacer, which
        // is shown only when the button panel is gone.
        if (!hasButtonPanel && (findViewById = contentPanel.findViewById(R.id.textSpacerNoButtons)) != null) {
            findViewById.setVisibility(View.VISIBLE);
        }
        if (hasTopPanel) {
            NestedScrollView nestedScrollView2 = alertController.scrollView;
            if (nestedScrollView2 != null) {
                nestedScrollView2.setClipToPadding(true);
            }
            // The title divider is shown only when a message or a list sits under the title.
            if (alertController.message != null || alertController.listView != null) {
                findViewById = topPanel.findViewById(R.id.titleDividerNoCustom);
            } else {
                findViewById = null;
            }
            if (findViewById != null) {
                findViewById.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a title, the no-title spacer is shown instead.
            View textSpacerNoTitle = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (textSpacerNoTitle != null) {
                textSpacerNoTitle.setVisibility(0);
            }
        }
        AlertController$RecycleListView recycleListView = alertController.listView;
        // List padding changes only when a panel is missing. Top padding switches to
        // mPaddingTopNoTitle when there is no title, and bottom padding to mPaddingBottomNoButtons
        // when there are no buttons. The sides stay unchanged.
        if (recycleListView != null && (!hasButtonPanel || !hasTopPanel)) {
            recycleListView.setPadding(recycleListView.getPaddingLeft(), hasTopPanel ? recycleListView.getPaddingTop() : recycleListView.mPaddingTopNoTitle, recycleListView.getPaddingRight(), hasButtonPanel ? recycleListView.getPaddingBottom() : recycleListView.mPaddingBottomNoButtons);
        }
        // Scroll indicators are set only when there is no custom panel, on the list if one exists
        // and otherwise on the scroll view.
        if (!hasCustomPanel) {
            View scrollableView = alertController.listView;
            if (scrollableView == null) {
                scrollableView = alertController.scrollView;
            }
            if (scrollableView != null) {
                // i2 gets 1 when there is a title and 2 when there are buttons, and it is passed
                // with mask 3 so both indicator bits are replaced. For example, a title with no
                // buttons gives 1.
                int i2 = 0;
                if (hasTopPanel) {
                    i2 = 1;
                }
                if (hasButtonPanel) {
                    i2 |= 2;
                }
                View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
                View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
                WeakHashMap weakHashMap = ViewCompatHolder.viewPropertyAnimatorMap;
                scrollableView.setScrollIndicators(i2, 3);
                // The layout's own indicator views are removed once the view's built-in indicators
                // are set.
                if (indicatorUp != null) {
                    contentPanel.removeView(indicatorUp);
                }
                if (indicatorDown != null) {
                    contentPanel.removeView(indicatorDown);
                }
            }
        }
        AlertController$RecycleListView recycleListView3 = alertController.listView;
        if (recycleListView3 != null) {
            ListAdapter listAdapter = alertController.adapter;
            if (listAdapter != null) {
                recycleListView3.setAdapter(listAdapter);
                int i3 = alertController.checkedItem;
                // A checkedItem of -1 or lower means nothing is checked. Otherwise that row is
                // checked and scrolled into view.
                if (i3 > -1) {
                    recycleListView3.setItemChecked(i3, true);
                    recycleListView3.setSelection(i3);
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        // Key events go to the scroll view first so arrow and page keys scroll the content. Only
        // events it does not consume reach the dialog.
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(keyEvent)) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(keyEvent)) {
            return true;
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        AlertDialogController alertController = this.controller;
        // The title is stored on the controller so onCreate uses it if it is set before creation.
        // Once the title view exists, the text is also pushed to it directly.
        alertController.title = charSequence;
        TextView textView = alertController.titleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }
}
