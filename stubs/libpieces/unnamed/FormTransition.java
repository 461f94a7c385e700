// Stands in for a bundled material transition type (renamed FormTransition) that ReplyFormState holds as its start and end animators.
package unnamed;

public interface FormTransition {
}
