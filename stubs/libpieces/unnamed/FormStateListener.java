// Stands in for a bundled material listener type (renamed FormStateListener) that ReplyFormState holds.
package unnamed;

public interface FormStateListener {
}
