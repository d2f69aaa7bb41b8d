/*
 * Persists network traffic counters in the "network_traffic_data" SharedPreferences file through
 * one process-wide instance. Each save or reset writes one or two keys through a shared editor and
 * commits them at once, and each getter reads its long key back, returning 0 when the key is
 * absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class TrafficPrefs
{
  private TrafficPrefs(Context context)
  {
    // Private mode: the world-readable mode 1 throws a SecurityException from API 24 on.
    this.prefs = context.getSharedPreferences("network_traffic_data", Context.MODE_PRIVATE);
    this.editor = this.prefs.edit();
  }

  /**
   * Created on the first call; later calls return that instance and ignore their context.
   */
  public static TrafficPrefs getInstance(Context context) {
    if (instance == null) {
      instance = new TrafficPrefs(context);
    }
    return instance;
  }

  public final void resetAddTraffic()
  {
    this.editor.putLong("save_add_traffic", 0L);
    // commit writes to storage before returning, so the value is saved when the method ends.
    this.editor.commit();
  }

  public final void saveNetmusicTraffic(long traffic)
  {
    this.editor.putLong("save_netmusic_traffic_data", traffic);
    this.editor.commit();
  }

  public final void saveTrafficRecord(TrafficRecord record)
  {
    // saveTime must be non-null; it is stored as a locale-formatted string, and totalTraffic is
    // not stored.
    this.editor.putString("save_time", record.saveTime.toLocaleString());
    this.editor.putLong("save_add_traffic", record.addTraffic);
    this.editor.commit();
  }

  public final long getAddTraffic()
  {
    if (this.prefs != null)
      return this.prefs.getLong("save_add_traffic", 0L);
    return 0L;
  }

  public final void saveMvjoyTraffic(long traffic)
  {
    this.editor.putLong("save_mvjoyitem_traffic_data", traffic);
    this.editor.commit();
  }

  public final void saveTrafficRecordCopy(TrafficRecord record)
  {
    saveTrafficRecord(record);
  }

  public final long getNetmusicTraffic()
  {
    if (this.prefs != null)
      return this.prefs.getLong("save_netmusic_traffic_data", 0L);
    return 0L;
  }

  public final void saveWaptmusicTraffic(long traffic)
  {
    this.editor.putLong("save_waptmusic_traffic_data", traffic);
    this.editor.commit();
  }

  public final void resetMvjoyTraffic()
  {
    // Reset methods write 0 instead of removing the key, so a getter returns 0 either way.
    this.editor.putLong("save_mvjoyitem_traffic_data", 0L);
    this.editor.commit();
  }

  public final long getMvjoyTraffic()
  {
    if (this.prefs != null)
      return this.prefs.getLong("save_mvjoyitem_traffic_data", 0L);
    return 0L;
  }

  public final void resetWaptmusicTraffic()
  {
    this.editor.putLong("save_waptmusic_traffic_data", 0L);
    this.editor.commit();
  }

  public final long getWaptmusicTraffic()
  {
    if (this.prefs != null)
      return this.prefs.getLong("save_waptmusic_traffic_data", 0L);
    return 0L;
  }

  public final void resetWapmvjoyTraffic()
  {
    this.editor.putLong("save_wapmvjoyitem_traffic_data", 0L);
    this.editor.commit();
  }

  public final long getWapmvjoyTraffic()
  {
    if (this.prefs != null)
      return this.prefs.getLong("save_wapmvjoyitem_traffic_data", 0L);
    return 0L;
  }

  private static TrafficPrefs instance = null;
  private SharedPreferences prefs = null;
  private SharedPreferences.Editor editor = null;
}
