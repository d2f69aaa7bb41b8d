/*
 * Handles taps on a music box row and ignores taps that ViewUtils.isDoubleClick() flags. The row
 * body opens the box detail and the order icon starts ordering. The play icon sends request and
 * report code 40024, then toggles playback: a row that isn't playing becomes the playing one and
 * its members and name go to the play listener, while the playing row resets to -1 and stops. The
 * adapter then redraws so the pause icon moves.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.MyMusicboxsResult;

import com.iflytek.womusicclient.R;

/**
 * 铃音盒列表项按钮点击事件监听
 */
final class MusicBoxClickListener implements View.OnClickListener {
	private MyMusicboxsResult.Box box;
    private MusicBoxAdapter adapter;
    private int position;

    MusicBoxClickListener(MusicBoxAdapter adapter, MyMusicboxsResult.Box box, int position) {
        this.adapter = adapter;
        this.box = box;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.music_box_layout:
            	this.adapter.openDetail(this.box);
                break;
            case R.id.musicbox_order_iv:
            	this.adapter.orderMusicBox(this.box, 1);
                break;
            case R.id.musicbox_play_iv:
            	RequestDispatcher.getInstance().request(40024);
            	ReportManager.getInstance().report(40024, 0, 2);
            	// E.g. tapping row 3 while row 1 plays switches playingPosition to 3 and calls
            	// play for row 3 without a stop call.
            	if (this.position != this.adapter.playingPosition) {
            		this.adapter.playingPosition = this.position;
            		if (null != this.adapter.playListener) {
            			this.adapter.playListener.play(this.adapter.getMembers(this.box), box.getMusicboxname());
            		}
            	} else {
            		this.adapter.playingPosition = -1;
            		if (null != this.adapter.playListener) {
            			this.adapter.playListener.stop();
            		}
            	}
            	this.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
