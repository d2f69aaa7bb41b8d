/*
 * Network-detector request built on a shared static config whose appKey replaces the app key in
 * "ky". The app's own key is sent separately as "actky".
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class NetworkDetectorRequest extends BaseRequest {
    public static final RequestConfig detectorConfig = new RequestConfig();
    static {
        detectorConfig.appKey = "YOUR_APP_KEY";
    }
    
    public NetworkDetectorRequest(Context context) {
        // Session index 0. BaseRequest stores the negated type value as this type's index instead
        // of a request index.
        super(context, 0, detectorConfig);
    }

    @Override
    public final boolean addPayload(JSONObject header) {
        JsonHelper.putString(header, "actky", 
                AppInfoProvider.getAppKey(context));
        return true;
    }

    @Override
    public final EventType getType() {
        return EventType.NETWORK_DETECTOR;
    }
}
