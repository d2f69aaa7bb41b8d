/*
 * Loads and saves a DeviceIdentity across three storages keyed 1, 2 and 4. Reads try the storages
 * in a fixed order and return the first identity whose uuid passes the forty-character check, or
 * else an empty DeviceIdentity. saveUuid takes that result, sets the new uuid, fills a missing
 * device id and MAC address, stamps the time and writes it to all three storages. The single
 * instance is created under the class lock.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataSourceManager {
    private static DataSourceManager instance = null;
    
    
	private Map<Integer,SourceStorage> sources = null;
	private Context context = null;
	
    private DataSourceManager(Context context) {
		// The singleton keeps the application context, while the storages receive the context
		// passed in.
		this.context = context.getApplicationContext();
        sources = new HashMap<Integer, SourceStorage>(3);
        sources.put(SDK_DATA, new SdkDataStorage(context)); 
        sources.put(SYS_DATA, new SystemDataStorage(context));
        sources.put(SDCARD_DATA, new SdcardDataStorage(context));
	}

    public static synchronized DataSourceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataSourceManager(context);
        }
        return instance;

    }
    
    /**
     * The first usable identity wins. A storage with no entry, a null load or a uuid that fails
     * the check is skipped, and the next one is tried.
     */
    private DeviceIdentity findFirstValid(List<Integer> dss) {
        DeviceIdentity identity = null;
        if (dss != null && dss.size() >= 0) {
            for (Iterator<Integer> iter = dss.iterator(); iter.hasNext();) {
                Integer id = iter.next();
                SourceStorage ds = sources.get(id);
                if (ds != null) {
                    identity = ds.load();
                    if (identity != null && CommonUtils.isFortyCharsOrMore(identity.uuid)) {
                        return identity;
                    }
                }
            }
        }
        
        // Returns a fresh identity rather than null when none qualifies.
        return new DeviceIdentity();
    }

	public final DeviceIdentity getData() {
		// Read order: SDK storage first, then system, then SD card.
		List<Integer> dss = new ArrayList<Integer>(
				Arrays.asList(DataSourceManager.SDK_DATA,
						DataSourceManager.SYS_DATA,
						DataSourceManager.SDCARD_DATA));
		return findFirstValid(dss);
	}
	
	public final void saveUuid(String uuid) {
		// Starting from the loaded identity keeps its stored device id and MAC; only blank ones
		// are filled from the device.
		DeviceIdentity data = getData();
		data.uuid = uuid;
		if (!CommonUtils.hasText(data.deviceId)) {
			data.deviceId = CommonUtils.getDeviceId(context);
		}
		if (!CommonUtils.hasText(data.macAddress)) {
			data.macAddress = CommonUtils.getMacAddress(context);
		}
		// Milliseconds, unlike the seconds used in BaseRequest.
		data.timestamp = System.currentTimeMillis();
		// HashMap iteration, so the order of writes across storages is not fixed.
		for (Map.Entry<Integer, SourceStorage> entry : sources.entrySet()) {
			entry.getValue().save(data);
		}

	}

    private static final int SDK_DATA = 1;
    private static final int SYS_DATA = 2;
    private static final int SDCARD_DATA = 4;
}
