/*
 * Lookup tables that turn the ordinals of three enums into fixed case numbers starting at 1, so
 * switch statements can branch on stable numbers. Each table is sized to its enum's constants, and
 * any ordinal left unassigned keeps 0. Each assignment sits in its own try block, so a constant
 * that is missing at run time leaves only that slot at 0 and class setup still succeeds.
 */
package unnamed;

public final class EnumSwitchMaps {
    /* synthetic */ public static final int[] playSourceMapping = new int[MusicType.values().length];
    /* synthetic */ public static final int[] playModeMapping;
    /* synthetic */ public static final int[] playStateMapping;

    static {
        try {
            playSourceMapping[MusicType.File.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playSourceMapping[MusicType.Http.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playSourceMapping[MusicType.Radio.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playSourceMapping[MusicType.Cbrt.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        playModeMapping = new int[PlayMode.values().length];
        try {
            playModeMapping[PlayMode.CircleMode.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playModeMapping[PlayMode.RandomMode.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playModeMapping[PlayMode.SingleCircleMode.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Seven PlayState values get cases here, numbered differently from PlayStateSwitchMap:
        // READY is 1 here but 4 there, so the two tables are not interchangeable.
        playStateMapping = new int[PlayState.values().length];
        try {
            playStateMapping[PlayState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMapping[PlayState.UNINIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMapping[PlayState.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMapping[PlayState.REQUEST_PLAY_URL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMapping[PlayState.OPENING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMapping[PlayState.PLAYING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMapping[PlayState.PREPARE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
