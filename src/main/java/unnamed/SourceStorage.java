/*
 * Base for one place where a DeviceIdentity is kept. save Base64-encodes the identity text and
 * hands it to write, and load decodes the value from getKey and parses it. Subclasses supply
 * write, getKey and isEnabled. When disabled, save writes nothing and load returns null.
 */
package unnamed;

import android.content.Context;

public abstract class SourceStorage {
    protected Context context = null;
    
    protected SourceStorage(Context context) {
        this.context = context;
    }
    
    public final void save(DeviceIdentity identity) {
        if (identity != null) {
            String xString = identity.toString();
            if (this.isEnabled()) {
                this.write(CommonUtils.base64Encode(xString));
            }
        }
    }

    protected abstract void write(String value);
    
    protected abstract boolean isEnabled();
    protected abstract String getKey();

    public final DeviceIdentity load() {
        String xString = null;
        if (isEnabled()) {
            xString = CommonUtils.base64Decode(getKey());
        }
        
        // A null decode result gives null instead of a parsed identity.
        return xString != null ? DeviceIdentity.parse(xString) : null;
    }
}
