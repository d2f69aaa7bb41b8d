/*
 * Asks the launcher to add a home-screen shortcut that opens SplashActivity, at most once until
 * the app's preferences are cleared. createShortcut first decides whether a shortcut already
 * exists, then broadcasts the INSTALL_SHORTCUT intent and records that it was sent. The preference
 * is set right after the broadcast, whether or not the launcher acted on it, so a launcher that
 * ignores the request is not asked again.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import cn.com.wo.activity.SplashActivity;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

public final class ShortcutCreator
{
    /**
     * Key and file name of the preference that remembers a shortcut was requested.
     */
    private static String shortcutAddedKey = "isaddedshortcut";
    private static String shortcutPrefsName = "com.iflytek.addshortcut";
    private Context context;
    private boolean useLauncherQuery;

    public ShortcutCreator(Context context, boolean flag)
    {
        useLauncherQuery = false;
        this.context = context;
        useLauncherQuery = false;
    }

    public final void createShortcut()
    {
        boolean shortcutExists = false;
        ContentResolver contentresolver;
        Cursor cursor;
        // With useLauncherQuery false, as the constructor leaves it, existence comes from the
        // saved preference; otherwise the launcher's favorites table is searched for a row titled
        // with the app name.
        if(!useLauncherQuery)
        {
            SharedPreferences sharedpreferences = context.getSharedPreferences(shortcutPrefsName, Context.MODE_PRIVATE);
            shortcutExists = sharedpreferences.getBoolean(shortcutAddedKey, false) | false;
        } else
        {
            contentresolver = context.getContentResolver();
            cursor = contentresolver.query(Uri.parse("content://com.android.launcher2.settings/favorites?notify=true"), new String[] {
                "title", "iconResource"
            }, "title=?", new String[] {
                context.getString(R.string.app_name)
            }, null);
            if(cursor != null && cursor.getCount() > 0)
                shortcutExists = true;
        }
        if(!shortcutExists)
        {
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra("android.intent.extra.shortcut.NAME", WoApplication.getInstance().getAppResources().getString(R.string.app_name));
            intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", android.content.Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
            // Asks the launcher not to add a second icon when one with the same name and intent
            // already exists.
            intent.putExtra("duplicate", false);
            Intent launchIntent = new Intent("android.intent.action.MAIN");
            launchIntent.setFlags(0x200000);
            launchIntent.addFlags(0x100000);
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            // Tapping the shortcut starts SplashActivity through a MAIN launcher intent.
            launchIntent.setClass(context, SplashActivity.class);
            intent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
            context.sendBroadcast(intent);
            // Only the preference path records the request; the launcher query path checks again
            // on each call.
            if(!useLauncherQuery)
            {
                android.content.SharedPreferences.Editor editor = context.getSharedPreferences(shortcutPrefsName, Context.MODE_PRIVATE).edit();
                editor.putBoolean(shortcutAddedKey, true);
                editor.commit();
            }
        }
    }
}
