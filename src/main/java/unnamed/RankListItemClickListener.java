/*
 * Opens RankDetailActivity for one board when its rank list row is clicked. The board is written
 * into the Intent by CommonUtils.putBoardExtras, and the activity is started from the adapter's
 * context. Clicks that ViewUtils.isDoubleClick reports as repeats are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.http.result.Board;
import cn.com.wo.v4.activity.RankDetailActivity;

final class RankListItemClickListener implements View.OnClickListener
{
    private RankListAdapter adapter;
    private Board board;

    RankListItemClickListener(RankListAdapter adapter, Board board)
    {
        this.adapter = adapter;
        this.board = board;
    }

    @Override
    public void onClick(View v)
    {
        if(!ViewUtils.isDoubleClick())
        {
            Intent intent = new Intent(adapter.context, RankDetailActivity.class);
            CommonUtils.putBoardExtras(intent, board);
            adapter.context.startActivity(intent);
        }
    }
}
