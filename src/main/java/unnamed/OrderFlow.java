/*
 * Drives color-ring ordering from one Context. orderColorRing either asks a SongDownloader for
 * download info, source 2 and quality 2, whose result reaches ColorRingResultListener, or shows a
 * membership or order prompt. orderRingtone runs after LoginCallback2's successful login. It shows
 * the order prompt when the user has no ring, or starts the stored orderController's order.
 * context, orderController and notLoginDialog are package fields that those listeners read and
 * replace.
 */
package unnamed;

import android.content.Context;

import com.iflytek.womusicclient.R;

public final class OrderFlow {
   Context context;
   public LoginRequest loginHelper;
   public RequestController requestHelper;
   private ConfirmDialog confirmDialog;
   RingOrderController orderController = null;
   public SongDownloader songDownloader = null;
   NotLoginDialog notLoginDialog = null;
   /**
    * One listener per flow; each new SongDownloader gets this same instance.
    */
   private SongDownloadListener downloadListener = new ColorRingResultListener(this);
   public RequestCallback requestCallback = new LoginCallback2(this);

   public OrderFlow(Context context) {
      this.context = context;
   }

   /**
    * Builds a fresh ConfirmDialog on each call. Cucc users get the color-ring title, plus one
    * extra message line for net type 1 or 2; other net types add nothing. Non-Cucc users get a
    * fixed title.
    */
   private void showOrderDialog(int requestCode, String message) {
      confirmDialog = new ConfirmDialog(context);
      String extraTip = null;
      if (UserSession.isCucc()) {
         confirmDialog.setTitle(context.getString(R.string.v3_tv_colorring));
         if (UserSession.getCurrentUser().getUsernettype() == 1) {
            extraTip = context.getString(R.string.user_4g);
         } else if (UserSession.getCurrentUser().getUsernettype() == 2) {
            extraTip = context.getString(R.string.user_freecrbt_province);
         }
      } else {
         confirmDialog.setTitle("订购彩铃");
      }
      confirmDialog.setPositiveText(context.getString(R.string.open_now));
      confirmDialog.setNegativeText("取消");
      confirmDialog.setRequestCode(101);
      // With a tip the message becomes two lines, e.g. "msg\ntip"; without one the message is used
      // as is.
      if (extraTip != null) {
         confirmDialog.setMessageText(message + "\n" + extraTip);
      } else {
         confirmDialog.setMessageText(message);
      }
      confirmDialog.applyCancelBehavior();

      confirmDialog.setListener(new OrderDialogListener(this));
      confirmDialog.show();
   }

   public final void orderRingtone() {
      // Without a ring, any waiting dialog is closed first so the prompt is not hidden behind it.
      // With a ring, nothing happens unless a controller exists.
      if (!UserSession.hasRing()) {
         if (orderController != null) orderController.dismissWaitingDialog();
         if (UserSession.isCucc()) {
            showOrderDialog(101, context.getString(R.string.unOrderRing));
         } else {
            showOrderDialog(101, context.getString(R.string.unOrderRing_ununion));
         }
      } else {
         if (orderController != null) orderController.startOrder();
      }
   }

   public final void orderColorRing(MusicItem song) {
      // Not logged in, or logged in with a ring, goes straight to the info request; only a
      // logged-in user without a ring is prompted.
      if (!UserSession.isLoggedIn() || UserSession.hasRing()) {
         int quality = Integer.parseInt("2");
         if (songDownloader == null) {
            songDownloader = new SongDownloader(context);
            songDownloader.listener = downloadListener;
         }
         // The song is set before sourceIndex and quality, and startRequest comes last, once all
         // three are in place.
         songDownloader.requestDownload(song);
         songDownloader.sourceIndex = 2;
         songDownloader.quality = quality;
         songDownloader.startRequest();
         // Clearing the field makes the next call build a fresh downloader; the listener stays
         // reachable through the one just started.
         songDownloader = null;
      } else {
         if (UserSession.isCucc()) {
            // A non-VIP Cucc user is sent to membership through OrderPromptListener2; a VIP Cucc
            // user gets the normal order prompt.
            if (!UserSession.isVip()) {
               ConfirmDialog conDialog = new ConfirmDialog(context);
               conDialog.setTitle("温馨提示");
               conDialog.setPositiveText("立即开通");
               conDialog.setNegativeText("取消");
               conDialog.setMessageText("此功能为会员用户权益，请开通后再试");
               conDialog.applyCancelBehavior();
               conDialog.setListener(new OrderPromptListener2(this, conDialog));
               conDialog.show();
            } else {
               showOrderDialog(101, context.getString(R.string.unOrderRing));
            }
         } else {
            showOrderDialog(101, context.getString(R.string.unOrderRing_ununion));
         }
      }
   }
}
