/*
 * Lookup table from each PlayState ordinal to a case number from 1 to 7, sized to the enum so any
 * state not listed reads 0.
 */
package unnamed;

final class PlayerStateSwitchMap3 {
	static final int[] $SwitchMap$unnamed$PlayerState = new int[PlayState.values().length];

	static {
		// Each entry has its own guard, so a missing enum constant only skips that entry instead
		// of failing the whole table.
		try {
			$SwitchMap$unnamed$PlayerState[PlayState.OPENING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayState.PAUSED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayState.PLAYING.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayState.PREPARE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayState.READY.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayState.REQUEST_PLAY_URL.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PlayerState[PlayState.UNINIT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
	}
}
