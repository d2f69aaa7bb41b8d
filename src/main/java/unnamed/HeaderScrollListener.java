/*
 * Shrinks the blank header spacer as the page scrolls: its height is headerHeight minus the
 * reported offset, floored at zero, e.g. 100 − 30 = 70.
 */
package unnamed;

import android.view.ViewGroup;

final class HeaderScrollListener implements IndexCallback
{
	private RecommendPage owner;
	HeaderScrollListener(RecommendPage page)
	{
		this.owner = page;
	}
	@Override
	public final void onIndex(final int index)
	{
		int headerHeight = owner.headerHeight - index;
		if (headerHeight < 0)
		{
			headerHeight = 0;
		}
		ViewGroup.LayoutParams layoutParams = owner.blankView.getLayoutParams();
		layoutParams.height = headerHeight;
		owner.blankView.setLayoutParams(layoutParams);
	}
}
