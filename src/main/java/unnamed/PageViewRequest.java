/*
 * Page-view request that sends the page id as "pi", the referrer as "rf" and, when supplied, a
 * duration as "du".
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageViewRequest extends BaseRequest {
    /**
     * Boxed, so null means no duration, while 0 is still sent as "du": 0.
     */
    private Long duration = null;
    private String referrer;
    private String pageId;

    public PageViewRequest(final Context context, final String referrer,
            final String pageId, int sessionIndex, Long duration, RequestConfig config) {
        super(context, sessionIndex, config);
        this.referrer = referrer;
        this.pageId = pageId;
        this.duration = duration;
    }

    @Override
    public final boolean addPayload(JSONObject header) throws JSONException {
        JsonHelper.putString(header, "pi", 
                pageId);
        JsonHelper.putString(header, "rf", 
                referrer);
        if (duration != null) {
            header.put("du", this.duration);
        }
        return true;
    }

    @Override
    public final EventType getType() {
        return EventType.PAGE_VIEW;
    }
}
