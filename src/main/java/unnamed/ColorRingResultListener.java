package unnamed;

import cn.com.wo.http.result.SongDownloadInfoResult;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * Handles only type 2 results. result must not be null, because it is used before any check.
 */
final class ColorRingResultListener implements SongDownloadListener {
   private OrderFlow orderFlow;

   ColorRingResultListener(OrderFlow orderFlow) {
      this.orderFlow = orderFlow;
   }

   @Override
   public final void onDownloadInfo(SongDownloadInfoResult result, MusicItem song, int type) {
      if (type == 2) {
         SongDownloadInfoResult.SongDownloadInfo info = result.getColorSongDownloadInfo();
         if (info != null) {
            OrderFlow flow = orderFlow;
            // For this carrier, an order dialog is built only when the song has a non-blank id.
            // Otherwise nothing is shown and no toast appears.
            if (UserSession.isCucc()) {
               if (song != null && !CommonUtils.isBlank(song.getId())) {
                  flow.orderController = new RingOrderController(flow.context, song.getId());
                  flow.orderController.orderListener = new ColorRingOrderListener(flow);
                  RingOrderController controller = flow.orderController;
                  controller.ringName = info.name;
                  info.getContentid();
                  controller.orderDialog = new ColorRingOrderDialog(controller.context);
                  controller.orderDialog.setTitle("订购炫铃");
                  controller.orderDialog.setPositiveText("订购");
                  controller.orderDialog.setNegativeText("取消");
                  // price is delivered in fen, shown in yuan
                  controller.orderDialog.setRingInfo(info.name, String.valueOf(CommonUtils.parseIntSafe(info.pricedesc) / 100));
                  // Logged-in users see no tip. Others see a tip with the phone number from the
                  // current user, and the layout is refreshed after the tip is shown.
                  if (UserSession.isLoggedIn()) {
                     controller.orderDialog.hideTip();
                  } else {
                     controller.orderDialog.setTip(WoApplication.getInstance().getApplicationContext()
                           .getString(R.string.v4_order_crbt_msisdn_tip,
                           UserSession.getCurrentUser().getMsisdnFromAll()));
                     controller.orderDialog.showTip();
                     controller.orderDialog.updateLayout();
                  }
                  controller.orderDialog.setListener(new ColorRingOrderConfirmListener(controller, info));
                  controller.orderDialog.show();
                  RequestDispatcher.getInstance().request(166);
                  ReportManager.getInstance().report(166, 0, 1);
               }
            } else if (song != null) {
               ColorRingInfoDialog infoDialog = new ColorRingInfoDialog(flow.context);
               infoDialog.setSong(song);
               infoDialog.setDownloadInfo(info);
               infoDialog.show();
            }
         } else {
            ToastHelper.show(orderFlow.context, "对不起，炫铃资源不存在");
         }
      }
   }
}
