/*
 * Custom-event request. The payload carries the event key as "ei", an optional duration as "du",
 * and "kv" extras merged from ConfigurationManager's custom properties for that key.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomEventRequest extends BaseRequest {
    /**
     * Built with the no-argument constructor, so extras starts null.
     */
    private CustomEventData data = new CustomEventData();
    private long duration = -1L;
    
    public CustomEventRequest(Context context, int sessionIndex,
            String customTag, RequestConfig config) {
        super(context, sessionIndex, config);
        data.key = customTag;
    }

    public final CustomEventData getData() {
        return data;
    }

    @Override
    public final boolean addPayload(JSONObject header) throws JSONException {
        header.put("ei", data.key);
        // Only positive durations are sent; the -1 default is left out.
        if (duration > 0) {
            header.put("du", duration);
        }
        // Extras are merged each time addPayload runs; repeated merges overwrite the same keys.
        data = this.appendKeyValue(data.key, data);
        // org.json's put with a null value removes the key, so "kv" is absent when no properties
        // were found and extras is still null.
        header.put("kv", data.extras);

        return true;
    }

    private CustomEventData appendKeyValue(final String extId, final CustomEventData event) {
       
        // A null key skips the property lookup entirely.
        if (extId != null) {
            Properties keyValues = ConfigurationManager.getCustomProperties(extId);
            if (keyValues != null && keyValues.size() > 0) {
                // Null or empty extras are replaced by a JSONObject built from the properties map.
                // Otherwise each property is copied in, overwriting an extra of the same name.
                if (null == event.extras || event.extras.length() == 0) {
                    event.extras = new JSONObject(keyValues);
                } else {
                    for (Object obj : keyValues.entrySet()) {
                        @SuppressWarnings("unchecked")
						Map.Entry<Object,Object> entry = (Map.Entry<Object,Object>) obj;
                        try {
                            event.extras.put(entry.getKey().toString(), entry.getValue());
                        } catch (JSONException e) {
                            // A failed put is printed, and the remaining entries are still copied.
                            e.printStackTrace();
                        }
                    }
                    
                }
            }
        }
        return event;

    }
    
    @Override
    public final EventType getType() {
        return EventType.CUSTOM;
    }
}
