package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.http.MultiInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The statistics user record and the statistics events not yet sent, kept in the "stat"
 * preferences: one list of important events and one of the others, each event the JSON text of a
 * statistics request.
 */
public final class StatStore {

	private static StatStore instance = null;

	private static final String REPORT_URL = "http://stat.example/report";

	private final Context context;

	private StatUserInfo userInfo;

	/**
	 * Events handed to a send whose answer has not come yet.
	 */
	private final Set<String> sending = new HashSet<String>();

	private StatStore(Context context) {
		this.context = context;
	}

	public static synchronized StatStore getInstance(Context context) {
		if (instance == null) {
			instance = new StatStore(context.getApplicationContext());
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("stat", Context.MODE_PRIVATE);
	}

	private static String eventsKey(boolean important) {
		return important ? "events_impt" : "events";
	}

	private List<String> loadEvents(boolean important) {
		List<String> events = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(prefs().getString(eventsKey(important), "[]"));
			for (int i = 0; i < array.length(); i++) {
				events.add(array.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return events;
	}

	/**
	 * Sends in one batch the stored events of this type (their "et") that no send holds yet; the
	 * answer deletes them, or leaves them for a later flush.
	 */
	public void flush(int type, boolean important) {
		List<String> items = new ArrayList<String>();
		synchronized (this) {
			for (String event : loadEvents(important)) {
				if (!sending.contains(event) && typeOf(event) == type) {
					items.add(event);
				}
			}
			sending.addAll(items);
		}
		if (!items.isEmpty()) {
			send(items, new StoreFlushCallback(this, items, important));
		}
	}

	private static int typeOf(String event) {
		try {
			return new JSONObject(event).optInt("et");
		} catch (Exception e) {
			return 0;
		}
	}

	public synchronized void deleteEvents(List<String> items, boolean important) {
		List<String> events = loadEvents(important);
		events.removeAll(items);
		prefs().edit().putString(eventsKey(important), new JSONArray(events).toString()).commit();
		sending.removeAll(items);
	}

	public synchronized void restoreEvents(List<String> items, boolean important) {
		sending.removeAll(items);
	}

	/**
	 * Posts the events as a JSON array; an answer of 200 is success.
	 */
	private static void send(List<String> items, SendCallback callback) {
		boolean sent = false;
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder("[");
			for (String event : items) {
				body.append(body.length() > 1 ? "," : "").append(event);
			}
			body.append(']');
			conn = (HttpURLConnection) MultiInputStream.toServer(new URL(REPORT_URL)).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.toString().getBytes("utf-8"));
			} finally {
				out.close();
			}
			sent = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		if (sent) {
			callback.onSuccess();
		} else {
			callback.onFailure();
		}
	}

	public synchronized StatUserInfo getUserInfo(Context context) {
		if (this.userInfo == null) {
			SharedPreferences prefs = context.getSharedPreferences("stat", Context.MODE_PRIVATE);
			StatUserInfo info = new StatUserInfo();
			info.uid = prefs.getString("uid", null);
			info.userType = 1;
			if (info.uid == null) {
				info.uid = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("uid", info.uid).commit();
				info.userType = 0;
			}
			info.mac = CommonUtils.getMacAddress(context);
			this.userInfo = info;
		}
		return this.userInfo;
	}
}
