/*
 * Shows function-list entries as image-only rows and provides getJsonString, which
 * FuncClickListener uses to read fields from an entry's bizdata. Each row's icon is loaded from
 * the entry's picture URL through CommonUtils.loadImage, using the application's menu image
 * source.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.wo.http.result.FuncListResult;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能列表适配器
 */
public class FuncListAdapter extends BaseProgressAdapter
{
	protected LayoutInflater inflater;
	protected Context context;

	public FuncListAdapter(Context context)
	{
		super(false);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the value of key in the JSON object text as a string, or "" when the text is not a
	 * JSON object or the key is missing; e.g. key "id" in {"id":5} gives "5", because getString
	 * converts non-string values.
	 */
	public static String getJsonString(String key,
			String json)
	{
		String value = "";
		try
		{
			JSONObject jsonObject = new JSONObject(
					json);
			value = jsonObject.getString(key);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (value == null)
			value = "";
		return value;
	}

	@Override
	public View getItemView(int position, View convertView,
			ViewGroup parent)
	{
		FuncListResult.FuncList func = (FuncListResult.FuncList) this.items
				.get(position);
		FuncViewHolder holder;
		if (convertView == null)
		{
			// With no parent given, the layout attributes on the row's root element are not
			// applied.
			convertView = this.inflater.inflate(
					R.layout.v3_func_item_layout, null);
			holder = new FuncViewHolder();
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.func_img));
			convertView.setTag(holder);
		} else
			holder = (FuncViewHolder) convertView
					.getTag();
		CommonUtils.loadImage(WoApplication.getInstance().getMenuImages(), func.getPicurl(), holder.icon);
		return convertView;
	}
}
