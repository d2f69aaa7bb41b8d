/*
 * Shows the letter index of a singer list, one row per PairHolder, highlighting the rows whose
 * enabled flag is set. setHeight starts a resize pass: it splits a total height over getCount()
 * rows and sets scrolling. The following getItemView calls then set each row's height, and binding
 * the last position ends the pass.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class SingerIndexAdapter extends BaseProgressAdapter {
    private LayoutInflater inflater = null;
    private boolean scrolling = false;
    private int remainder = 0;

    public SingerIndexAdapter(Context context) {
        super(true);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        IndexViewHolder holder = new IndexViewHolder(this);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.v3_singerlist_index_layout, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id
                    .singerlist_index_layout);
            holder.textView = (TextView) convertView.findViewById(R.id.singerlist_index_tv);
            convertView.setTag(holder);
        } else {
            holder = (IndexViewHolder) convertView.getTag();
        }
        if (this.scrolling) {
            ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
            params.height = this.percent;
            // The remainder shrinks as rows bind, so the extra pixels follow bind order, not
            // position.
            if (this.remainder > 0) {
                params.height++;
                this.remainder--;
            }
            holder.layout.setLayoutParams(params);
        }
        // Once the pass ends, later binds keep whatever heights the rows already have.
        if (position == getCount() - 1) {
            this.scrolling = false;
        }
        PairHolder pair = (PairHolder) this.items.get(position);
        holder.textView.setText(pair.text);
        if (pair.enabled) {
            holder.layout.setBackgroundResource(R.color.v41_singer_index_select_on);
        } else {
            holder.layout.setBackgroundResource(R.drawable.letter_bg_center);
        }
        return convertView;
    }

    // Spreads the given height evenly over the rows; the first rows take one extra pixel each for the remainder
    public final void setHeight(int position) {
        this.progress = position;
        // getCount() must not be zero, or the division throws ArithmeticException. Example: 100 px
        // over 26 rows gives 3 px each with a remainder of 22, so 22 rows get 4 px and 4 rows get
        // 3 px, totalling 100.
        this.percent = position / getCount();
        this.remainder = position % getCount();
        this.scrolling = true;
        notifyDataSetChanged();
    }
}
