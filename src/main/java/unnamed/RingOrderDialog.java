/*
 * Confirmation dialog for ordering a ring. setRingInfo and setSongInfo supply the song and its
 * download info, show builds a price tip from both, and submitLogin sends an OrderRingRequest with
 * the user's number and code. RingOrderCallback handles the reply and, on success, calls
 * showSuccessDialog, whose tip button action is a TipAction bound to this dialog. Both setters
 * must run before show, which dereferences each.
 */
package unnamed;

import android.content.Context;

import cn.com.wo.http.result.SongDownloadInfoResult;

import com.iflytek.womusicclient.R;

public final class RingOrderDialog extends BaseConfirmDialog {

    private MusicItem ringInfo;
    private SongDownloadInfoResult.SongDownloadInfo songInfo;
    private RequestController requestTask2;
    private OrderRingRequest orderTask;
    private RequestCallback callback4 = new RingOrderCallback(this);
    private TipDialog2 loadingDialog;

    public RingOrderDialog(Context context) {
        super(context);
    }

    @Override
    public final void setupView() {
        if (UserSession.isCucc()) {
            setTitle("订购炫铃");
        } else {
            setTitle("订购彩铃");
        }
        setCompleteText("确定");
        setCancelText("取消");
    }

    public final void setRingInfo(MusicItem ringinfo) {
        ringInfo = ringinfo;
    }

    public final void setSongInfo(SongDownloadInfoResult.SongDownloadInfo songinfo) {
        songInfo = songinfo;
    }

    @Override
    public final void submitLogin(String phoneNumber, String authCode) {
        // One controller is reused across submits, but each submit builds a new OrderRingRequest.
        if (requestTask2 == null) {
            requestTask2 = new RequestController(callback4);
        }
        String id = ringInfo.getId();
        String contentId = ringInfo.getContentId();
        // fall back to the download info's content id
        if (CommonUtils.isBlank(contentId)) {
            // Without download info the content id becomes an empty string rather than staying
            // blank or null.
            if (songInfo == null) {
                contentId = "";
            } else {
                contentId = songInfo.getContentid();
            }
        }
        orderTask = new OrderRingRequest(phoneNumber, id, contentId, authCode);
        requestTask2.execute(orderTask);
    }

    public final void showSuccessDialog() {
        // A new TipDialog2 is created on each success instead of being reused.
        loadingDialog = new TipDialog2(context);
        loadingDialog.setMessage(context.getResources().getString(R.string.v47_unicomuser_order_tip));
        loadingDialog.setCompleteText(context.getResources().getString(R.string.v47_i_know));
        loadingDialog.action = new TipAction(this);
        loadingDialog.show();
    }

    @Override
    public final void show() {
        // pricedesc is parsed as an integer and divided by 100 with integer division, so "300"
        // shows 3 and "250" shows 2.
        String message = new StringBuffer().append("您确定订购《").append(ringInfo.getTitle())
                .append("》,资费：").append(CommonUtils.parseIntSafe(songInfo.pricedesc) / 100).append("元/次").toString();
        setTipText(message);
        super.show();
    }

}
