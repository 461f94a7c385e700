/*
 * Runs one of four deferred actions chosen by kind, using the owner, arg and index captured at
 * construction. Owner and arg are cast to a different type in each branch, so a kind that does not
 * match them fails with ClassCastException when run.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.widget.TableLayout;

public final class DeferredRunnable implements Runnable {
    public DeferredRunnable(int index, int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.arg = arg;
    }

    @Override public void run() {
        int localIdx = this.index;
        Object localArg = this.arg;
        Object localOwner = this.owner;

        switch (this.kind) {
        default:
            HtmlTableRenderer htmlTableRenderer = ((TableLayoutState)localOwner).renderer;
            View view = (View) localArg;

            // The index is compared with the owner's width; for example index 1200 with width 1000
            // caps the table at 1000 wide, while an index of 1000 or less takes the
            // removeScrollView path.
            int maxWidth = ((TableLayoutState)localOwner).width;
            // Table wider than the limit: shrink its columns to fit
            if (localIdx > maxWidth) {
                view.getLayoutParams().width = maxWidth;
                ((TableLayout)view).setShrinkAllColumns(true);
                view.requestLayout();
                ColumnShrinkingLayoutListener myListener = new ColumnShrinkingLayoutListener(htmlTableRenderer, 0);
                view.addOnLayoutChangeListener(myListener);
            } else {
                htmlTableRenderer.removeScrollView(view);
            }

            return;
        case 1:
            y60 registry = (y60) localOwner;
            IntentSender.SendIntentException error = (IntentSender.SendIntentException) localArg;
            String action = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
            String extra = "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION";
            // Passes the index, 0 and an Intent carrying the intent-sender request action, with
            // the SendIntentException as its extra, to registry.a.
            registry.a(localIdx, 0, new Intent(action).putExtra(extra, error));
            return;
        case 0:
            y60 registry2 = (y60) localOwner;
            w1 resultWrapper = (w1) localArg;
            Object resultValue = resultWrapper.g;
            // The string stored under the index selects the entry. With no callback, the key is
            // removed from g and the value is kept in f; with a callback, the value is delivered
            // only if d.remove reports the key was present, so a second run does not deliver it
            // again.
            String s = (String) registry2.a.get(localIdx);
            if (s != null) {
                w3 entry = (w3) registry2.e.get(s);
                r3 callback = entry != null ? entry.a : null;
                if (callback == null) {
                    registry2.g.remove(s);
                    registry2.f.put(s, resultValue);
                } else if (registry2.d.remove(s)) {
                    callback.c(resultValue);
                }
            }
            return;
        case 2:
            Object holder = ((HolderWrapper) localOwner).holder;
            int pos = localIdx;
            Object content = localArg;

            ((ItemDispatcher) holder).dispatchItem(pos, content);
            return;
        }
    }

    public final Object owner;
    public final Object arg;
    public final int index;
    public final int kind;
}
