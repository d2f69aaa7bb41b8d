package unnamed;

final class PlayerStateSwitchMap3 {
	/**
	 * Indexed by PlayerState ordinal, holding case numbers 1–7 for listed states and 0 otherwise.
	 */
	static final int[] $SwitchMap$unnamed$PlayerState = new int[PlayerState.values().length];

	static {
		// Each guard lets a missing constant leave only its own slot at 0.
		try {
			$SwitchMap$unnamed$PlayerState[PlayerState.OPENING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayerState.PAUSED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayerState.PLAYING.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayerState.PREPARE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayerState.READY.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayerState.REQUEST_PLAY_URL.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayerState.UNINIT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
	}
}
