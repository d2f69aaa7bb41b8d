package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

/**
 * Single-button tip: cancel is hidden and confirm reads "确定". TipButtonListener dismisses it
 * either way.
 */
public final class TipDialog2 extends CommonDialog {

	private LayoutInflater inflater = null;
	private Context context = null;
	private View contentView = null;

	private TextView messageText = null;
	/**
	 * index -1 and a null action mean unset. Both are read by TipButtonListener when confirm is
	 * pressed.
	 */
	int index = -1;
	TipAction action = null;

	public TipDialog2(Context context) {
		super(context);

		this.context = context;
		inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(R.layout.v4_dlg_tip, null);

		contentView.findViewById(R.id.title);

		messageText = ((TextView) this.contentView.findViewById(R.id.content));
		this.contentView.findViewById(R.id.subcontent);
		contentView.findViewById(R.id.ring);
		this.setBodyView(contentView);

		this.hideCancelButton(View.GONE);
		this.setCompleteText("确定");
		callback = new TipButtonListener(this);
	}

	/**
	 * Skipped if the layout has no content view.
	 */
	public final void setMessage(String text) {
		if (messageText != null) {
			messageText.setText(text);
		}
	}
}
