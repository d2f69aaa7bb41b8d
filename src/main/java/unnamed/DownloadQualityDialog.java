/*
 * Wraps a CommonDialog whose body holds three quality rows (standard, HD, lossless), each with a
 * radio icon and a label, and tracks which row is selected. The constructor builds the views
 * through init(). setSongInfo then labels the rows from the SongDownloadInfo values, preselects a
 * quality and shows the dialog, so it must run after construction. Button presses reach
 * QualityDialogCallback, which sets confirmed and calls the DownloadQualityCallback. In preview
 * mode the dialog uses a special window type, and on dismiss QualityDismissListener passes
 * confirmed on to the QualityDismissHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.http.result.SongDownloadInfoResult.SongDownloadInfo;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * 下载品质选择对话框
 * 给用户提供标准、高清、无损三种品质选择，也用于试听模式。
 */
public final class DownloadQualityDialog implements View.OnClickListener {

    /** 标准品质布局项容器*/
    private LinearLayout standardQualityLayout;
    /** 高清品质布局项容器*/
    private LinearLayout hdQualityLayout;
    /** 无损品质布局项容器*/
    private LinearLayout losslessQualityLayout;

    /** 标准品质icon*/
    private ImageView standardQualityIcon;
    /** 高清品质icon*/
    private ImageView hdQualityIcon;
    /** 无损品质icon*/
    private ImageView losslessQualityIcon;

    /** 当前选择品质*/
    private AudioQuality selectedQuality;

    /** 标准品质文本*/
    private TextView standardQualityText;
    /** 高清品质文本*/
    private TextView hdQualityText;
    /** 无损品质文本*/
    private TextView losslessQualityText;

    /** 各品质文件大小文本*/
    private String standardSizeText = "";
    private String hdSizeText = "";
    private String losslessSizeText = "";

    /** 确认按钮文本*/
    private String confirmText = "确认下载";
    /**
     * Set true by either dialog button in QualityDialogCallback and read on dismiss; nothing shown
     * here sets it back to false.
     */
    boolean confirmed = false;

    private SongDownloadInfo standardInfo;
    private SongDownloadInfo hdInfo;
    private SongDownloadInfo losslessInfo;
    /**
     * 是否为下载模式
     * */
    boolean downloadMode = true;

    private Context context;
    private View rootView;
    /** 对话框容器*/
    CommonDialog dialog;
    public DownloadQualityCallback callback;
    /**
     * Consulted only when the dialog was built in preview mode, since only then is
     * QualityDismissListener attached.
     */
    QualityDismissHandler dismissListener = null;

    public DownloadQualityDialog(Context ctx) {
        this.context = ctx;
        init();
    }

    /**
     * Builds the dialog in preview mode with the given confirm text, so it is titled for preview,
     * uses the special window type and reports dismissals.
     */
    public DownloadQualityDialog(Context ctx, boolean downloadMode, String confirmText) {
        this.context = ctx;
        this.downloadMode = false;
        this.confirmText = confirmText;
        init();
    }
    /**
     * Clears all three icons before marking one, so exactly one row looks selected and
     * selectedQuality names that row.
     */
    private void selectQuality(ImageView icon, AudioQuality quality) {
        standardQualityIcon.setImageResource(R.drawable.v41_radio_btn);
        hdQualityIcon.setImageResource(R.drawable.v41_radio_btn);
        losslessQualityIcon.setImageResource(R.drawable.v41_radio_btn);
        selectedQuality = quality;
        icon.setImageResource(R.drawable.v41_radio_btn_selected);
    }
    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.v41_dlg_download_quality, null);

        dialog = new CommonDialog(context);
        dialog.setBodyView(rootView);
        if (!downloadMode) {
            // Preview mode picks the window type by SDK level, TYPE_TOAST from API 18 and
            // TYPE_SYSTEM_ALERT below; CommonDialog applies it when it is shown.
            if (Build.VERSION.SDK_INT >= 18) {
                dialog.setWindowType(WindowManager.LayoutParams.TYPE_TOAST);
            } else {
                dialog.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        // Runs after the window type is set and reads downloadMode and confirmText, so both must
        // be assigned before init() is called.
        refreshButtons();
        if (downloadMode) {
            dialog.setTitle("下载");
        } else {
            dialog.setTitle("试听");
        }

        standardQualityLayout = (LinearLayout) rootView.findViewById(R.id.v41_dlg_standard_quality_ll);

        hdQualityLayout = (LinearLayout) rootView.findViewById(R.id.v41_dlg_hd_quality_ll);

        losslessQualityLayout = (LinearLayout) rootView.findViewById(R.id.v41_dlg_lossless_quality_ll);

        standardQualityIcon = (ImageView) rootView.findViewById(R.id.v41_dlg_standard_quality_iv);

        hdQualityIcon = (ImageView) rootView.findViewById(R.id.v41_dlg_hd_quality_iv);

        losslessQualityIcon = (ImageView) rootView.findViewById(R.id.v41_dlg_lossless_quality_iv);

        standardQualityText = (TextView) rootView.findViewById(R.id.v41_dlg_standard_quality_tv);
        hdQualityText = (TextView) rootView.findViewById(R.id.v41_dlg_hd_quality_tv);
        losslessQualityText = (TextView) rootView.findViewById(R.id.v41_dlg_lossless_quality_tv);


        // Before setSongInfo runs, the size texts are empty, so each label shows its format string
        // with no size in it.
        standardQualityText.setText(context.getString(R.string.v41_dlg_standard_quality, standardSizeText));
        hdQualityText.setText(context.getString(R.string.v41_dlg_HD_quality, hdSizeText));
        losslessQualityText.setText(context.getString(R.string.v41_dlg_lossless_quality, losslessSizeText));

        // Standard is the default selection until setSongInfo picks again.
        selectQuality(standardQualityIcon, AudioQuality.STANDARD);
        standardQualityLayout.setOnClickListener(this);
        hdQualityLayout.setOnClickListener(this);
        losslessQualityLayout.setOnClickListener(this);

        dialog.setCallback(new QualityDialogCallback(this));
        if (!downloadMode) {
            dialog.setOnDismissListener(new QualityDismissListener(this));
        }
    }

    /**
     * In download mode, for a logged-in non-VIP user for whom UserSession.isCucc() holds, complete
     * reads as a free-traffic download and cancel reads as download;
     * QualityDialogCallback.onCancel checks the same case and keeps the dialog open. Every other
     * user sees confirmText and a cancel label.
     */
    public final void refreshButtons() {
        if (dialog != null) {
            if (UserSession.isCucc() && UserSession.isLoggedIn() && downloadMode && !UserSession.isVip()) {
                dialog.setCompleteText("免流量下载");
                dialog.setCancelText("下载");
            } else {
                dialog.setCompleteText(confirmText);
                dialog.setCancelText("取消");
            }
        }
    }

    /**
     * A null info greys its row and shows the bare name. A non-null info turns the row black and
     * adds the size only when it is above 0; otherwise the earlier label stays.
     */
    public final void setSongInfo(SongDownloadInfo losslessInfo,
            SongDownloadInfo hdInfo, SongDownloadInfo standardInfo) {
        this.losslessInfo = losslessInfo;
        this.hdInfo = hdInfo;
        this.standardInfo = standardInfo;

        if (standardInfo != null) {
            if (standardInfo.getFilesize() > 0) {
                String filesize = CommonUtils.formatFileSize(standardInfo.getFilesize());
                standardQualityText.setText("标准（" + filesize + "）");
            }
            standardQualityText.setTextColor(WoApplication.getInstance().getAppResources().getColor(R.color.black));
        } else {
            standardQualityText.setTextColor(WoApplication.getInstance().getAppResources()
                    .getColor(R.color.v4_my_toptab_font_color));
            standardQualityText.setText("标准");
        }

        if (hdInfo != null) {
            if (hdInfo.getFilesize() > 0) {
                String filesize = CommonUtils.formatFileSize(hdInfo.getFilesize());
                hdQualityText.setText("高清（" + filesize + "）");
            }
            hdQualityText.setTextColor(WoApplication.getInstance().getAppResources().getColor(R.color.black));
        } else {
            hdQualityText.setTextColor(WoApplication.getInstance().getAppResources()
                    .getColor(R.color.v4_my_toptab_font_color));
            hdQualityText.setText("高清");
        }

        if (losslessInfo != null) {
            if (losslessInfo.getFilesize() > 0) {
                String filesize = CommonUtils.formatFileSize(losslessInfo.getFilesize());
                losslessQualityText.setText("无损（" + filesize + "）");
            }
            losslessQualityText.setTextColor(WoApplication.getInstance().getAppResources().getColor(R.color.black));
        } else {
            losslessQualityText.setTextColor(WoApplication.getInstance().getAppResources()
                    .getColor(R.color.v4_my_toptab_font_color));
            losslessQualityText.setText("无损");
        }

        // Download mode preselects the best quality available, lossless then HD then standard, and
        // standard is chosen even when standardInfo is null.
        if (downloadMode) {
            if (losslessInfo != null) {
                selectQuality(losslessQualityIcon, AudioQuality.LOSSLESS);
            } else if (hdInfo != null) {
                selectQuality(hdQualityIcon, AudioQuality.HD);
            } else {
                selectQuality(standardQualityIcon, AudioQuality.STANDARD);
            }
        } else {
            // 1: 标准, 2: 高清, 3: 无损；所选品质不可用时逐级降低
            switch (MusicConfig.getInstance().getSelectedMode()) {
                case 1:
                    selectQuality(standardQualityIcon, AudioQuality.STANDARD);
                    break;
                case 2:
                    if (hdInfo != null) {
                        selectQuality(hdQualityIcon, AudioQuality.HD);
                    } else {
                        selectQuality(standardQualityIcon, AudioQuality.STANDARD);
                    }
                    break;
                // Example: mode 3 with losslessInfo null and hdInfo set selects HD. A mode other
                // than 1, 2 or 3 keeps the earlier selection.
                case 3:
                    if (losslessInfo != null) {
                        selectQuality(losslessQualityIcon, AudioQuality.LOSSLESS);
                    } else if (hdInfo != null) {
                        selectQuality(hdQualityIcon, AudioQuality.HD);
                    } else {
                        selectQuality(standardQualityIcon, AudioQuality.STANDARD);
                    }
                    break;
            }
        }
        // The margins are reset and the dialog shown on every call, so setSongInfo both updates
        // the rows and opens the dialog.
        dialog.setContentMargins(0, 0);
        dialog.show();
    }

    public final void setDismissListener(QualityDismissHandler listener) {
        this.dismissListener = listener;
    }

    public final void setListener(DownloadQualityCallback callback) {
        this.callback = callback;
    }

    public final void showDialog() {
        // Does nothing while the dialog is already showing, and unlike setSongInfo it does not
        // refresh the labels or the selection.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final AudioQuality getSelectedQuality() {
        // Reflects the last row selected, STANDARD by default; it can be a quality whose info was
        // null when standard was taken as the last fallback.
        return selectedQuality;
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onClick(View v) {
        // Taps on a row whose info is null are ignored, so an unavailable quality can't be picked
        // by tapping.
        if (v == standardQualityLayout && standardInfo != null) {
            selectQuality(standardQualityIcon, AudioQuality.STANDARD);
        } else if (v == hdQualityLayout && hdInfo != null) {
            selectQuality(hdQualityIcon, AudioQuality.HD);
        } else if (v == losslessQualityLayout && losslessInfo != null) {
            selectQuality(losslessQualityIcon, AudioQuality.LOSSLESS);
        }
    }
}
