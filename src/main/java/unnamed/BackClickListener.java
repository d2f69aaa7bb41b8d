/*
 * Closes the player screen: a click on the back control finishes the activity held by the given
 * PlayerView.
 */
package unnamed;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
	private PlayerView owner;

	BackClickListener(PlayerView playerView)
	{
		owner = playerView;
	}

	@Override
	public final void onClick(View v)
	{
		owner.activity.finish();
	}
}
