/*
 * Builds the shared JSON envelope for every statistics request. The constructor snapshots identity
 * data once: timestamp, key, channel, version, user, index and machine id. Later, toJsonString
 * calls fillCommonFields, which writes those common fields and then hands the same JSONObject to
 * the subclass's addPayload. Subclasses supply getType and addPayload. getType is also read during
 * construction, so it must not depend on subclass fields, which are still unset at that point. Any
 * exception while filling turns into an empty string.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求实体类的基类。
 */
public abstract class BaseRequest {
    /**
     * 请求上下文
     */
    protected Context context;

    /**
     * 请求时间戳（秒）
     */
    private long timestamp;

    /**
     * 该次请求对应sessionIndex
     */
    private int sessionIndex;

    /**
     * 请求Index
     */
    private int index;

    /**
     * 本次请求是否优先发送
     */
    private boolean important = false;

    // 机器码
    private static String machineId = null;

    /** 发送请求所用的Key */
    private String key = null;

    /** 频道编号 */
    private String channel = null;

    /** 用户信息对象 */
    protected StatUserInfo userInfo = null;

    /** 用户在Client的标志 */
    private String clientUserId = null;

    /** 请求配置 */
    private RequestConfig config = null;

    /**
     * App version read from StatHelper at construction and written as "av" for every type except
     * SESSION_ENV.
     */
    private String appVersion = null;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    BaseRequest(final Context context, int sessionIndex, RequestConfig config) {
        this.context = context;
        // Stored in seconds: 12,345 ms becomes 12 after integer division.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.sessionIndex = sessionIndex;
        // Key, channel and version default to the app's own values; a non-null config may override
        // the key below.
        this.channel = AppInfoProvider.getChannel(context);
        this.appVersion = StatHelper.getAppVersion(context);
        this.key = AppInfoProvider.getAppKey(context);
        if (config != null) {
            this.config = config;
            // A non-empty config.appKey replaces the app key, so the "ky" field follows the
            // config.
            if (StatHelper.isNotEmpty(this.config.appKey)) {
                this.key = this.config.appKey;
            }
            if (StatHelper.isNotEmpty((String) null)) {
                this.channel = null;
            }
            if (StatHelper.isNotEmpty((String) null)) {
                this.appVersion = null;
            }

            this.important = false;

        }
        this.clientUserId = AppInfoProvider.getCustomUserId(context);
        this.userInfo = StatStore.getInstance(context).getUserInfo(
                context);
        // getType runs here inside the superclass constructor. Detector requests do not take a
        // request index; they store the negated type value instead.
        if (getType() != EventType.NETWORK_DETECTOR) {
            this.index = StatHelper.nextRequestIndex(context);
        } else {
            this.index = -EventType.NETWORK_DETECTOR.getValue();
        }
        // machineId is static and shared by all requests, so the lookup runs only while the cached
        // value fails the forty-character check. When getMid returns an empty value it falls back
        // to "0", which still fails the check and so is looked up again on the next construction.
        if (!CommonUtils.isFortyCharsOrMore(machineId)) {
            machineId = AppInfoProvider.getMid(context);
            if (StatHelper.isNotEmpty(machineId)) {
            } else {
                machineId = "0";
            }
        }
    }

    /**
     * 添加所有请求都需要的公共数据，再添加子类数据
     * 
     * @param payload
     *            要填充的Json对象
     * @return 是否填充成功
     */
    private boolean fillCommonFields(JSONObject payload) {
        // Starts false, so an exception thrown anywhere below, including in addPayload, yields
        // false.
        boolean success = false;
        try {
            JsonHelper.putString(payload, "ky", 
                    key);
            payload.put("et", getType().getValue());

            if (userInfo != null) {
                payload.put("ui", userInfo.uid);
                JsonHelper.putString(payload, "mc", 
                        userInfo.mac);
                payload.put("ut", userInfo.userType);
                // "ia" is added only for user type 0 when the install flag equals 1.
                if (userInfo.userType == 0) {
                    if (StatHelper.getInstallFlag(context) == 1){
                        payload.put("ia", 1);
                    }
                }
            }

            JsonHelper.putString(payload, "cui", 
                    clientUserId);

            // SESSION_ENV payloads carry no "av" or "ch"; every other type gets both.
            if (getType() != EventType.SESSION_ENV) {
                JsonHelper.putString(payload, "av", 
                        appVersion);
                JsonHelper.putString(payload, "ch", 
                        channel);
            }
            if (important)
                payload.put("impt", 1);
            JsonHelper.putString(payload, "mid", 
                    machineId);
            payload.put("idx", index);
            payload.put("si", sessionIndex);
            payload.put("ts", timestamp);
            payload.put("dts",
                    StatHelper.getTimestampDelta(context, false));
            // Common fields go in first, so a subclass key with the same name overwrites them.
            success = addPayload(payload);
        } catch (Throwable e) {
            success = false;
        }
        return success;
    }

    /**
     * Subclass hook that adds type-specific fields to the envelope; returning false or throwing
     * makes toJsonString return an empty string.
     */
    public abstract boolean addPayload(JSONObject jsonObject)
            throws JSONException;

    /**
     * Called from the BaseRequest constructor before subclass fields are assigned, so
     * implementations must not read them.
     */
    public abstract EventType getType();

    /**
     * @return Returns the timestamp.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * @return Returns the config.
     */
    public final RequestConfig getConfig() {
        return this.config;
    }

    /**
     * @return Returns the context.
     */
    public final Context getContext() {
        return this.context;
    }

    /**
     * 判断是否要求优先发送。
     * 
     * @return
     */
    public final boolean isImportant() {
        return important;
    }

    /**
     * 将BaseRequest的对象转换为Json字符串
     * 
     * @return jsonStore
     */
    public final String toJsonString() {
        // Stays empty on any failure.
        String jsonStore = "";
        try {
            JSONObject json = new JSONObject();
            // A failed fill returns an empty string instead of a partial payload.
            if (fillCommonFields(json)) {
                jsonStore = json.toString();
            }
        } catch (Throwable e) {
            jsonStore = "";
        }
        return jsonStore;
    }
}
