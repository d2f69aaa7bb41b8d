/*
 * Collects device and app facts once, into public static fields that other code reads directly.
 * The first construction fills them from the telephony service, Build fields, the package manager
 * and the default display. It then records the context so that later constructions do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

public final class DeviceInfo {
    public static String imsi;
    public static String imei;
    public static String osVersion;
    public static String deviceType;
    public static String platform;
    public static String versionCode;
    public static String sdkVersion;
    public static String networkType;
    public static String screenSize;

    private static Context context = null;

    public DeviceInfo(Context context) {
        if (DeviceInfo.context == null) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
            imei = telephonyManager.getDeviceId();
            platform = "Android";
            deviceType = "3";

            StringBuffer stringBuffer = new StringBuffer();

            // osVersion joins manufacturer, model and product with $, then appends ANDROID and the
            // release. For example, Acme, X1, x1 and release 4.4 give Acme$X1$x1$ANDROID4.4.
            stringBuffer.append(getBuildField("MANUFACTURER")).append("$");
            stringBuffer.append(getBuildField("MODEL")).append("$");
            stringBuffer.append(getBuildField("PRODUCT")).append("$ANDROID");
            stringBuffer.append(Build.VERSION.RELEASE);
            osVersion = stringBuffer.toString();

            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo info = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                versionCode = info.versionCode + "";
            } catch (PackageManager.NameNotFoundException e) {
                versionCode = "0";
            }
            String model = getBuildField("MODEL");
            
			// A model whose lowercased name starts with oms replaces the Android platform value.
			if(model.toLowerCase().startsWith("oms"))
				platform = "oms";
			
            sdkVersion = Build.VERSION.SDK_INT + "";

            // Set before the display lookup, so the one-time guard is already closed by the time
            // screenSize is computed.
            DeviceInfo.context = context;

			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			screenSize = display.getWidth() + "x" + display.getHeight();

        }
    }

    /**
     * Reads a public static Build field by name through reflection and returns its text. It
     * returns an empty string when the field is missing, null or unreadable.
     */
    private static String getBuildField(String fieldName) {
        String ret = "";
        try {
            Field field = Build.class.getField(fieldName);
            Build buildInstance = new Build();
            if (field != null)
                ret = (field.get(buildInstance).toString());
        } catch (Exception e) {
        }
        return ret;
    }
    
}
