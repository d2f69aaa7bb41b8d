/*
 * Holds how a tip is presented and whether it is shown, loading the flag from the "tip" preference
 * file on construction and writing it back in saveTipState.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.womusicclient.R;

public final class TipController
{
    public String unloginTip;
    public boolean tipShown;
    public TipType tipType;
    public Context context;
    public TipDialog tipListener;

    public TipController(TipType tiptype, Context context1)
    {
        unloginTip = null;
        tipShown = true;
        tipType = null;
        context = null;
        tipListener = null;
        tipType = tiptype;
        context = context1;
        unloginTip = context.getString(R.string.unlogin_subtip);
        // Defaults to true when nothing has been saved; callers change tipShown and then call
        // saveTipState to keep it.
        tipShown = context.getSharedPreferences("tip", Context.MODE_PRIVATE).getBoolean("tip", true);
    }

    public void saveTipState()
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("tip", Context.MODE_PRIVATE).edit();
        editor.putBoolean("tip", tipShown);
        editor.commit();
    }
}
