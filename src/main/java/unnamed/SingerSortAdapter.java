/*
 * Adapter for a list of singer categories. Each row shows a category name, and a tap on the row
 * opens that category's singer list. Separators depend on position: the first row has none, rows
 * at multiples of three get a spacing view, and all other rows get a divider.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.wo.http.result.SingerCategoryResult;

import com.iflytek.womusicclient.R;

/**
 *  歌手分类Adapter
 *
 */
public final class SingerSortAdapter extends BaseProgressAdapter {

    private LayoutInflater inflater = null;

    protected Context context;

    public SingerSortAdapter(Context context) {
        super(true);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        SingerSortViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v41_singer_sort_item_layout, null);
            holder = new SingerSortViewHolder(this);
            holder.spacing = convertView.findViewById(R.id.v48_spacing);
            holder.divider = convertView.findViewById(R.id.v48_divider);
            holder.titleText = (TextView) convertView.findViewById(R.id.singer_sort_tv);
            convertView.setTag(holder);
        } else {
            holder = (SingerSortViewHolder) convertView.getTag();
        }

        SingerCategoryResult.SingerCategory category = (SingerCategoryResult.SingerCategory) items.get(position);
        // Visibility is set on every bind because recycled rows keep whatever they showed before.
        // For positions 0 to 6: 0 shows neither, 1 and 2 show a divider, 3 shows spacing, 4 and 5
        // show a divider, and 6 shows spacing.
        if (position == 0) {
            holder.spacing.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else if (position % 3 == 0) {
            holder.spacing.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.spacing.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(category.getName());
        // A new listener is bound on each call, so a recycled row opens the category it now shows.
        convertView.setOnClickListener(new SingerCategoryClickListener(this, category));

        return convertView;
    }

}
