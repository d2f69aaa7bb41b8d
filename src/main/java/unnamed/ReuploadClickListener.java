/*
 * Passes a tapped row to the adapter's itemActionListener only when its status label starts with
 * the re-upload prompt that getItemView sets.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * 处理歌曲重新上传动作响应
 */

final class ReuploadClickListener implements View.OnClickListener
{
    private LocalMusicAdapter adapter;
    private LocalSongDetail item;
    
    ReuploadClickListener(LocalMusicAdapter adapter, LocalSongDetail item)
    {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view)
    {
        // The view must be a TextView, as the statusView it is attached to is.
        TextView textView = (TextView)view;
        String text = textView.getText().toString();
        
        if (!text.startsWith("请重新上传"))
        {
            return;
        }
        
        if (adapter.itemActionListener != null)
        {
            adapter.itemActionListener.onItemSelected(item);
        }
    }
}
