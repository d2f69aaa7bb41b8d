/*
 * Lets the user share a song list. onCreate reads the songboard from the intent and shows its
 * cover and description. It builds the share link from a fixed page address plus the songboard id,
 * and calls loadCover to have a bitmap ready. Four share targets each get a listener wrapping this
 * activity, and those listeners read the link, title, bitmap and context through the static
 * getters. The content helpers format string templates with the link and title.
 */
package cn.com.wo.v4.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.http.result.Songboard;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.io.File;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.CoverDownloadTask;
import unnamed.ImageLoader;
import unnamed.MusicDirectory;
import unnamed.SharePreparer;
import unnamed.SonglistShareMessageListener;
import unnamed.SonglistShareSinaListener;
import unnamed.SonglistShareWxListener;
import unnamed.SonglistShareWxMomentsListener;

public class SonglistShareActivity extends WoBaseActivity {

	private LinearLayout wechatLayout;
	private LinearLayout momentsLayout;
	private LinearLayout sinaLayout;
	private LinearLayout textLayout;
	private ImageView coverImage;
	private TextView descText;
	private Songboard songboard;
	private Bitmap bitmap = null;
	private String shareUrl;
	private String shareTitle;
	private String coverUrl;
	private String creatorName;
	private String coverKey;
	private String localCoverPath;
	
	/**
	 * Relies on the context field, which is set only in onCreate, so it must be called after that.
	 */
	public final String wxShareContent(String url) {
		String content = context.getString(R.string.v46_share_content_songlist_wx_surl, url);
		return content;
	}
	
	public final String shareContent(String url, String title) {
		String content = context.getString(R.string.v46_share_content_songlist_surl, url, title);
		return content;
	}
	
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v46_songlist_share_layout);
		// Assigned before anything else here uses it, since loadCover and the content helpers read
		// it.
		context = this;
		ActivityStack.pushActivity(this);
		songboard = CommonUtils.readSongboard(this.getIntent());
		initTopBar();
		titleTextView.setText("分享");
		coverImage = (ImageView) this.findViewById(R.id.iv_songlist_pic);
		descText = (TextView) this.findViewById(R.id.tv_songlist_des);
		wechatLayout = (LinearLayout) this.findViewById(R.id.ll_songnlist_share_wechat);
		momentsLayout = (LinearLayout) this.findViewById(R.id.ll_songnlist_share_moments);
		sinaLayout = (LinearLayout) this.findViewById(R.id.ll_songnlist_share_sina);
		textLayout = (LinearLayout) this.findViewById(R.id.ll_songnlist_share_text);
		
		String coverId = songboard.getCoverimg();
		
		// The on-screen cover is loaded through the shared grid image cache, separate from the
		// bitmap kept for sharing.
		CommonUtils.loadImage(WoApplication.getInstance().getGridImages(), coverId, coverImage);
		
		descText.setText(songboard.getSongboarddesc());
		String baseUrl = "http://203.0.113.10/Club/portal/weixin/gedan.jsp?id=";
		// The share link is the fixed page address with the songboard id appended.
		shareUrl = baseUrl + songboard.getSongboardid();
		shareTitle = songboard.getTitle();
		creatorName = songboard.getCreatename();
		coverUrl = songboard.getCoverimg();
		// The MD5 hex of the cover URL is used as the name of the cached cover file.
		coverKey = CommonUtils.md5Hex(coverUrl);
		
		loadCover();
		
		wechatLayout.setOnClickListener(new SonglistShareWxListener(this));
		momentsLayout.setOnClickListener(new SonglistShareWxMomentsListener(this));
		sinaLayout.setOnClickListener(new SonglistShareSinaListener(this));
		textLayout.setOnClickListener(new SonglistShareMessageListener(this));
	}

	/**
	 * Chooses the cache path from the cover key, or from the creator name when the key is blank.
	 * An existing file is decoded at a sampled 100 by 100. A missing file with a known cover URL
	 * starts a background download. Whenever no bitmap results, a default image is used, so
	 * getBitmap is non-null after onCreate.
	 */
	private void loadCover() {
		if(!CommonUtils.isBlank(coverKey)) {
			localCoverPath = MusicDirectory.getInstance().getPicFilePath(coverKey);
			
		} else {
			localCoverPath = MusicDirectory.getInstance().getPicFilePath(creatorName);
		}
		
		if(!CommonUtils.isBlank(localCoverPath)) {
			File file = new File(localCoverPath);
			if(!file.exists()) {
				if(!CommonUtils.isBlank(coverUrl)) {
					SharePreparer preparer = new SharePreparer(context, songboard, coverKey);
					new CoverDownloadTask(preparer).execute(new Object[]{coverUrl});
				}
				
			} else {
				// Replaces any earlier bitmap; when the file is missing, a bitmap from an earlier
				// call is kept.
				bitmap = ImageLoader.decodeSampledBitmap(localCoverPath, 100, 100, null);
			}
		}
		
		if(bitmap == null) {
			bitmap = WoApplication.getInstance().decodeRaw( R.drawable.v3_default_grid_pic );
		}
	}
	
	/**
	 * Lets outside classes run loadCover again, for example once a cover file is in place.
	 */
	public static void refreshCover(SonglistShareActivity activity) {
		activity.loadCover();
	}
	
	public static Context getContext(SonglistShareActivity activity) {
		return activity.context;
	}
	
	public static String getShareUrl(SonglistShareActivity activity){
		return activity.shareUrl;
	}
	
	public static String getShareTitle(SonglistShareActivity activity){
		return activity.shareTitle;
	}


	public static Bitmap getBitmap(SonglistShareActivity activity) {
		return activity.bitmap;
	}
	
}
