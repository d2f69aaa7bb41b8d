/*
 * On a click, passes the tip captured at bind time to the adapter's listener. The listener is read
 * from the adapter only at click time, so one registered later still receives clicks, and a null
 * listener drops the click.
 */
package unnamed;

import android.view.View;

final class SearchTipClickListener implements View.OnClickListener
{
    private SearchTipAdapter adapter;
    private String tip;

    SearchTipClickListener(SearchTipAdapter adapter2, String tip2)
    {
        adapter = adapter2;
        tip = tip2;
    }

    @Override
    public void onClick(View view)
    {
        if(adapter.listener != null)
            adapter.listener.onTipClicked(tip);
    }
}
