/*
 * Opens MVDetailActivity from MVMoreActivity when the bound view is clicked. It passes orderType
 * "10" and a display label as typeName for the detail screen to read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.v4.activity.MVDetailActivity;
import cn.com.wo.v4.activity.MVMoreActivity;

public final class MVPremiereClickListener implements View.OnClickListener {
    private MVMoreActivity activity;

    public MVPremiereClickListener(MVMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MVDetailActivity.class);
        // Both extras are strings, so orderType arrives as the text "10", not as an int.
        intent.putExtra("orderType", "10");
        intent.putExtra("typeName", "MV首播");
        activity.startActivity(intent);
    }
}
