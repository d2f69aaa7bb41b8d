/*
 * Binds a list of MusicListItem entries to rows showing a 1-based number, a title and a singer.
 * Each inflated row is reused through an AddMusicViewHolder kept in the view's tag. The list given
 * to the constructor is held as passed, and a null list counts as zero rows. Rows are read
 * straight from that list by position, so positions must lie below getCount.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import java.io.Serializable;
import java.util.List;

public final class AddMusicAdapter extends BaseProgressAdapter {
  private List<MusicListItem> songs;
  private Context context=null;
  private LayoutInflater inflater=null;

  public AddMusicAdapter(Context context, List<MusicListItem> items){
	// false goes up to BaseProgressAdapter, as in the dynamic and invite adapters;
	// SingerListAdapter passes true.
	super(false);
    this.context = context;
    this.songs = items;
    inflater = LayoutInflater.from(this.context);
  }
  
  @Override
  public final int getCount() {
    return (songs==null)?0:songs.size();
  }


  @Override
  public final Object getItem(int position) {
    return (songs==null)?0:(Serializable) songs.get(position);
  }


  @Override
  public final long getItemId(int position) {
    return position;
  }

  
  @Override
  public final View getItemView(int position, View convertView, ViewGroup parent) {

	AddMusicViewHolder holder;
    // A row is inflated only when there is nothing to recycle. A recycled row must carry the
    // holder set as its tag below, or the cast in the else branch fails.
    if(convertView == null && inflater != null){
    	convertView = inflater.inflate(R.layout.v4_cbrt_add_music_item_layout , null);
    	holder = new AddMusicViewHolder(this);
    	
    	holder.idText = (TextView) convertView.findViewById(R.id.v4_cbrt_music_item_id);
    	holder.titleText = (TextView) convertView.findViewById(R.id.v4_cbrt_music_item_title);
    	holder.singerText = (TextView) convertView.findViewById(R.id.v4_cbrt_music_item_singer);
    	convertView.findViewById(R.id.v4_cbrt_music_item_times);
	    convertView.setTag(holder);
    }else{
      holder = (AddMusicViewHolder) convertView.getTag();
    }
    
    MusicListItem item= this.songs.get(position);
    // Positions start at 0, so row 0 shows "1" and row 4 shows "5".
    holder.idText.setText(String.valueOf(position+1));
    holder.titleText.setText(item.getTitle());
    holder.singerText.setText(item.getSinger());
    return convertView;
  }
}
