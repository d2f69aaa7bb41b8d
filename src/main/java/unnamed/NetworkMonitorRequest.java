/*
 * Network-monitor request that sends the operator as "op", the carrier enum name as "cn" and an
 * optional sub-parameter as "sp".
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkMonitorRequest extends BaseRequest {

    /**
     * Static: read on the first construction and reused by every later request in the process.
     */
    private static String    operator    = null;
    private String           carrierName = null;
    private String           subParam = null;

    public NetworkMonitorRequest(Context context, int sessionIndex, RequestConfig config) {
        super(context, sessionIndex, config);
        // The carrier is read fresh for each request.
        this.carrierName = CarrierDetector.getInstance(context).getCarrier().name();
        if (null == operator) {
            operator = StatHelper.getOperator(context);
        }
        
    }
    
    public final void setSubParam(final String param) {
        this.subParam = param;
    }

    @Override
    public final boolean addPayload(JSONObject header) throws JSONException {
        JsonHelper.putString(header, "op", 
                operator);
        JsonHelper.putString(header, "cn", 
                carrierName);
        // org.json's put removes the key for a null value, so "sp" is absent unless setSubParam
        // ran before serialization.
        header.put("sp", this.subParam);
        return true;
    }




    @Override
    public final EventType getType() {
        return EventType.NETWORK_MONITOR;
    }

}
