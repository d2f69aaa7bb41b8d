/*
 * Lists contacts as Book items, showing each name with either inviteText or a clickable
 * inviteContainer depending on getRelflag. A tap on the container goes through
 * FriendInviteClickListener to inviteFriend. inviteFriend opens the platform SMS composer
 * addressed to the contact's number, with the current user's invite text or a default string as
 * the body.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.http.result.Book;

import com.iflytek.womusicclient.R;

public final class FriendInviteAdapter extends BaseProgressAdapter {
  private LayoutInflater inflater=null;
  private Context context;
  
  public FriendInviteAdapter(Context context){
  	super(false);
      this.context = context;
      inflater = LayoutInflater.from(this.context);
  }
  
  @Override
  public final View getItemView(int position, View convertView, ViewGroup parent){
    FriendInviteViewHolder holder;
    if(convertView == null){
      convertView = inflater.inflate(R.layout.v4_myfriend_list_item_layout, null);
      holder = new FriendInviteViewHolder(this);

      holder.nameText = (TextView)convertView.findViewById(R.id.user_id);
      holder.inviteText = (TextView)convertView.findViewById(R.id.user_invite_tv);
      holder.inviteContainer = (LinearLayout) convertView.findViewById(R.id.user_invite);
      
      convertView.setTag(holder);
    }else{
      holder = (FriendInviteViewHolder)convertView.getTag();
    }
    
    Book item = (Book)items.get(position);
    holder.nameText.setText(item.getBookname());
    
      	//添加/邀请
      if(item.getRelflag()==1){
      	holder.inviteText.setVisibility(View.VISIBLE);
      	holder.inviteContainer.setVisibility(View.GONE);
      }else{
      	holder.inviteText.setVisibility(View.GONE);
      	holder.inviteContainer.setVisibility(View.VISIBLE);
      }
      //添加点击事件
      holder.inviteContainer.setOnClickListener(new FriendInviteClickListener(this, position));
    return convertView;
  }

  /**
   * 邀请好友 (好友邀请)
   * @param position
   */
  public final void inviteFriend(int position) {
	  // The item is read again at tap time, so it reflects the list as it is then.
	  Book item = (Book) items.get(position);
	  
	  String phone = item.getMsisdn();
	  
	  String content = "";
	  // Requires a logged-in user, because getCurrentUser() is dereferenced directly.
	  String msg = UserSession.getCurrentUser().getTextInvitFriend();
	  
	  // A null or empty custom text falls back to the v4_friend_invite_default string.
	  if(msg==null||msg.equals("")) content = context.getResources().getString(R.string.v4_friend_invite_default);
	  else content = msg;
	  
	  // With a null or empty number nothing is opened.
	  if(phone!=null&&!phone.equals("")){
		  	// A "smsto:" URI with ACTION_SENDTO opens an SMS app addressed to the number, with
		  	// sms_body prefilled as the message text.
		  	Uri uri = Uri.parse("smsto:"+phone);
		  	Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		  	intent.putExtra("sms_body", content);
		  	context.startActivity(intent);
	  }
  }
}
