/*
 * Traffic snapshot; saveTrafficRecord persists only saveTime and addTraffic from it.
 */
package unnamed;

import java.util.Date;

public final class TrafficRecord
{
  public Date saveTime = null;
  public long addTraffic = -1L;
  public long totalTraffic = -1L;
}
