package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

/**
 * Lists directories and shows each item by its toString(), so items can be of any type.
 */
public final class DirectoryAdapter extends BaseProgressAdapter {
    private LayoutInflater inflater = null;
    private Context context = null;

    public DirectoryAdapter(Context paramContext) {
        super(false);
        this.inflater = LayoutInflater.from(paramContext);
        this.context = paramContext;
    }

    /**
     * Recycled rows reuse the holder from their tag. The skin is applied on every bind, whether
     * the row is new or recycled.
     */
    public final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        DirectoryViewHolder localDirectoryViewHolder;
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.v3_setting_downdir_item_layout, null);
            localDirectoryViewHolder = new DirectoryViewHolder(this);
            localDirectoryViewHolder.dirContainer = ((LinearLayout) paramView.findViewById(R.id
                    .system_file_dir));
            localDirectoryViewHolder.dirNameView = ((TextView) paramView.findViewById(R.id.system_file_dir_tv));
            paramView.setTag(localDirectoryViewHolder);
        } else {
            localDirectoryViewHolder = (DirectoryViewHolder) paramView.getTag();
        }
        localDirectoryViewHolder.dirNameView.setText(this.items.get(paramInt).toString());
        SkinManager.getInstance(this.context).applySkin(localDirectoryViewHolder.dirContainer);
        return paramView;
    }
}
