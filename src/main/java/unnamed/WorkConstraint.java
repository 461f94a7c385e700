package unnamed;

/**
 * Device conditions that a scheduled job can require before it runs.
 */
public enum WorkConstraint {
	/**
	 * Require the device to have an unmetered network.
	 */
	NETWORK_UNMETERED,

	/**
	 * Require the device to be idle.
	 */
	DEVICE_IDLE,

	/**
	 * Require the device to be charging.
	 */
	DEVICE_CHARGING;

	WorkConstraint() {
	}
}
