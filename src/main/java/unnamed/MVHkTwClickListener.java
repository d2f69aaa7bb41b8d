/*
 * Opens MVDetailActivity from MVMoreActivity when the bound view is clicked. It passes orderType
 * "23" and a display label as typeName for the detail screen to read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.v4.activity.MVDetailActivity;
import cn.com.wo.v4.activity.MVMoreActivity;

public final class MVHkTwClickListener implements View.OnClickListener {
    private MVMoreActivity mAct;

    public MVHkTwClickListener(MVMoreActivity activity) {
        mAct = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mAct, MVDetailActivity.class);
        // Both extras are strings, so orderType arrives as the text "23", not as an int.
        intent.putExtra("orderType", "23");
        intent.putExtra("typeName", "港台MV");
        mAct.startActivity(intent);
    }
}
