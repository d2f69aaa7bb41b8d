/*
 * Shows a dialog with four rows, each with a radio image. Tapping a row marks its radio and
 * records the matching RingType, which callers read through getSelectedType. Confirming dismisses
 * the dialog and, through RingSettingDialogListener, calls the RingDownloadStarter set by
 * setListener. The source string decides the confirm label and whether the fourth row appears.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.womusicclient.R;

public final class RingSettingDialog2 implements View.OnClickListener {
  CommonDialog dialog = null;
  RingDownloadStarter callback = null;
  private Context context = null;
  private View view = null;
  private LinearLayout comingRow = null;
  private LinearLayout messageRow = null;
  private LinearLayout alarmRow = null;
  private LinearLayout loadRow = null;
  private ImageView comingRadio = null;
  private ImageView messageRadio = null;
  private ImageView alarmRadio = null;
  private ImageView loadRadio = null;
  /**
   * source is compared exactly for the confirm label but by suffix for the load row. For example,
   * "x_local_ring_setting" gets the download label and also hides the load row.
   */
  private String source = "";
  private RingType selectedType;

  public RingSettingDialog2(Context context, String source) {
    this.context = context;
    this.source = source;
    this.view = LayoutInflater.from(this.context).inflate(R.layout.v41_ring_setting_dialog, null);
    this.dialog = new CommonDialog(this.context);
    this.dialog.setBodyView(this.view);
    this.dialog.setCancelText("\u53d6\u6d88");
    this.dialog.setTitle("\u632f\u94c3\u8bbe\u7f6e");
    // source must not be null, because equals is called on it.
    if (source.equals("local_ring_setting")) {
      this.dialog.setCompleteText("\u786e\u5b9a");
    } else {
      this.dialog.setCompleteText("\u4e0b\u8f7d\u94c3\u58f0");
    }

    this.comingRow = (LinearLayout) this.view.findViewById(R.id.v41_ring_setting_coming);
    this.messageRow = (LinearLayout) this.view.findViewById(R.id.v41_ring_setting_message);
    this.alarmRow = (LinearLayout) this.view.findViewById(R.id.v41_ring_setting_alarm);
    this.loadRow = (LinearLayout) this.view.findViewById(R.id.v41_ring_setting_load);
    this.comingRadio = (ImageView) this.view.findViewById(R.id.v41_ring_setting_coming_radio);
    this.messageRadio = (ImageView) this.view.findViewById(R.id.v41_ring_setting_message_radio);
    this.alarmRadio = (ImageView) this.view.findViewById(R.id.v41_ring_setting_alarm_radio);
    this.loadRadio = (ImageView) this.view.findViewById(R.id.v41_ring_setting_load_radio);
    if (this.source.endsWith("local_ring_setting")) {
      // GONE removes the row from the layout entirely, so local setting offers only three choices.
      this.loadRow.setVisibility(View.GONE);
    } else {
      this.loadRow.setVisibility(View.VISIBLE);
    }

    // Starts with the RINGONE row selected, so getSelectedType returns a value as soon as the
    // dialog is built.
    this.selectType(this.comingRadio, RingType.RINGONE);
    this.comingRow.setOnClickListener(this);
    this.messageRow.setOnClickListener(this);
    this.alarmRow.setOnClickListener(this);
    this.loadRow.setOnClickListener(this);
    // Button actions go to RingSettingDialogListener, which reads dialog and callback from this
    // object.
    this.dialog.setCallback(new RingSettingDialogListener(this));
  }

  /**
   * Resets all four radios before marking the given one, so exactly one shows as selected. The
   * radio and the type passed in must belong to the same row.
   */
  private void selectType(ImageView radio, RingType type) {
    this.comingRadio.setImageResource(R.drawable.v41_radio_btn);
    this.messageRadio.setImageResource(R.drawable.v41_radio_btn);
    this.alarmRadio.setImageResource(R.drawable.v41_radio_btn);
    this.loadRadio.setImageResource(R.drawable.v41_radio_btn);
    this.selectedType = type;
    radio.setImageResource(R.drawable.v41_radio_btn_selected);
  }

  public final void show() {
    this.dialog.setContentMargins(0, 0);
    this.dialog.show();
  }

  public final void setListener(RingDownloadStarter listener) {
    this.callback = listener;
  }

  public final RingType getSelectedType() {
    return this.selectedType;
  }

  /**
   * Each row id maps to one RingType; clicks on any other view change nothing.
   */
  public final void onClick(View view) {
    switch (view.getId()) {
      case R.id.v41_ring_setting_coming:
        this.selectType(this.comingRadio, RingType.RINGONE);
        return;
      case R.id.v41_ring_setting_message:
        this.selectType(this.messageRadio, RingType.NOTIFICATION);
        return;
      case R.id.v41_ring_setting_alarm:
        this.selectType(this.alarmRadio, RingType.ALARM);
        return;
      case R.id.v41_ring_setting_load:
        this.selectType(this.loadRadio, RingType.MUSIC);
        return;
      default:
        return;
    }
  }
}
