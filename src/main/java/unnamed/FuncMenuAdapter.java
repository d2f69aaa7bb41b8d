/*
 * Binds menu entries to rows that show a title and an icon image, loaded through
 * CommonUtils.loadImage with the application's grid image loader; each row gets a
 * FuncClickListener for its entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.wo.http.result.FuncListResult;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * 菜单适配器
 */
public final class FuncMenuAdapter extends FuncListAdapter {

	public FuncMenuAdapter(Context context) {
		super(context);
	}

	/**
	 * The item at position is cast to FuncListResult.FuncList, so items must hold only that type;
	 * a recycled row keeps its MenuHolder and has its text, image and click listener replaced.
	 */
	@Override
	public final View getItemView(int position, View convertView,
			ViewGroup parent) {
		FuncListResult.FuncList item = (FuncListResult.FuncList) this.items.get(position);
		MenuHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.v4_menu_item, null);
			holder = new MenuHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (MenuHolder) convertView.getTag();
		}
		holder.title.setText(item.getName());
		CommonUtils.loadImage(WoApplication.getInstance().getGridImages(), item.getPicurl(), holder.icon);
		convertView.setOnClickListener(new FuncClickListener(this, item));
		return convertView;
	}
}
