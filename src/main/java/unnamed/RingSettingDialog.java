/*
 * Builds a popup menu of ring-setting options and carries out each option. The constructor
 * inflates the menu into a CommonDialog and wires its four rows to RingSettingClickListener2,
 * which calls handleMenuAction. That method either submits a NaturalRingSetRequest directly for
 * the default ring or opens a lazily created sub-dialog for caller groups, a time window or a
 * special date. The sub-dialogs and callbacks call back into package-visible fields and methods
 * here, and the shared loadingDialog and tipDialog show the progress and results of both request
 * kinds. Nothing appears until showMenu is called.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.http.result.CallerGroupQryResult;

import com.iflytek.womusicclient.R;

import java.util.List;

public final class RingSettingDialog {

	Context context = null;
	private LayoutInflater inflater = null;
	private View rootView = null;
	public LinearLayout defaultLayout = null;
	LinearLayout groupLayout = null;
	LinearLayout timeLayout = null;
	LinearLayout dateLayout = null;
	private LinearLayout headerLayout = null;
	/**
	 * Hosts rootView with its bottom button bar hidden; every row tap dismisses it before acting.
	 */
	CommonDialog popupMenu;
	private NaturalRingSetRequest settingRequest;
	private RequestController requestTask;
	/**
	 * Set just before a default-ring submit and read by RingSettingCallback to decide whether to
	 * store contentId as the default ring name on success.
	 */
	boolean pendingDefaultRing = false;
	/**
	 * Created lazily by showLoading and shared with both callbacks, which null-check it before
	 * showing or dismissing it.
	 */
	LoadingDialog2 loadingDialog = null;
	private RequestController callerGroupTask;
	private RequestParams callerGroupRequest;
	/**
	 * Null until a caller-group query succeeds; handleMenuAction(2) uses null to decide whether to
	 * query first.
	 */
	public List<CallerGroupQryResult.Group> callerGroups = null;
	private CallerGroupDialog callerGroupDialog = null;
	MemorialDayDialog dateDialog = null;
	TimeSelectDialog selectTimeDialog = null;
	private TipDialog2 tipDialog = null;
	/**
	 * ringId goes into every setting request, contentId only into the default ring name saved
	 * after success, and ringType is sent as opeType.
	 */
	public String ringId = "";
	String contentId = "";
	int ringType = 0;
	public TextView groupText;
	public TextView timeText;
	public TextView dateText;
	/**
	 * Null when the four-argument constructor is used; it is handed to the caller-group, time and
	 * date dialogs.
	 */
	private View anchorView;
	private RequestCallback settingCallback = new RingSettingCallback(this);
	private RequestCallback callerGroupCallback = new CallerGroupCallback(this);
	private View.OnClickListener clickListener=new RingSettingClickListener2(this);
	public RingSettingDialog(Context context, String ringId, String contentId,
			int ringType) {
		// Delegates with a null anchor view.
		this(context, ringId, contentId, ringType, null);
	}
	public RingSettingDialog(Context context, String ringId, String contentId,
			int ringType,View anchorView) {
		this.context = context;
		this.anchorView=anchorView;
		this.contentId = contentId;
		this.ringId = ringId;
		this.ringType = ringType;
		inflater = LayoutInflater.from(this.context);
		popupMenu = new CommonDialog(this.context);
		// Inflated with a null parent, then set as the popup's body further down.
		rootView = inflater.inflate(
				R.layout.v4_cbrt_ring_setting_dialog_layout, null);
		defaultLayout = (LinearLayout) rootView
				.findViewById(R.id.v4_cbrt_dialog_setting_default);
		groupLayout = (LinearLayout) rootView
				.findViewById(R.id.v4_cbrt_dialog_setting_group);
		timeLayout = (LinearLayout) rootView
				.findViewById(R.id.v4_cbrt_dialog_setting_time);
		dateLayout = (LinearLayout) rootView
				.findViewById(R.id.v4_cbrt_dialog_setting_date);
		rootView.findViewById(R.id.v4_cbrt_dialog_setting_default_text);
		groupText = (TextView) rootView
				.findViewById(R.id.v4_cbrt_dialog_setting_group_text);
		timeText = (TextView) rootView
				.findViewById(R.id.v4_cbrt_dialog_setting_time_text);
		dateText = (TextView) rootView
				.findViewById(R.id.v4_cbrt_dialog_setting_date_text);
		// All four rows share one listener, which tells them apart by view identity.
		defaultLayout.setOnClickListener(clickListener);
		groupLayout.setOnClickListener(clickListener);
		timeLayout.setOnClickListener(clickListener);
		dateLayout.setOnClickListener(clickListener);
		popupMenu.setBodyView(rootView);
		popupMenu.setBottomVisibility(View.GONE);
		popupMenu.setTitle("炫铃设置");
	}

	/**
	 * Creates the loading dialog and its message once, then shows it on every call.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog2(context);
			loadingDialog.setMessage(context.getResources().getString(
					R.string.tip));
		}
		loadingDialog.dialog.show();
	}

	/**
	 * 设为默认
	 */
	public final void setDefaultRing() {
		// The flag must be set before submitting so that the success callback knows to save the
		// default ring name.
		pendingDefaultRing = true;
		// opType 1 with ringType as opeType; the set id, caller group and time window are left
		// empty.
		submitRingSetting("", 1, ringId, ringType, "", "", "");
	}

	/**
	 * Action numbers come from RingSettingClickListener2: 1 is default, 2 caller group, 3 time
	 * window and 4 special date; any other value does nothing.
	 */
	public final void handleMenuAction(int select) {
		switch (select) {
		case 1:
			setDefaultRing();
			break;
		case 2:
			// Without a loaded list the group query runs first, and CallerGroupCallback opens the
			// picker when its results arrive; otherwise the picker opens at once.
			if (callerGroups == null)
				setGroupRing();
			else {
				showTimeRing();
			}
			break;
		case 3:
			showSelectTimeRing();
			break;
		case 4:
			showDateRing();
			break;
		default:
			break;
		}
	}

	/**
	 * Show tip dialog
	 * 
	 * @param message
	 */
	
	public final void showTip(String message) {
		// The tip dialog and its title are built once; later calls only replace the message.
		if (tipDialog == null) {
			tipDialog = new TipDialog2(context);
			tipDialog.setTitle(context.getResources().getString(
					R.string.v3_4_crbt_setting));
		}
		tipDialog.setMessage(message);
		tipDialog.show();
	}

	/**
	 * 提交设置炫铃
	 * 
	 * @param setId
	 * @param opType
	 * @param ringId
	 * @param opeType
	 * @param callerGroupId
	 * @param startTime
	 * @param endTime
	 */
	
	public final void submitRingSetting(String setId, int opType, String ringId,
			int opeType, String callerGroupId, String startTime, String endTime) {
		// The controller and the request object are created together once and reused, so each call
		// overwrites every request field before executing.
		if (requestTask == null) {
			requestTask = new RequestController(settingCallback);
			settingRequest = new NaturalRingSetRequest();
		}
		settingRequest.setId = setId;
		settingRequest.opType = opType;
		settingRequest.ringId = ringId;
		settingRequest.opeType = opeType;
		settingRequest.callerGroupId = callerGroupId;
		settingRequest.startTime = startTime;
		settingRequest.endTime = endTime;
		requestTask.execute(settingRequest);
		// The loading dialog is shown after execute; the callbacks dismiss it when it exists.
		showLoading();
	}

	/**
	 * 查询来电分组
	 */
	
	public final void setGroupRing() {
		// The query, built with arguments 0 and 100, is created once and re-executed on later
		// calls.
		if (callerGroupTask == null) {
			callerGroupTask = new RequestController(callerGroupCallback);
			callerGroupRequest = new CallerGroupQryRequest(0, 100);
		}
		callerGroupTask.execute(callerGroupRequest);
		showLoading();
	}

	/**
	 * The three visibility setters show or hide one menu row each and do nothing when that row's
	 * lookup returned null.
	 */
	public final void setGroupVisibility(int visibility) {
		if (groupLayout != null) {
			groupLayout.setVisibility(visibility);
		}
	}

	/**
	 * 显示来电分组选择框
	 */
	
	public final void showTimeRing() {
		// Built once with whatever callerGroups held at that time; its notifier is a
		// ChannelNotifier bound to this dialog.
		if (callerGroupDialog == null) {
			callerGroupDialog = new CallerGroupDialog(context, callerGroups,anchorView);
			callerGroupDialog.notifier = new ChannelNotifier(this);
		}
		callerGroupDialog.dialog.show();
	}

	/**
	 * 设置时间区域显示模式
	 * 
	 * @param visibility
	 */
	
	public final void setTimeVisibility(int visibility) {
		if (timeLayout != null) {
			timeLayout.setVisibility(visibility);
		}
	}

	/**
	 * 自定义设置
	 */
	
	public final void showSelectTimeRing() {
		// Built once; its resultListener turns a confirm into submitRingSetting with opType 3 and
		// the chosen start and end times.
		if (selectTimeDialog == null) {
			selectTimeDialog = new TimeSelectDialog(context,anchorView);
			selectTimeDialog.resultListener = new RingSettingListener(this);
		}
		selectTimeDialog.dialog.show();
	}

	/**
	 * 设置日期区域显示模式
	 * 
	 * @param visibility
	 */
	
	public final void setDateVisibility(int visibility) {
		if (dateLayout != null) {
			dateLayout.setVisibility(visibility);
		}
	}

	/**
	 * 特殊日期设置
	 */
	
	public final void showDateRing() {
		// Built once; its results come back through a MemorialDayCallback bound to this dialog.
		if (dateDialog == null) {
			dateDialog = new MemorialDayDialog(context,anchorView);
			dateDialog.callback = new MemorialDayCallback(this);
		}
		dateDialog.dialog.show();
	}

	/**
	 * 显示菜单
	 * 
	 */
	
	public final void showMenu() {
		// Content margins are reset to zero before each show.
		popupMenu.setContentMargins(0, 0);
		popupMenu.show();
	}
	
}
