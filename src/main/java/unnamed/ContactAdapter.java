package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.ContactActivity;

import com.iflytek.womusicclient.R;

/**
 * Lists contacts with a check mark and highlights the search keyword. The activity holds the
 * selection; this adapter does not.
 */
public final class ContactAdapter extends BaseProgressAdapter {
    private String keyword = null;
    ContactActivity activity = null;
    private LayoutInflater inflater = null;

    public ContactAdapter(ContactActivity paramContactActivity) {
        super(false);
        this.activity = paramContactActivity;
        this.inflater = LayoutInflater.from(paramContactActivity);
    }

    /**
     * Static so that ContactClickListener can change the icon without rebinding the row.
     */
    public static void setCheckBackground(View paramView, boolean paramBoolean) {
        if (paramBoolean) {
            paramView.setBackgroundResource(R.drawable.v4_default_check_bk);
            return;
        }
        paramView.setBackgroundResource(R.drawable.v4_default_uncheck_bk);
    }

    /**
     * The keyword is matched as plain text, and the caller parses the result as
     * HTML. A blank keyword leaves the text unchanged.
     */
    private String highlightKeyword(String paramString) {
        if (!CommonUtils.isBlank(this.keyword)) {
            paramString = paramString.replace(this.keyword, "<font color='red'>" + this.keyword + "</font>");
        }
        return paramString;
    }

    /**
     * Rows are recycled through the holder kept in the view's tag. The check background is set
     * again on every bind because a recycled view may still show another contact's state.
     */
    public final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ContactInfo localContactInfo = (ContactInfo) this.items.get(paramInt);
        boolean bool = this.activity.isSelected(localContactInfo);
        ContactViewHolder localContactViewHolder;
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.v3_contact_list_item_layout, null);
            localContactViewHolder = new ContactViewHolder(this);
            localContactViewHolder.container = ((LinearLayout) paramView.findViewById(R.id.contact_item_layout));
            localContactViewHolder.checkIcon = ((ImageView) paramView.findViewById(R.id.isCheck_iv));
            localContactViewHolder.nameView = ((TextView) paramView.findViewById(R.id.contact_name));
            localContactViewHolder.numberView = ((TextView) paramView.findViewById(R.id.contact_num));
            paramView.setTag(localContactViewHolder);
        } else {
            localContactViewHolder = (ContactViewHolder) paramView.getTag();
        }
        setCheckBackground(localContactViewHolder.checkIcon, bool);
        localContactViewHolder.nameView.setText(Html.fromHtml(highlightKeyword(localContactInfo.name)));
        localContactViewHolder.numberView.setText(Html.fromHtml(highlightKeyword(localContactInfo.sortKey)));
        SkinManager.getInstance(this.activity).applySkinToAll(new View[]{localContactViewHolder.container});
        // A new listener on every bind captures this position and holder, so a click acts on the
        // contact the row shows now.
        localContactViewHolder.container.setOnClickListener(new ContactClickListener(this, paramInt,
                localContactViewHolder));
        return paramView;
    }

    public final void setKeyword(String paramString) {
        this.keyword = paramString;
    }
}
