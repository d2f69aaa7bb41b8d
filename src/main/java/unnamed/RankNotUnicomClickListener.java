/*
 * When a row of the name-only rank list is clicked, this builds an Intent for RankDetailActivity,
 * adds the board through putBoardExtras and starts it from the adapter's context. Nothing happens
 * when isDoubleClick reports a repeated click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.http.result.Board;
import cn.com.wo.v4.activity.RankDetailActivity;

final class RankNotUnicomClickListener implements View.OnClickListener
{
    private RankNotUnicomAdapter adapter;
    private Board board;

    RankNotUnicomClickListener(RankNotUnicomAdapter adapter, Board board)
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
