/*
 * Opens MVDetailActivity from MVMoreActivity when the bound view is clicked. It passes orderType
 * "21" and a display label as typeName for the detail screen to read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.v4.activity.MVDetailActivity;
import cn.com.wo.v4.activity.MVMoreActivity;

public final class MVMainlandClickListener implements View.OnClickListener {
    private MVMoreActivity activity;

    public MVMainlandClickListener(MVMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MVDetailActivity.class);
        // Both extras are strings, so orderType arrives as the text "21", not as an int.
        intent.putExtra("orderType", "21");
        intent.putExtra("typeName", "内地MV");
        activity.startActivity(intent);
    }
}
