/*
 * Shows search suggestions with the current keyword highlighted, and reports a tapped suggestion
 * to the registered SearchTipListener. Each row's text comes from highlightKeyword and is then
 * parsed as HTML. The click listener receives the displayed plain text cut at the first " - ".
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class SearchTipAdapter extends BaseProgressAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private String keyword;
    /**
     * Package-private so SearchTipClickListener can read it when a row is clicked. While it is
     * null, taps are ignored.
     */
    SearchTipListener listener;

    public SearchTipAdapter(Context context)
    {
        super(false);
        inflater = null;
        listener = null;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup viewGroup)
    {
        SearchTipHolder holder;
        if (contentView == null)
        {
            holder = new SearchTipHolder(this);
            contentView = inflater.inflate(R.layout.v4_search_tip_list_item_layout, null);
            holder.tipView = (TextView) contentView.findViewById(R.id.tip_word);
            contentView.setTag(holder);
        }
        else
            holder = (SearchTipHolder) contentView.getTag();
        String tipStr = CommonUtils.highlightKeyword((String) items.get(position), keyword);
        holder.tipView.setText(Html.fromHtml(tipStr));
        // Reading the text back from the TextView drops the HTML tags. A suggestion shown as "Song
        // - Singer" gives the tip "Song", and text without the separator is used whole.
        String tip = holder.tipView.getText().toString().split(" - ")[0];
        // A new listener on every bind carries this row's current tip, so recycled views report
        // their own text.
        holder.tipView.setOnClickListener(new SearchTipClickListener(this, tip));
        return contentView;
    }

    public void setKeyword(String keyword2)
    {
        keyword = keyword2;
    }

    public void setListener(SearchTipListener listener2)
    {
        listener = listener2;
    }
}
