/*
 * Builds an add-contact dialog whose body has its own OK and cancel buttons, a name field, a
 * number field and an add-from-local row. The CommonDialog's bottom bar is hidden, so actions go
 * only through the body's controls, all of which route to one AddContactClickListener. Callers set
 * the public callback after construction; the listener reads it at click time and skips it when it
 * is null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.womusicclient.R;

/**
 * 添加联系人对话框。
 */
public class LoadingDialog extends AlertDialogBuilder {
	/** 布局填充器 */
	private LayoutInflater inflater = null;
	/** 上下文 */
	Context context = null;
	/** 对话框内容区域 */
	private View view = null;
	/** 确定按钮 */
	Button okButton = null;
	/** 取消按钮 */
	Button cancelButton = null;
	/** 联系人姓名输入框 */
	public EditText contactNameEdit = null;
	/** 联系人号码输入框 */
	public EditText contactNumEdit = null;
	/** 从手机通讯录添加 */
	LinearLayout addFromLocalLayout = null;
	/** 操作回调 */
	public LoadingDialogCallback callback = null;
	/** 单击监听器 */
	private View.OnClickListener clickListener = new AddContactClickListener(this);
	
	public LoadingDialog(Context context) {
		super(context);
		
		this.context = context;
		
		this.inflater = LayoutInflater.from(this.context);
		this.view = this.inflater.inflate(R.layout.v4_dlg_add_contact, null);
		
		setTitle("添加联系人");
		dialog.setBottomVisibility(View.GONE);
		setBodyView(this.view);
		
		okButton = (Button) view.findViewById(R.id.ok);
		cancelButton = (Button) view.findViewById(R.id.cancel);
		contactNameEdit = (EditText) view.findViewById(R.id.contact_name);
		contactNumEdit = (EditText) view.findViewById(R.id.contact_num);
		addFromLocalLayout = (LinearLayout) view.findViewById(R.id.add_from_local);
		
		// One listener instance serves three views and tells them apart by reference, so these
		// fields must be assigned before any click can arrive.
		okButton.setOnClickListener(this.clickListener);
		cancelButton.setOnClickListener(this.clickListener);
		addFromLocalLayout.setOnClickListener(this.clickListener);
		contactNameEdit.addTextChangedListener(new ContactNameWatcher(this));
	}
}
