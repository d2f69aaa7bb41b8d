/*
 * Error request that carries a printed stack trace as "er" and an error type as "ea". The config
 * constructor records type 99. The thread constructor records type 2, passes no config and keeps
 * the thread, so addPayload can attach environment info for it.
 */
package unnamed;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReportRequest extends BaseRequest {
    private String stackTrace;
    private int errorType;
    private Thread thread = null;

    public ErrorReportRequest(Context context, int sessionIndex,
            Throwable ex, RequestConfig config) {
        super(context, sessionIndex, config);
        setError(99, ex);
    }
    
    public ErrorReportRequest(Context context, int sessionIndex,
            Throwable ex, Thread thread) {
        super(context, sessionIndex, null);
        setError(2, ex);
        this.thread = thread;
    }

    private void setError(int source_type, Throwable ex) {
        // A null throwable leaves the trace null and the type at 0.
        if (null != ex) {
            StringWriter sw = new StringWriter();
            PrintWriter w = new PrintWriter(sw);
            // The trace is printed at construction, not when the payload is built.
            ex.printStackTrace(w);
            this.stackTrace = sw.toString();
            this.errorType = source_type;
            w.close();
        }
    }

    @Override
    public final boolean addPayload(JSONObject header) throws JSONException {
        JsonHelper.putString(header, "er", 
                this.stackTrace);
        header.put("ea", this.errorType);
        // Types 2 and 3 get environment details; type 99 does not.
        if (this.errorType == 2
                || this.errorType == 3) {
            new EnvInfoWriter(this.context).write(header, this.thread);
        }
        return true;
    }

    @Override
    public final EventType getType() {
        return EventType.ERROR;
    }
}
