/*
 * Binds music boxes to rows showing name, monthly price, expiry date, picture and a play or pause
 * icon, and carries out the actions those rows trigger. MusicBoxClickListener calls back into
 * openDetail, orderMusicBox and getMembers, and flips playingPosition. Ordering runs from a
 * ConfirmDialog through requestOrder to a RequestController, whose OrderCallback2 shows and
 * dismisses loadingDialog and then opens the ring setting dialog. When no user is logged in,
 * ordering first passes through LoginOrderListener and LoginSuccessCallback before it reaches
 * requestOrder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.activity.MusicboxListActivity;
import cn.com.wo.http.result.MusicboxInfoItem;
import cn.com.wo.http.result.MyMusicboxsResult;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 铃音盒列表适配器
 */
public final class MusicBoxAdapter extends BaseProgressAdapter {
    protected Context context;
    protected MusicBoxPlayListener playListener;
    private LayoutInflater inflater = null;
    /**
     * Row index whose box is playing, or -1 when none; getItemView draws the pause icon only on
     * that row.
     */
    int playingPosition = -1;
    private ConfirmDialog orderDialog;
    private RequestController requester;
    /**
     * Created by the first showLoading call and reused afterwards; OrderCallback2 checks it for
     * null before dismissing.
     */
    LoadingDialog2 loadingDialog;
    private RingSettingDialog boxDialog;
    private RequestParams orderParams;
    /**
     * Reused by every getMembers call, so a list returned earlier is cleared and refilled by the
     * next call.
     */
    private List<MusicListItem> memberItems = new ArrayList<>();

    /**
     * 构造
     * 
     * @param context
     */
    public MusicBoxAdapter(Context context, ListView lv, View header) {
        super(false);
        new MusicBoxResultCallback(this);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * 显示加载对话框
     */
    static void showLoading(MusicBoxAdapter adapter, String title, String message) {
        // One dialog serves every load: the first call creates it, and each call sets title and
        // message before showing it.
        if (null == adapter.loadingDialog) {
            adapter.loadingDialog = new LoadingDialog2(adapter.context);
            adapter.loadingDialog.setTitle(title);
            adapter.loadingDialog.setMessage(message);
        } else {
            adapter.loadingDialog.setTitle(title);
            adapter.loadingDialog.setMessage(message);
        }
        adapter.loadingDialog.dialog.show();
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        // Items must be MyMusicboxsResult.Box; a recycled row keeps its MusicBoxHolder and has
        // every value rewritten below.
        MyMusicboxsResult.Box item = (MyMusicboxsResult.Box) this.items.get(position);
        MusicBoxHolder holder;
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.v4_musicbox_board_item_layout, null);
            holder = new MusicBoxHolder();
            holder.name = (TextView) convertView.findViewById(R.id.musicbox_name);
            holder.price = (TextView) convertView.findViewById(R.id.musicbox_price);
            holder.time = (TextView) convertView.findViewById(R.id.musicbox_time);
            holder.pic = (ImageView) convertView.findViewById(R.id.music_box_pic);
            holder.orderIcon = (ImageView) convertView.findViewById(R.id.musicbox_order_iv);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.musicbox_play_iv);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.music_box_layout);
            convertView.findViewById(R.id.text_layout);
            convertView.setTag(holder);
        } else {
            holder = (MusicBoxHolder) convertView.getTag();
        }
        holder.name.setText(item.getMusicboxname());
        // The price string is parsed and divided by 100 in integer division, e.g. "500" shows 5
        // and "250" shows 2; a null price shows 2, and a non-numeric one makes parseInt throw
        // NumberFormatException.
        int price = 2;
        if (null != item.getPrice()) {
            price = Integer.parseInt(item.getPrice()) / 100;
        }
        holder.price.setText("￥" + price + "元/月");
        holder.time.setText("有效期至：" + CommonUtils.formatDate(item.getValiddate()));
        ImageLoader source = WoApplication.getInstance().getGridImages();
        source.display(item.getMusicboxpicurl(), holder.pic, 1);
        if (playingPosition == position) {
            holder.playIcon.setBackgroundResource(R.drawable.v4_musicbox_pause);
        } else {
            holder.playIcon.setBackgroundResource(R.drawable.v4_music_item_play_yellow_icon);
        }
        // One listener serves the row body, the order icon and the play icon, and tells them apart
        // by view id.
        MusicBoxClickListener listener = new MusicBoxClickListener(this, item, position);
        holder.layout.setOnClickListener(listener);
        holder.orderIcon.setOnClickListener(listener);
        holder.playIcon.setOnClickListener(listener);
        return convertView;
    }

    /**
     * 打开铃音盒详情页
     * 
     * @param box
     */
    public final void openDetail(MyMusicboxsResult.Box box) {
        // Wraps the box in a MusicboxInfoItem, adds it to the intent through
        // CommonUtils.putMusicboxExtras with false, and starts MusicboxListActivity.
        MusicboxInfoItem item = new MusicboxInfoItem(box);
        Intent intent = CommonUtils.putMusicboxExtras(new Intent(this.context, MusicboxListActivity.class), item, false);
        this.context.startActivity(intent);

    }

    /**
     * 订购铃音盒
     * 
     * @param box MyMusicboxsResult.Box
     * @param position int
     */
    public final void orderMusicBox(MyMusicboxsResult.Box box, int position) {
        // Both branches replace orderDialog with a new ConfirmDialog. When logged in, the message
        // names the box and a price computed as in getItemView, and confirming goes to
        // OrderConfirmListener; otherwise confirming goes through LoginOrderListener to log in
        // first.
        if (UserSession.isLoggedIn()) {
            int price = null == box.getPrice() ? 2 : Integer.parseInt(box.getPrice()) / 100;
            StringBuffer content = new StringBuffer().append("你是否订购铃音盒《").append(box.getMusicboxname())
                    .append("》,资费:").append(String.valueOf(price)).append("元/次。");
            this.orderDialog = new ConfirmDialog(this.context);
            this.orderDialog.setTitle("订购铃音盒");
            this.orderDialog.setMessageText(content.toString());
            this.orderDialog.setPositiveText("确定");
            this.orderDialog.setNegativeText("取消");
            this.orderDialog.setListener(new OrderConfirmListener(this, box));
            this.orderDialog.applyCancelBehavior();
            this.orderDialog.show();
        } else {
            String msg = context.getString(R.string.login_propt);
            this.orderDialog = new ConfirmDialog(this.context);
            this.orderDialog.setTitle("温馨提示");
            this.orderDialog.setPositiveText("立即登录");
            this.orderDialog.setNegativeText("取消");
            this.orderDialog.setMessageText(msg);
            this.orderDialog.applyCancelBehavior();
            this.orderDialog.setListener(new LoginOrderListener(this, box, null, null));
            this.orderDialog.show();

        }
    }

    /**
     * 设置播放监听接口
     * 
     * @param listener MusicBoxPlayListener
     */
    public final void setPlayListener(MusicBoxPlayListener listener) {
        this.playListener = listener;
    }

    /**
     * 设置下载监听接口
     * 
     * @param listener DownloadMusicListListener
     */
    public final void setCallback(DownloadMusicListListener listener) {
    }

    /**
     * 获取铃音盒成员列表
     * 
     * @param box MyMusicboxsResult.Box
     * @return List<MusicListItem>
     */
    public final List getMembers(MyMusicboxsResult.Box box) {
        // Rebuilds memberItems with one MusicListItem per member, in order; a box with two members
        // gives a two-item list, and the same list object is returned each time.
        this.memberItems.clear();
        for (MyMusicboxsResult.Box.Member member : box.getMemberlists()) {
            this.memberItems.add(new MusicListItem(member));
        }
        return this.memberItems;
    }

    /**
     * 启动订购
     * 
     * @param box MyMusicboxsResult.Box
     */
    public final void requestOrder(MyMusicboxsResult.Box box) {
        // The requester is built only once. Later calls rebuild the parameters with the box id
        // and the msisdn of the user logged in at that time.
        if (null == this.requester) {
            this.requester = new RequestController(new OrderCallback2(this, box));
            String msisdn = UserSession.getCurrentUser().getMsisdn();
            String musicbox = box.getMusicboxid();
            this.orderParams = new MusicboxOrderRequest(msisdn, musicbox);
        } else {
            String msisdn = UserSession.getCurrentUser().getMsisdn();
            this.orderParams = new MusicboxOrderRequest(msisdn, box.getMusicboxid());
        }
        // The outcome is reported to the OrderCallback2 that was created together with the
        // requester.
        this.requester.execute(this.orderParams);
    }

    /**
     * 显示铃音设置对话框
     * 
     * @param box MyMusicboxsResult.Box
     */
    protected final void showBoxDialog(MyMusicboxsResult.Box box) {
        // The dialog is built once, from the first box passed in; each call then points its ringId
        // at this box's code before showMenu.
        if (null == this.boxDialog) {
            this.boxDialog = new RingSettingDialog(this.context, box.getMusicboxcode(), box.getMusicboxname(), 2, null);
        }
        this.boxDialog.ringId = box.getMusicboxcode();
        this.boxDialog.showMenu();
    }

    /**
     * 重置播放位置
     */
    public final void resetPlaying() {
        // Clears the playing row and redraws, so every row shows the play icon again.
        this.playingPosition = -1;
        this.notifyDataSetChanged();
    }
}
