/*
 * Builds the page that lists DIY ring records under audit, and owns the dialogs, loader and
 * callbacks that its helper classes reach through package fields. The constructor inflates the
 * layout, wires up the adapter, empty button and footer, and hands item taps to
 * AuditItemSelectListener. refreshData loads records into ListRequestCallback3, and a successful
 * audit request reloads the list through the same method.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.iflytek.womusicclient.R;

public final class MyAuditDiyView {
	ConfirmDialog loginDialog;
	ConfirmDialog orderDialog;
	LoadingDialog2 loadingDialog;
	RequestController auditLoader;
	AudioCheckRequest auditRequest;
	LocalMusicAdapter recordAdapter;
	FooterView pageLoader;
	ListView listView;
	Button emptyButton;
	/**
	 * Holds the ring-enable prompt, which OrderDialogCallback4 dismisses.
	 */
	ConfirmDialog tipDialog = null;
	Context context;
	public View rootView;
	private RequestController auditLoaderRef;
	private UserRecordListRequest auditParams;
	private RequestCallback listCallback = new ListRequestCallback3(this);
	RequestCallback auditCallback = new AuditRequestCallback(this);

	public MyAuditDiyView(Context context) {
		this.context = context;
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.v46_my_diy_child_layout, null);
		this.listView = (ListView) this.rootView.findViewById(R.id.my_diy_list);
		this.recordAdapter = new LocalMusicAdapter(this.context, this.listView, LocalMusicAdapter.CBRT_RINGS);
		this.recordAdapter.isEditMode = false;
		this.listView.setAdapter(this.recordAdapter);
		this.emptyButton = (Button) this.rootView.findViewById(R.id.diy_empty);
		this.emptyButton.setText("亲,您暂时没有审核中的炫铃作品，猛戳DIY一个!");
		this.emptyButton.setVisibility(View.GONE);
		this.pageLoader = new FooterView(this.rootView);
		this.pageLoader.hideTips();
		this.pageLoader.setReloadClickListener(new RefreshClickListener3(this));
		this.emptyButton.setOnClickListener(new RecordButtonClickListener2(this));
		this.recordAdapter.setItemActionListener(new AuditItemSelectListener(this));
	}

	/**
	 * Shows the member-only prompt after dismissing any earlier order dialog. Confirm leads to the
	 * order screen through OrderDialogCallback3.
	 */
	static void showOrderDialog(MyAuditDiyView view) {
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
		view.orderDialog.setListener(new OrderDialogCallback3(view));
		view.orderDialog.show();
	}

	public final void refreshData() {
		// The controller and request parameters are created on the first call and reused by every
		// later refresh, so the list type given here stays the same for the life of the page.
		if (this.auditLoaderRef == null) {
			this.auditLoaderRef = new RequestController(this.listCallback);
			this.auditParams = new UserRecordListRequest("3");
		}

		this.auditLoaderRef.execute(this.auditParams);
	}
}
