/*
 * Binds ContactInfo rows for ContactActivity. The name and sortKey are shown as HTML with the
 * current keyword in red, and the check background mirrors the activity's selection. The selection
 * lives in the activity: this adapter only reads it, while ContactClickListener changes it and
 * repaints the check. Rows reuse a ContactViewHolder kept in the view's tag.
 */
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

public final class ContactAdapter extends BaseProgressAdapter {
    private String keyword = null;
    ContactActivity activity = null;
    private LayoutInflater inflater = null;

    public ContactAdapter(ContactActivity contactActivity) {
        super(false);
        this.activity = contactActivity;
        this.inflater = LayoutInflater.from(contactActivity);
    }

    /**
     * Also called by ContactClickListener to repaint one row's check without a rebind.
     */
    public static void setCheckBackground(View view, boolean checked) {
        if (checked) {
            view.setBackgroundResource(R.drawable.v4_default_check_bk);
            return;
        }
        view.setBackgroundResource(R.drawable.v4_default_uncheck_bk);
    }

    /**
     * The keyword is matched as plain text, and the caller parses the result as
     * HTML. A blank keyword leaves the text unchanged.
     */
    private String highlightKeyword(String text) {
        if (!CommonUtils.isBlank(this.keyword)) {
            // String.replace is case-sensitive and marks every occurrence; for example, keyword
            // "an" in "Banana" gives two red spans.
            text = text.replace(this.keyword, "<font color='red'>" + this.keyword + "</font>");
        }
        return text;
    }

    public final View getItemView(int position, View convertView, ViewGroup parent) {
        // The list must hold only ContactInfo, or the cast throws.
        ContactInfo contact = (ContactInfo) this.items.get(position);
        boolean selected = this.activity.isSelected(contact);
        ContactViewHolder holder;
        // Inflates and caches the views only for a new row; a recycled row keeps its holder in the
        // tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.v3_contact_list_item_layout, null);
            holder = new ContactViewHolder(this);
            holder.container = ((LinearLayout) convertView.findViewById(R.id.contact_item_layout));
            holder.checkIcon = ((ImageView) convertView.findViewById(R.id.isCheck_iv));
            holder.nameView = ((TextView) convertView.findViewById(R.id.contact_name));
            holder.numberView = ((TextView) convertView.findViewById(R.id.contact_num));
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled row still shows the previous contact's check.
        setCheckBackground(holder.checkIcon, selected);
        holder.nameView.setText(Html.fromHtml(highlightKeyword(contact.name)));
        // The second text view shows sortKey.
        holder.numberView.setText(Html.fromHtml(highlightKeyword(contact.sortKey)));
        SkinManager.getInstance(this.activity).applySkinToAll(new View[]{holder.container});
        // A new listener on each bind ties the reused holder to the current position.
        holder.container.setOnClickListener(new ContactClickListener(this, position,
                holder));
        return convertView;
    }

    /**
     * Does not refresh the list; the new highlight appears on the next bind.
     */
    public final void setKeyword(String newKeyword) {
        this.keyword = newKeyword;
    }
}
