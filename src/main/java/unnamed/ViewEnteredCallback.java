/*
 * Four-argument callback that turns left, top, right and bottom numbers into a Rect. It tells the
 * AutofillManager held by the controller that the given virtual child of the controller's view was
 * entered, then returns Unit.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillManager;

public final class ViewEnteredCallback extends ArityLambda implements FourArgFunction {
    public final AutofillController host;
    public final int childId;

    public ViewEnteredCallback(AutofillController host, int childId) {
        super(4);
        this.host = host;
        this.childId = childId;
    }

    @Override
    public final Object invoke(Object left, Object top, Object right, Object bottom) {
        // Each bound is narrowed to int; e.g. (0, 10, 100, 60) gives a 100 by 50 Rect.
        int leftValue = ((Number) left).intValue();
        int topValue = ((Number) top).intValue();
        int rightValue = ((Number) right).intValue();
        int bottomValue = ((Number) bottom).intValue();
        AutofillController host = this.host;
        AutofillManager manager = (AutofillManager) host.managerHolder.first;
        OwnerView view = host.view;
        Rect bounds = new Rect(leftValue, topValue, rightValue, bottomValue);
        manager.notifyViewEntered(view, this.childId, bounds);
        return UnitValue.INSTANCE;
    }
}
