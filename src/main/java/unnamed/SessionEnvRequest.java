/*
 * Session environment request. Because its type is SESSION_ENV, its envelope omits "av" and "ch".
 * addPayload adds the user type, an optional config object, a new-client flag and the fields
 * written by EnvInfoWriter.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEnvRequest extends BaseRequest {
    private EnvInfoWriter envWriter = null;

    private JSONObject envConfig = null;

    public SessionEnvRequest(Context context, int sessionIndex,
            JSONObject config, RequestConfig requestConfig) {
        super(context, sessionIndex, requestConfig);
        this.envWriter = new EnvInfoWriter(context);
        this.envConfig = config;
    }

    @Override
    public final boolean addPayload(JSONObject header) throws JSONException {
        if (userInfo != null) {
            // Writes "ut" again with the value the envelope already holds.
            header.put("ut", userInfo.userType);
        }

        if (null != envConfig) {
            header.put("cfg", this.envConfig);
        }
        // "ncts" is 1 for a new client and absent otherwise.
        if (StatHelper.isNewClient(context))
            header.put("ncts", 1);
        // Passes no thread, unlike ErrorReportRequest.
        envWriter.write(header, null);
        
        return true;
    }

    @Override
    public final EventType getType() {
        return EventType.SESSION_ENV;
    }

}
