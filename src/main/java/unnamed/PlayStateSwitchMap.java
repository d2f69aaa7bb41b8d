/*
 * Maps five PlayState ordinals to the case numbers 1 to 5 for a switch, and every other state
 * stays 0. Each slot is set in its own try block, so a constant missing at run time leaves only
 * that slot at 0 and class setup still succeeds.
 */
package unnamed;

public final class PlayStateSwitchMap {
    /* synthetic */ public static final int[] mapping;

    static {
        int[] intArray = new int[PlayState.values().length];
        mapping = intArray;
        try {
            PlayStateSwitchMap.mapping[PlayState.OPENING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PlayStateSwitchMap.mapping[PlayState.PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PlayStateSwitchMap.mapping[PlayState.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PlayStateSwitchMap.mapping[PlayState.READY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PlayStateSwitchMap.mapping[PlayState.UNINIT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
