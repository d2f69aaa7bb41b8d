/*
 * Adapter that shows each ListItem as an icon and a title, using the crop_selector row layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;

//适配器
public final class IconTextAdapter extends ArrayAdapter<ListItem> {
	private ArrayList<ListItem> items;
	private LayoutInflater inflater;

	public IconTextAdapter(Context context, ArrayList<ListItem> items) {
		super(context, R.layout.crop_selector, items);
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused when the list supplies one; a new row is inflated only when it
		// does not.
		if (view == null) {
			view = inflater.inflate(R.layout.crop_selector, null);
		}
		ListItem item = items.get(position);
		if (item != null) {
			((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
			((TextView) view.findViewById(R.id.tv_name)).setText(item.title);

		} else {
			// A null entry in items makes this return null instead of a row.
			view = null;
		}
		return view;
	}
}
