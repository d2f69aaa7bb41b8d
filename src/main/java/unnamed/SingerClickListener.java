/*
 * Opens SingerDetailActivity for the singer bound to a row, passing the extras singerid,
 * singername and picurl.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.http.result.SingerListResult;
import cn.com.wo.v4.activity.SingerDetailActivity;

final class SingerClickListener implements View.OnClickListener {
	private SingerListAdapter adapter;
	private SingerListResult.Singer singer;
	
	SingerClickListener(SingerListAdapter adapter, SingerListResult.Singer singer) {
		this.adapter = adapter;
		this.singer = singer;
	}
	
	@Override
	public final void onClick(View v) {
		// Taps that ViewUtils.isDoubleClick flags as too close to an earlier one start nothing.
		if (ViewUtils.isDoubleClick()) {
			//避免短时间内多次点击响应
			return;
		}
		// Uses the adapter's package-visible context to build and start the intent.
		Intent intent = new Intent(adapter.context, SingerDetailActivity.class);
		intent.putExtra("singerid", singer.getSingerid());
    	intent.putExtra("singername", singer.getSingername());
    	intent.putExtra("picurl", singer.getPicurl());
		adapter.context.startActivity(intent);
	}
}
