/*
 * When the adapter holds no rows, hides the favourites list and shows the no-data view in its
 * place; refreshFooter does nothing.
 */
package unnamed;

import android.view.View;

public class FooterVisibilityHelper {

    public final MyFavView holder;

    public FooterVisibilityHelper(final MyFavView holder) {
   	    this.holder = holder;
    }
    
    public void refreshFooter(){
    }

    public void showFooterIfEmpty() {
	    if (holder.favAdapter.getCount() == 0) {
	        holder.listView.setVisibility(View.GONE);
		    holder.favPager.showNoDataInstead(holder.listView);
	    }
    }
}
