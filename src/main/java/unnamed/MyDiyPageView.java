/*
 * Builds the page that lists the user's own DIY ring records, and holds the dialogs, loaders and
 * callbacks that its helper classes use through package fields. Item taps go to
 * DiyItemSelectListener, which may open a confirmation whose callback sends a request through
 * diyLoader and diyCallback. The outcome of that request appears through showMessageDialog.
 * refreshData fills the list through ListRequestCallback2. The footer's reload control calls
 * refreshData again, and the empty button opens the recording screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.iflytek.womusicclient.R;

public final class MyDiyPageView {
	ConfirmDialog messageDialog;
	LoadingDialog2 loadingDialog;
	RequestController diyLoader;
	AudioCheckRequest diyRequest;
	public LocalMusicAdapter recordAdapter;
	/**
	 * Holds the login prompt, which LoginDialogCallback dismisses.
	 */
	ConfirmDialog tipDialog;
	ConfirmDialog orderDialog;
	ConfirmDialog confirmDialog;
	/**
	 * Holds the ring-enable prompt, which OrderDialogCallback2 dismisses.
	 */
	ConfirmDialog diyDialog = null;
	Context context;
	ListView listView;
	FooterView pageLoader;
	Button emptyButton;
	public View rootView;
	private RequestController listLoader;
	private UserRecordListRequest listRequest;
	private RequestCallback listCallback = new ListRequestCallback2(this);
	RequestCallback diyCallback = new DiyRequestCallback(this);

	public MyDiyPageView(Context context) {
		this.context = context;
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.v46_my_diy_child_layout, null);
		this.listView = (ListView) this.rootView.findViewById(R.id.my_diy_list);
		this.recordAdapter = new LocalMusicAdapter(this.context, this.listView, LocalMusicAdapter.CBRT_RINGS);
		// This page sets isEditMode to true; the audit page built on the same layout sets it to
		// false.
		this.recordAdapter.isEditMode = true;
		this.listView.setAdapter(this.recordAdapter);
		this.emptyButton = (Button) this.rootView.findViewById(R.id.diy_empty);
		this.emptyButton.setText("亲,您暂时没有DIY的炫铃作品，猛戳做一个!");
		this.emptyButton.setVisibility(View.GONE);
		this.pageLoader = new FooterView(this.rootView);
		this.pageLoader.hideTips();
		this.pageLoader.setReloadClickListener(new RefreshClickListener2(this));
		this.emptyButton.setOnClickListener(new RecordButtonClickListener(this));
		this.recordAdapter.setItemActionListener(new DiyItemSelectListener(this));
	}

	/**
	 * Shows the member-only prompt after dismissing any earlier order dialog. Confirm leads to the
	 * order screen through OrderDialogCallback.
	 */
	static void showOrderDialog(MyDiyPageView view) {
		if (view.orderDialog != null) {
			view.orderDialog.dismiss();
			view.orderDialog = null;
		}

		view.orderDialog = new ConfirmDialog(view.context);
		view.orderDialog.setTitle("温馨提示");
		view.orderDialog.setPositiveText("立即开通");
		view.orderDialog.setNegativeText("取消");
		view.orderDialog.setMessageText("此功能为会员用户权益，请开通后再试");
		view.orderDialog.applyCancelBehavior();
		view.orderDialog.setListener(new OrderDialogCallback(view));
		view.orderDialog.show();
	}

	/**
	 * Replaces any open message dialog with a new one that shows the given text, and both of its
	 * buttons only close it, through MessageDialogCallback.
	 */
	static void showMessageDialog(MyDiyPageView view, String message) {
		if (view.messageDialog != null) {
			view.messageDialog.dismiss();
			view.messageDialog = null;
		}

		view.messageDialog = new ConfirmDialog(view.context);
		view.messageDialog.setTitle("温馨提示");
		view.messageDialog.setPositiveText("知道了");
		view.messageDialog.setNegativeText("取消");
		view.messageDialog.setMessageText(message);
		view.messageDialog.applyCancelBehavior();
		view.messageDialog.hideCancelButton(8);
		view.messageDialog.setListener(new MessageDialogCallback(view));
		view.messageDialog.show();
	}

	public final void refreshData() {
		if (this.listLoader == null) {
			this.listLoader = new RequestController(this.listCallback);
		}

		// The controller is reused, but unlike on the audit page, a new request object is built
		// for each refresh.
		this.listRequest = new UserRecordListRequest("2");
		this.listLoader.execute(this.listRequest);
	}
}
