/*
 * A one-button tip dialog built on CommonDialog. It inflates a layout with up to three text lines,
 * hides the cancel button, labels the confirm button and skins the touchable views. The setters
 * fill the main line and make the second and third lines visible when text is given. setCallback
 * stores a TipDialogCallback in the package field tipCallback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class TipDialog extends CommonDialog {
  private LayoutInflater inflater = null;
  private Context context = null;
  private View rootView = null;
  private TextView contentView = null;
  private TextView subContentView = null;
  private TextView thirdContentView = null;
  int resultCode = -1;
  TipDialogCallback tipCallback = null;

  public TipDialog(Context context) {
    super(context);
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    rootView = inflater.inflate(R.layout.v3_dlg_tip, null);
    setBodyView(rootView);
    // GONE hides the cancel button, leaving only confirm.
    hideCancelButton(View.GONE);
    setCompleteText("确定");
    // This sets CommonDialog's own callback field. It is separate from tipCallback, which
    // setCallback fills.
    callback = new TipDialogListener2(this);
    contentView = (TextView) rootView.findViewById(R.id.content);
    subContentView = (TextView) rootView.findViewById(R.id.subcontent);
    thirdContentView = (TextView) rootView.findViewById(R.id.third_content);
    rootView.findViewById(R.id.ring);
    SkinManager.getInstance(this.context).applySkinToTouchables(rootView);
  }

  public static void reset() {
  }

  public final void setContentText(String text) {
    // Writes to the dialog title, not to the content line.
    setTitle(text);
  }

  public final void setContentAndSub(String text, String subText) {
    if (contentView != null)
      contentView.setText(text);

    // The second line becomes visible whenever this is called, even with empty text.
    if (subContentView != null) {
      subContentView.setText(subText);
      subContentView.setVisibility(View.VISIBLE);
    }
  }

  public final void setAllContents(String text, String subText, String thirdText) {
    if (contentView != null)
      contentView.setText(text);

    if (subContentView != null) {
      subContentView.setText(subText);
      subContentView.setVisibility(View.VISIBLE);
    }

    // The third line appears only for non-blank text; blank input leaves it as it was.
    if (thirdContentView != null && !CommonUtils.isBlank(thirdText)) {
      thirdContentView.setText(thirdText);
      thirdContentView.setVisibility(View.VISIBLE);
    }
  }

  public final void setCallback(TipDialogCallback callback) {
    tipCallback = callback;
  }

  public final void setMainText(String text) {
    if (contentView != null)
      contentView.setText(text);

  }

  /**
   * Applies one flag both to cancelling and to cancelling by a touch outside the dialog.
   */
  public final void setCancelable(boolean cancelable) {
    super.setCancelable(cancelable);
    setCanceledOnTouchOutside(cancelable);
  }
}
