/*
 * Handles taps on a row's ring-setting area: WO_RING rows start the local ring download with tag
 * local_ring_setting, CBRT_RINGS rows go to itemActionListener, and LOCAL_MUSIC rows do nothing.
 */
package unnamed;

import android.view.View;

/**
 * 描述:铃音设置响应动作 
 */

final class RingSettingClickListener implements View.OnClickListener
{
    private ItemViewHolder3 holder;
    private int position;
    private LocalMusicAdapter adapter;
    private LocalSongDetail item;
    
    RingSettingClickListener(LocalMusicAdapter adapter, ItemViewHolder3 holder, int position, LocalSongDetail item)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View v)
    {
        if (adapter.listType == LocalMusicAdapter.WO_RING)
        {
            adapter.startLocalRing(position, "local_ring_setting");
        }
        else if (adapter.listType == LocalMusicAdapter.CBRT_RINGS)
        {   
            // With no listener set the tap is a no-op.
            if (adapter.itemActionListener != null)
            {
                adapter.itemActionListener.onItemSelected(item);
            }
        }
    }
}
