/*
 * Holds mutable form state: an enabled flag, start and end transitions, a state listener and eight
 * form fields, with no behavior of its own.
 */
package unnamed;

public final class ReplyFormState {
    public boolean isEnabled;
    public FormTransition startAnimator;
    public FormTransition endAnimator;
    public FormStateListener listener;
    public FormField actionField;
    public FormField headerField;
    public FormField footerField;
    public FormField cancelField;
    public FormField confirmField;
    public FormField iconField;
    public FormField titleField;
    public FormField subtitleField;
}
