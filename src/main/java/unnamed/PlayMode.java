package unnamed;

/**
 * Enumerates the five play modes a PlayStrategy reports through getMode.
 */
public enum PlayMode {
   CircleMode,
   RandomMode,
   SequenceMode,
   SingleCircleMode,
   SinglePlayMode;

}
