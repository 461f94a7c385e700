package unnamed;

/**
 * Posted when a model's hidden details are revealed or hidden again.
 */
public final class ToggleRevealEvent {
	/**
	 * The model itself, passed by reference; receivers read its state at delivery.
	 */
	public final RevealableModel model;

	public ToggleRevealEvent(RevealableModel model) {
		this.model = model;
	}
}
