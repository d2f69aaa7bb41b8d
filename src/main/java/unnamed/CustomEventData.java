/*
 * Custom event made of a key plus a JSON object of extra values, compared by their text form.
 */
package unnamed;

import org.json.JSONObject;

public final class CustomEventData {
    public String    key;
    public JSONObject extras = null;

    public CustomEventData() {
    }

    public CustomEventData(String key) {
        this.key = key;
        this.extras = new JSONObject();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null)
            return false;
        if (this == other)
            return true;
        if (other instanceof CustomEventData) {
            CustomEventData ev = (CustomEventData) other;
            // equals and hashCode both use toString, which is "key," followed by the extras JSON.
            // Key "play" with empty extras gives "play,{}", but null extras gives "play,", so
            // those two are not equal.
            return this.toString().equals(ev.toString());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return toString().hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(key).append(",");
        if (this.extras != null) {
            sb.append(this.extras.toString());
        }

        return sb.toString();
    }
}
