/*
 * Opens the singer list screen for one singer category and passes its id, name and picture URL as
 * extras. Taps caught by the double-click check are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.http.result.SingerCategoryResult;
import cn.com.wo.v4.activity.SingerListActivity;

final class SingerCategoryClickListener implements View.OnClickListener {

    private SingerSortAdapter adapter;

    private SingerCategoryResult.SingerCategory category;

    SingerCategoryClickListener(SingerSortAdapter adapter, SingerCategoryResult.SingerCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View v) {
        if (!ViewUtils.isDoubleClick()) {
            // The intent carries no new-task flag, so the adapter's context is expected to be an
            // Activity.
            Intent intent = new Intent(adapter.context, SingerListActivity.class);
            SingerCategoryResult.SingerCategory mSingerSort = this.category;
            intent.putExtra("categoryid", mSingerSort.getCategoryid());
            intent.putExtra("name", mSingerSort.getName());
            intent.putExtra("picurl", mSingerSort.getPicurl());
            adapter.context.startActivity(intent);
        }
    }

}
