package unnamed;

import android.view.Window;

public final class InsetsControllerApi30 extends InsetsControllerImpl {
    public InsetsControllerApi30(Window window, ResultHolder resultHolder) {
        super(window, resultHolder);
    }

    @Override // unnamed.InsetsControllerImpl
    public final boolean isLightNavigationBars() {
        // Tests the appearance flag with value 16; the navigation setter writes 16 and the status
        // setter writes 8, so getter and setter use the same bit.
        return (this.insetsController.getSystemBarsAppearance() & 16) != 0;
    }

    @Override // unnamed.InsetsControllerImpl
    public final void setLightNavigationBars(boolean z) {
        if (z) {
            // Passing 0 clears the appearance, 16 sets it.
            AppearanceHelper.setNavigationAppearance(this.insetsController, 16);
        } else {
            AppearanceHelper.setNavigationAppearance(this.insetsController, 0);
        }
    }

    @Override // unnamed.InsetsControllerImpl
    public final void setLightStatusBars(boolean z) {
        if (z) {
            AppearanceHelper.setStatusAppearance(this.insetsController, 8);
        } else {
            AppearanceHelper.setStatusAppearance(this.insetsController, 0);
        }
    }

    @Override // unnamed.InsetsControllerImpl
    public final void hideSystemBars() {
        SystemBarsHelper.hide(this.insetsController);
    }
}
