/*
 * When playback reaches the end, this listener sets the play icon back to the yellow play drawable
 * and pauses the activity's player.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;

import cn.com.wo.v45.edit.MusicEditActivity;

import com.iflytek.womusicclient.R;

public final class PlaybackCompletionListener
	implements android.media.MediaPlayer.OnCompletionListener
{

	private MusicEditActivity activity;

	public PlaybackCompletionListener(MusicEditActivity musiceditactivity)
	{
		activity = musiceditactivity;
	}

	@Override
	public final synchronized void onCompletion(MediaPlayer mediaplayer)
	{
			Drawable drawable = activity.getResources().getDrawable(R.drawable.v4_music_item_play_yellow_icon);
			// Bounds must be set by hand here, because setCompoundDrawables, unlike its
			// WithIntrinsicBounds variant, uses the drawable's existing bounds.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			MusicEditActivity.getPlayIcon(activity).setCompoundDrawables(drawable, null, null, null);
			MusicEditActivity.pausePlayer(activity);
	}
}
