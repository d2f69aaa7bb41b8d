/*
 * Keeps login data in the "login_info" preferences, with string values Base64-encoded.
 * checkLoginExpiry clears the caller, password and IMSI entries and resets first_login_time in two
 * cases. The first is when the first login is more than 90 whole days old. The second is when the
 * device's current IMSI is set and differs from the stored one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginInfoStore {
    private static LoginInfoStore instance;

    private Context context;

    private SharedPreferences prefs;

    private LoginInfoStore(Context context) {
        // Holds the application context, since the singleton lasts for the whole process.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("login_info",
                Context.MODE_PRIVATE);
    }

    public static LoginInfoStore getInstance(Context paramContext) {
        if (instance == null) {
            instance = new LoginInfoStore(paramContext);
        }
        return instance;
    }

    private static String decode(final String s) {
        // Decodes with the platform default charset, matching getBytes in saveEncrypted.
        return new String(Base64Codec.decode(s));
    }

    private void saveEncrypted(String key, String val) {
        SharedPreferences.Editor editor = prefs.edit();
        // Null is stored as an empty string rather than encoded.
        if (val == null) {
            val = "";
        } else {
            val = Base64Codec.encode(val.getBytes());
        }
        editor.putString(key, val);
        // commit writes synchronously before returning.
        editor.commit();
    }

    private void clearLoginInfo() {
        saveEncrypted("login_caller", "");
        saveEncrypted("login_pwd", "");
        saveEncrypted("imsi", "");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("first_login_time", 0L);
        editor.commit();
    }

    public final void checkLoginExpiry() {
        String caller = "";

        boolean flag1 = false;

        // 0 means no first login time was recorded, and the age check is skipped.
        long preTime = prefs.getLong("first_login_time", 0L);
        if (preTime != 0L) {
            long diffMilisec = System.currentTimeMillis() - preTime;
            // Whole days by integer division. 91 days and 5 hours gives 91, which clears; 90 days
            // and 23 hours gives 90, which does not.
            long diff = diffMilisec / 1000L / 60L / 60L / 24L;
            if (diff > 90L) {
                flag1 = true;
            }
        }
        if (flag1) {
            clearLoginInfo();
        } else {
            boolean flag2 = false;


            if (!prefs.getString("imsi", "").trim().equals("")) {
                if (context != null && "login_caller".equalsIgnoreCase("imsi")) {
                    String dataNumber = decode(
                            prefs.getString("imsi", ""));
                    SharedPreferences sp = this.context
                            .getSharedPreferences("data_number",
                                    Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("data_number", dataNumber);
                    editor.commit();
                }
                // The stored IMSI is decoded for comparison; caller stays "" when nothing is
                // stored.
                caller = decode(prefs.getString("imsi", ""));
            }
            String imsi = DeviceInfo.imsi;
            // A blank device IMSI never clears. A present device IMSI that differs from the stored
            // value, including when nothing is stored, clears.
            if (imsi != null && !imsi.trim().equals("")) {
                if (!imsi.equals(caller)) {
                    flag2 = true;
                }
            }
            if (flag2) {
                clearLoginInfo();
            }
        }
    }
}
