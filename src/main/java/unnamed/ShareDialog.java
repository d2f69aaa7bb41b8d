/*
 * Bottom-anchored dialog with four share rows and a title of musicName and actorName. Each row
 * calls the matching share method of the ShareMusicDialog passed in. That ShareMusicDialog's
 * mDialog is then dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.ShareMusicDialog;

public final class ShareDialog extends Dialog implements
        android.view.View.OnClickListener { 
    private LinearLayout wxShareLayout;
    private LinearLayout momentShareLayout;
    private LinearLayout weiboShareLayout;
    private LinearLayout messageShareLayout;
    private TextView titleView;
    private ShareMusicDialog shareDialog;
    
    public ShareDialog(ShareMusicDialog shareMusicDialog, Context context) {
        super(context, ViewUtils.STYLE_DIALOG_THEME);
        shareDialog=shareMusicDialog;    
    }
    
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // 80 is Gravity.BOTTOM, which pins the window to the bottom edge of the screen.
        window.setGravity(80);
        window.setWindowAnimations(ViewUtils.STYLE_DIALOG_ANIM);
        // 1 is Window.FEATURE_NO_TITLE. Window features must be requested before setContentView,
        // which is why this call comes first.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(ViewUtils.LAYOUT_DIALOG_SHARE);
        wxShareLayout=(LinearLayout)findViewById(ViewUtils.ID_SHARE_WECHAT);
        momentShareLayout=(LinearLayout)findViewById(ViewUtils.ID_SHARE_CIRCLE);
        weiboShareLayout=(LinearLayout)findViewById(ViewUtils.ID_SHARE_WEIBO);
        messageShareLayout=(LinearLayout)findViewById(ViewUtils.ID_SHARE_MESSAGE);
        titleView=(TextView)findViewById(ViewUtils.ID_TEXT_TITLE);
        wxShareLayout.setOnClickListener(this);
        momentShareLayout.setOnClickListener(this);
        weiboShareLayout.setOnClickListener(this);
        messageShareLayout.setOnClickListener(this);
        // For example, musicName "A" and actorName "B" gives "A - B"; a null part prints as
        // "null".
        titleView.setText(shareDialog.musicName+" - "+shareDialog.actorName);
    }

    @Override
    public final void onClick(View v) {
        // Separate ifs rather than else-if; the ids are distinct, so at most one branch runs.
        if (v.getId() == ViewUtils.ID_SHARE_WECHAT) {
            shareDialog.shareToWX();
        }
        if (v.getId() == ViewUtils.ID_SHARE_CIRCLE) {
            shareDialog.shareToWXMoment();
        }
        if (v.getId() == ViewUtils.ID_SHARE_WEIBO) {
            shareDialog.shareToSinaWeibo();
        }
        if (v.getId() == ViewUtils.ID_SHARE_MESSAGE) {
            shareDialog.shareToMessage();
        }
        // Runs after any of the four rows is clicked.
        this.shareDialog.mDialog.dismiss();
    }
}
