/*
 * Shows the address book from StateHolder in a FriendInviteAdapter list without any network
 * request. The data is read once in the constructor. A pull-to-refresh only closes the header
 * through MyRefreshListener, so the list is never reloaded.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

import java.util.List;

public final class MyPage
{
  public View view;
  private Context context;
  private ListView listView;
  private FriendInviteAdapter adapter;
  PullToRefreshView refreshView;
  private FooterView statusView;
  private List dataList;

  public MyPage(Context context)
  {
    new ResourceHolder(this);
    
    this.context = context;
    this.view = LayoutInflater.from(this.context).inflate(R.layout.v4_my_viewpager_layout, null);
    this.listView = ((ListView)this.view.findViewById(R.id.my_viewpage_list));
    this.refreshView = ((PullToRefreshView)this.view.findViewById(R.id.sort_pull_refresh_view));
    this.adapter = new FriendInviteAdapter(this.context);
    // dataList is still null here; the actual items are set after the address book is read below.
    this.adapter.setItems(this.dataList);
    this.listView.setAdapter(this.adapter);
    this.statusView = new FooterView(this.view);
    this.refreshView.setOnHeaderRefreshListener(new MyRefreshListener(this));
    
    StateHolder.getInstance();
    // The address book read by FriendsRefreshLoop. With no items, the no-data view replaces the
    // list.
    this.dataList = StateHolder.getInstance().getBooks();

    this.adapter.setItems(this.dataList);
    // The list height is recomputed from the new rows and handed to the adapter.
    int height = ViewUtils.setListViewHeight(this.listView);
    this.adapter.setListHeight(height);
    if (this.adapter.getCount() == 0) {
      this.statusView.showNoDataInstead(this.listView);
    } else {
      this.statusView.showContentInstead(this.listView);
    }
  }
}
