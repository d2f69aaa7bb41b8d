/*
 * Handles a tap on a ring in the ring-add list: users for whom UserSession.isCucc is true get the
 * activity's add dialog, while others see a RingDefaultDialog for the tapped item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.wo.v4.activity.CbrtAddActivity;

public final class CbrtAddItemClickListener implements AdapterView.OnItemClickListener
{
    private CbrtAddActivity activity;

    public CbrtAddItemClickListener(CbrtAddActivity activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A null or empty item list ignores the tap; the position indexes the activity's item list
        // directly, so it must match the adapter's order.
        if (CbrtAddActivity.getItems(activity) != null && CbrtAddActivity.getItems(activity).size() > 0)
        {
            if (UserSession.isCucc())
            {
                MusicItem musicItem = (MusicItem) CbrtAddActivity.getItems(activity).get(position);
                // DIY rings are added by their DIY id, other rings by content id
                String contentId = musicItem.getDetail().mRingtype.equals("1") ? musicItem.getDetail().mDiyRingId
                        : musicItem.getContentId();

                CbrtAddActivity.showAddDialog(activity, contentId, musicItem.getTitle());
            }
            else
            {
                // This branch takes no id; the dialog gets the whole MusicItem.
                MusicItem musicItem = (MusicItem) CbrtAddActivity.getItems(activity).get(position);
                RingDefaultDialog dialog = new RingDefaultDialog(activity);
                dialog.setRingInfo(musicItem);
                dialog.show();
            }
        }
    }
}
