/*
 * Builds a dialog from an inflated body holding a message, ok and cancel buttons and a no-tip
 * checkbox row, all three sharing one DialogClickListener that reports outcomes to callback. The
 * skin is applied at construction and again on every show; setters adjust the title, body text,
 * button labels and the row's visibility.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class VersionUploadDialog
{
    public CommonDialog dialog = null;
    private LayoutInflater inflater = null;
    private Context context = null;
    private View dialogView = null;
    private TextView contentText = null;
    LinearLayout noTipLayout = null;
    private LinearLayout noTipBgLayout = null;
    private TextView checkView = null;

    Button okButton;
    Button cancelButton;

    int position = -1;
    public boolean checked = true;

    public ProgressListener2 callback = null;

    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is attached to the buttons and the row.
     */
    private View.OnClickListener clickListener = new DialogClickListener(this);

    public VersionUploadDialog(Context context2)
    {
	context = context2;
	inflater = LayoutInflater.from(context);
	dialogView = inflater.inflate(R.layout.v4_version_upload_dlg, null);
	dialog = new CommonDialog(context);
	dialog.setBodyView(dialogView);

	// The body view carries its own ok and cancel buttons.
	dialog.setBottomVisibility(View.GONE);
	contentText = (TextView)dialogView.findViewById(R.id.content);
	okButton = (Button)dialogView.findViewById(R.id.ok);
	cancelButton = (Button)dialogView.findViewById(R.id.cancel);

	okButton.setOnClickListener(clickListener);
	cancelButton.setOnClickListener(clickListener);

	noTipLayout = (LinearLayout)dialogView.findViewById(R.id.notip);
	noTipBgLayout = (LinearLayout)dialogView.findViewById(R.id.notipBg);
	checkView = (TextView)dialogView.findViewById(R.id.check);
	// checked starts true, so this single toggle leaves it false with the unchecked background
	// shown when the dialog first opens.
	toggleCheck();
	noTipLayout.setOnClickListener(clickListener);
	applyTheme();
    }

    private void applyTheme()
    {
	SkinManager.getInstance(context).applySkinToTouchables(dialogView);
	SkinManager.getInstance(context).applySkin(noTipBgLayout);
    }

    void toggleCheck()
    {
	// 反色
	if (this.checked == true)
	{
	    this.checked = false;
	    checkView
		    .setBackgroundResource(R.drawable.v4_default_uncheck_bk);
	}
	else
	{
	    this.checked = true;
	    checkView.setBackgroundResource(R.drawable.v4_default_check_bk);
	}
    }

    public final void setMessage(String title)
    {
	dialog.setTitle(title);
    }

    public final void setNoTipVisible(boolean visible)
    {
	if (noTipLayout != null)
	{
	    if (visible)
	    {
		noTipLayout.setVisibility(View.VISIBLE);
	    }
	    else
	    {
		noTipLayout.setVisibility(View.GONE);
	    }

	}
    }

    public final void ensureDialog()
    {
	if (dialog == null)
	{
	    dialog = new CommonDialog(context);
	}
	// A dialog created here gets no body view; in either case touches outside will cancel it.
	dialog.setCanceledOnTouchOutside(true);
    }

    public final void setContentText(String text)
    {
	if (contentText != null)
	{
	    contentText.setText(text);
	}
    }

    public final void show()
    {
	applyTheme();
	// Skips a null dialog and avoids calling show on one already on screen.
	if (dialog == null || dialog.isShowing())
	    return;
	dialog.show();
    }

    // 设置确定按钮显示文字
    public final void setOkText(String text)
    {
	okButton.setText(text);
    }

    // 设置取消按钮显示文字
    public final void setCancelText(String text)
    {
	cancelButton.setText(text);
    }

}
