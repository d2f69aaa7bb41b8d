/*
 * The four ring kinds offered by RingSettingDialog2, one per row.
 */
package unnamed;

public enum RingType {
  RINGONE,
  NOTIFICATION,
  ALARM,
  MUSIC;
}
