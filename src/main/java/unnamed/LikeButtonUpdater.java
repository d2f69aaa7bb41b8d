/*
 * Switches the favourite button's background on a PlayerView2: state 1 shows the liked drawable,
 * and any other value brings back the add-favourite selector.
 */
package unnamed;

import com.iflytek.womusicclient.R;

public class LikeButtonUpdater
{
    public LikeButtonUpdater(PlayerView2 playerView)
    {
        player = playerView;
    }

    public void updateLikeState(int state)
    {
        if(state == 1)
        {
            player.addFavButton.setBackgroundResource(R.drawable.v46_player_liked);
            return;
        } else
        {
            player.addFavButton.setBackgroundResource(R.drawable.v4_player_addfav_selector);
            return;
        }
    }

    /**
     * Set once by the constructor; its addFavButton is reached directly.
     */
    public final PlayerView2 player;
}
