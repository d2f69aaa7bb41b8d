package unnamed;

public final class PlayStateSwitchMap2 {
	// Maps PlayState ordinals to switch case numbers
	public static final int[] PLAY_STATE_CASES = new int[PlayState.values().length];

	static {
		// If PLAYING is missing, the error is ignored and every slot stays 0.
		try {
			PLAY_STATE_CASES[PlayState.PLAYING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
