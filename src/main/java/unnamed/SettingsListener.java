package unnamed;

/**
 * Told when a setting of AppSettings it watches has changed (the shake switch).
 */
public interface SettingsListener {
    void onChanged();
}
