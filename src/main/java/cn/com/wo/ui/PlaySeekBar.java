package cn.com.wo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player's progress bar (v46_player_play): a SeekBar over the playing song, in milliseconds.
 */
public class PlaySeekBar extends SeekBar {

    public PlaySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
