/*
 * Binds singers to rows with a round avatar and a name, striping the rows by position parity. A
 * tap on a row opens that singer's detail page through SingerClickListener. Rows are recycled
 * through a SingerViewHolder stored in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.http.result.SingerListResult;
import cn.com.wo.v4.control.CircularImageView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

//歌手列表适配器
public final class SingerListAdapter extends BaseProgressAdapter
{
  private LayoutInflater inflater=null;
  /**
   * Package-visible so SingerClickListener can start activities with it.
   */
  Context context;
  
  public SingerListAdapter(Context c){
  	// true goes up to BaseProgressAdapter, unlike the other list adapters here, which pass false.
  	super(true);
      context = c;
      inflater = LayoutInflater.from(context);
  }
  
  @Override
  public final View getItemView(int position, View convertView, ViewGroup parent)
  {
    SingerViewHolder holder;
    if(convertView==null){
      convertView = inflater.inflate(R.layout.v41_singer_list_item_layout, null);
      holder = new SingerViewHolder(this);

      holder.headPic = (CircularImageView)convertView.findViewById(R.id.singer_head_pic_iv);
      holder.nameText = (TextView)convertView.findViewById(R.id.singer_name_tv);
      holder.container = (LinearLayout) convertView.findViewById(R.id.singer_list_item_ll);
      convertView.setTag(holder);
    }else{
      holder = (SingerViewHolder) convertView.getTag();
    }

    // Items must be SingerListResult.Singer instances, or this cast fails.
    SingerListResult.Singer singer = (SingerListResult.Singer) this.items.get(position);

    //下载头像
    CommonUtils.loadImage(WoApplication.getInstance().getSingerImage(context), singer.getPicurl(), holder.headPic);

    //设置静态文本
    holder.nameText.setText(singer.getSingername());
    
    //添加点击事件
    convertView.setOnClickListener(new SingerClickListener(this, singer));
    // Odd positions get the gray selector and even ones the white selector, so rows 0 and 2 are
    // white and rows 1 and 3 gray. Both branches set the background, so a recycled row never keeps
    // the wrong stripe.
    if (position % 2 == 1) {
       holder.container.setBackgroundResource(R.drawable.singer_list_item_gray_selector);
      }else{
       holder.container.setBackgroundResource(R.drawable.singer_list_item_white_selector);
      }
    return convertView;
  }
}
