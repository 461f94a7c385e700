package unnamed;

/** Stands in for the missing library holder whose view ViewAnimationListener animates and ProviderHolder2 keeps. */
public class DrawerController {
    public android.view.View view;
}
