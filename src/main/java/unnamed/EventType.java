package unnamed;

/**
 * The kinds of statistics events; the value is sent as "et".
 */
public enum EventType {
	PAGE_VIEW(1), SESSION_ENV(2), ERROR(3), CUSTOM(4), NETWORK_MONITOR(5), NETWORK_DETECTOR(6);

	private final int value;

	EventType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
