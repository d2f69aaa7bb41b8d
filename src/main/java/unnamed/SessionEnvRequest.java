package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEnvRequest extends BaseRequest {
    private EnvInfoWriter envWriter = null;

    private JSONObject config2 = null;

    /**
     * The JSON config is sent as "cfg", and the RequestConfig goes to the base class.
     */
    public SessionEnvRequest(Context context, int sessionIndex,
            JSONObject config, RequestConfig config2) {
        super(context, sessionIndex, config2);
        this.envWriter = new EnvInfoWriter(context);
        this.config2 = config;
    }

    @Override
    public final boolean addPayload(JSONObject header) throws JSONException {
        if (userInfo != null) {
            // The base fields already hold "ut"; this writes the same value again.
            header.put("ut", userInfo.userType);
        }

        if (null != config2) {
            header.put("cfg", this.config2);
        }
        // "ncts" is present only for a new client.
        if (StatHelper.isNewClient(context))
            header.put("ncts", 1);
        envWriter.write(header, null);
        
        return true;
    }

    @Override
    public final EventType getType() {
        return EventType.SESSION_ENV;
    }

}
