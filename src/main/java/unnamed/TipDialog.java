package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

/**
 * Dialog with one button. Confirm passes resultCode, which starts at -1, to the callback set with
 * setCallback.
 */
public final class TipDialog extends CommonDialog {
  private LayoutInflater inflater3 = null;
  private Context context2 = null;
  private View rootView3 = null;
  private TextView contentView2 = null;
  private TextView subContentView = null;
  private TextView thirdContentView = null;
  int resultCode = -1;
  TipDialogCallback callback6 = null;

  public TipDialog(Context context) {
    super(context);
    context2 = context;
    inflater3 = LayoutInflater.from(context2);
    rootView3 = inflater3.inflate(R.layout.v3_dlg_tip, null);
    setBodyView(rootView3);
    // Leaves only the confirm button.
    hideCancelButton(View.GONE);
    setCompleteText("确定");
    // This sets CommonDialog's own callback field. It is separate from callback6, which
    // setCallback fills.
    callback = new TipDialogListener2(this);
    contentView2 = (TextView) rootView3.findViewById(R.id.content);
    subContentView = (TextView) rootView3.findViewById(R.id.subcontent);
    thirdContentView = (TextView) rootView3.findViewById(R.id.third_content);
    rootView3.findViewById(R.id.ring);
    SkinManager.getInstance(context2).applySkinToTouchables(rootView3);
  }

  public static void reset() {
  }

  /**
   * Sets the dialog title, not the content view.
   */
  public final void setContentText(String text) {
    setTitle(text);
  }

  public final void setContentAndSub(String text, String subText) {
    if (contentView2 != null)
      contentView2.setText(text);

    if (subContentView != null) {
      subContentView.setText(subText);
      subContentView.setVisibility(View.VISIBLE);
    }
  }

  public final void setAllContents(String text, String subText, String thirdText) {
    if (contentView2 != null)
      contentView2.setText(text);

    if (subContentView != null) {
      subContentView.setText(subText);
      subContentView.setVisibility(View.VISIBLE);
    }

    // The third line is shown only for non-blank text. The first two lines are set even when
    // empty.
    if (thirdContentView != null && !CommonUtils.isBlank(thirdText)) {
      thirdContentView.setText(thirdText);
      thirdContentView.setVisibility(View.VISIBLE);
    }
  }

  public final void setCallback(TipDialogCallback callback) {
    callback6 = callback;
  }

  public final void setMainText(String text) {
    if (contentView2 != null)
      contentView2.setText(text);

  }

  /**
   * Touching outside follows the same flag as cancelling with Back.
   */
  public final void setCancelable(boolean cancelable) {
    super.setCancelable(cancelable);
    setCanceledOnTouchOutside(cancelable);
  }
}
