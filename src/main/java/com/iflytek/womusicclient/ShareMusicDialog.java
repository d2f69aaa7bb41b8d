/*
 * Holds one song's share data and opens a full-width ShareDialog built with this object. The
 * constructor rejects null for every argument except musicDateUrl. WeChat and Weibo shares go
 * through ShareUtil after the icon is shrunk to at most 200 pixels wide, and their result messages
 * are logged. SMS sharing starts the messaging app directly with the content text.
 */
package com.iflytek.womusicclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.iflytek.womusicclient.share.ShareResult;
import com.iflytek.womusicclient.share.ShareUtil;

import unnamed.ShareDialog;

public class ShareMusicDialog {
    public Context mContext;
    public String musicDateUrl;
    public Bitmap icon;
    public String shareUrl;
    public String musicName;
    public String actorName;
    public String content;
    public Dialog mDialog;
    public static final String APP_KEY = "YOUR_SINA_APP_KEY";

    /**
     * musicDateUrl is not checked; a null value makes ShareUtil share a web page instead of a
     * music object.
     */
    public ShareMusicDialog(Context context, String musicDateUrl, String shareUrl, String musicName, String actorName,
                            Bitmap icon, String content) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        if (shareUrl == null) {
            throw new NullPointerException("shareUrl == null");
        }
        if (musicName == null) {
            throw new NullPointerException("musicName == null");
        }
        if (actorName == null) {
            throw new NullPointerException("actorName == null");
        }
        if (icon == null) {
            throw new NullPointerException("icon == null");
        }
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        this.mContext = context;
        this.musicDateUrl = musicDateUrl;
        this.shareUrl = shareUrl;
        this.musicName = musicName;
        this.actorName = actorName;
        this.icon = icon;
        this.content = content;
    }

    private boolean isInstalledWeiXin(Context context) {
        // 判断微信是否安装
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException and leaves packageInfo null, which is
            // what makes the method return false.
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            System.out.println("not installed");
            return false;
        } else {
            System.out.println("is installed");
            return true;
        }
    }

    public final void shareToMessage() {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.putExtra("sms_body", content);
        it.setType("vnd.android-dir/mms-sms");
        mContext.startActivity(it);
    }

    public final void shareToSinaWeibo() {
        // musicName goes in as the title argument, content as the posted text and the shrunk icon
        // as the image.
        ShareResult sr = ShareUtil.shareSinaMsg(mContext, musicName, content, shareUrl, small(icon));
        Log.i("result", sr.msg);
    }

    public final void shareToWX() {
        // 微信分享到会话
        if (!isInstalledWeiXin(mContext)) {
            Toast.makeText(mContext, "尚未安装腾讯微信", Toast.LENGTH_SHORT).show();
        } else {
            // Uses the seven-argument overload with actorName as the description; false sends to a
            // chat rather than to the timeline.
            ShareResult sr = ShareUtil.shareWxMsg(mContext, musicDateUrl, shareUrl, musicName, actorName, small(icon),
                    false);
            Log.i("result", sr.msg);
        }
    }

    public final void shareToWXMoment() {
        // 微信分享到朋友圈
        if (!isInstalledWeiXin(mContext)) {
            Toast.makeText(mContext, "尚未安装腾讯微信", Toast.LENGTH_SHORT).show();
        } else {
            ShareResult sr = ShareUtil.shareWxMsg(mContext, musicDateUrl, shareUrl, musicName, actorName, small(icon),
                    true);
            Log.i("result", sr.msg);
        }
    }

    /**
     * 将图片宽度缩小到不超过200像素
     *
     * @param bitmap
     * @return
     */
    private Bitmap small(Bitmap bitmap) {
        if (bitmap.getWidth() > 200) {
            Matrix matrix = new Matrix();
            // Both axes use the same factor, which keeps the aspect ratio: a 400x300 bitmap gets
            // 0.5 and becomes 200x150. Bitmaps 200 pixels wide or less are returned as they are.
            matrix.postScale(200f / bitmap.getWidth(), 200f / bitmap.getWidth());// 长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = resizeBmp;
        }
        return bitmap;
    }

    public void show() {

        if (mDialog == null) {

            mDialog = new ShareDialog(this, mContext);

        }

        // The display is taken from the dialog's own window manager, so the dialog must exist
        // before this line.
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度

        // The width is changed after show, so the override applies to the window now on screen;
        // giving it the display width makes the dialog span the screen.
        mDialog.show();

        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();

        mDialog.getWindow().setAttributes(p);

        mDialog.setCanceledOnTouchOutside(true);
        // Blurs whatever lies behind the dialog window.
        mDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

    }
}
