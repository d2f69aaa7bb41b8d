/*
 * Turns a color-ring download-info result into an order prompt on the shared OrderFlow. Only type
 * 2 results are handled. When UserSession.isCucc() and the song has an id, it builds a fresh
 * RingOrderController and a DownloadDialog that shows the name and the price. The price is divided
 * by 100 with integer division, so "250" shows as "2". It then fires request and report 166. Other
 * users with a song get a read-only RingOrderDialog instead. A result without color info shows a
 * "resource missing" toast.
 */
package unnamed;

import cn.com.wo.http.result.SongDownloadInfoResult;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

final class ColorRingResultListener implements SongDownloadListener {
   private OrderFlow orderFlow;

   ColorRingResultListener(OrderFlow orderFlow) {
      this.orderFlow = orderFlow;
   }

   @Override
   public final void onDownloadInfo(SongDownloadInfoResult result, MusicItem song, int type) {
      // Any other type is ignored, with no toast and no dialog.
      if (type == 2) {
         SongDownloadInfoResult.SongDownloadInfo info = result.getColorSongDownloadInfo();
         if (info != null) {
            OrderFlow flow = orderFlow;
            if (UserSession.isCucc()) {
               if (song != null && !CommonUtils.isBlank(song.getId())) {
                  // The controller is replaced on each result and stored on the flow, because
                  // LoginCallback2 and OrderFlow.orderRingtone later reach it through
                  // flow.orderController.
                  flow.orderController = new RingOrderController(flow.context, song.getId());
                  // The request manager gets the flow, not the controller, so order responses can
                  // reach the flow's state.
                  flow.orderController.orderRequestManager = new OrderRequestManager(flow);
                  RingOrderController controller = flow.orderController;
                  controller.ringName = info.name;
                  info.getContentid();
                  controller.dialog = new DownloadDialog(controller.context);
                  controller.dialog.setTitle("订购炫铃");
                  controller.dialog.setCompleteText("订购");
                  controller.dialog.setCancelText("取消");
                  // price is delivered in fen, shown in yuan
                  controller.dialog.showOrderPrompt(info.name, String.valueOf(CommonUtils.parseIntSafe(info.pricedesc) / 100));
                  // A logged-in user only loses the package-free tip. Otherwise the dialog shows
                  // the current user's msisdn in the tip, shows the package-free tip and hides the
                  // middle text.
                  if (UserSession.isLoggedIn()) {
                     controller.dialog.hidePackageFreeTip();
                  } else {
                     controller.dialog.setMsisdnTipText(WoApplication.getInstance().getApplicationContext()
                           .getString(R.string.v4_order_crbt_msisdn_tip,
                           UserSession.getCurrentUser().getMsisdnFromAll()));
                     controller.dialog.showPackageFreeTip();
                     controller.dialog.hideMiddleText();
                  }
                  // The listener gets both the controller and this info, so the confirm step can
                  // order the same ring whose name and price were shown.
                  controller.dialog.setCallback(new OrderDialogListener2(controller, info));
                  controller.dialog.show();
                  // Request and report both use code 166 and run only after the dialog is shown.
                  RequestDispatcher.getInstance().request(166);
                  ReportManager.getInstance().report(166, 0, 1);
               }
            } else if (song != null) {
               RingOrderDialog infoDialog = new RingOrderDialog(flow.context);
               infoDialog.setRingInfo(song);
               infoDialog.setSongInfo(info);
               infoDialog.show();
            }
         } else {
            ToastHelper.show(orderFlow.context, "对不起，炫铃资源不存在");
         }
      }
   }
}
