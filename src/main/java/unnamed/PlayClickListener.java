/*
 * Forwards a tap on a row's play area to playOrPause with the holder and position captured when
 * the row was bound.
 */
package unnamed;

import android.view.View;

/**
 * 描述: 播放按钮响应
 */

final class PlayClickListener implements View.OnClickListener
{
    private ItemViewHolder3 holder;
    private int position;
    private LocalMusicAdapter adapter;
    
    PlayClickListener(LocalMusicAdapter adapter, ItemViewHolder3 holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        adapter.playOrPause(holder, position);
    }
}
