// Stands in for a bundled library's internal type, which DispatchTask names: only the members called.
package unnamed;

public class DialogFragmentHolder {
    public DialogViews dialogViews;
    public boolean isSending;
    public android.app.Dialog dialog;
    public boolean isReady() { return false; }
}
