/*
 * Builds and sends usage statistics. A lazily created singleton holds one ClientInfo and fills its
 * fixed device and app fields once, in the constructor. Each report call then refreshes the
 * per-event fields, joins them with ClientInfo.toString and sends them as a StatrdRecord34Request.
 * The static firstStart flag is loaded from preferences, sent with every report, and cleared by
 * ReportCallback after a success. Reports go out only when WoApplication.isSingerMode returns
 * true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.application.WoApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 统计上报类
 * 
 */
public class ReportManager {
	private RequestController requestManager;
	private StatrdRecord34Request reportRequest = null;
	private RequestCallback callback;
	private ClientInfo clientInfo = null;
	private static ReportManager instance = null;
	/**
	 * It is public and static so ReportCallback can reset it. It holds 1 until a report succeeds,
	 * then 0 both in memory and in the "first_start" preference.
	 */
	public static int firstStart = 1;
	private SharedPreferences prefs = null;

	public ReportManager() {
		callback = new ReportCallback(this);
		clientInfo = new ClientInfo();
		
		prefs = WoApplication.getInstance().getSharedPreferences("first_start", Context.MODE_PRIVATE);
		// Read on each construction. It defaults to 1 when the preference has never been written.
		firstStart = prefs.getInt("first_start", 1);
		
		loadAppVersion();
		
		String channelId = ApiCredentials.appId;
		clientInfo.setChannel(channelId);
		
		generateSessionId();
		
		clientInfo.setRunWay(3);
		
		String hardwareModel = Build.MODEL;
		
		String osType = Build.VERSION.RELEASE;
		
		String language = Locale.getDefault().getLanguage();
		
		clientInfo.setOsType(osType);
		clientInfo.setHardwareModel(hardwareModel);
		clientInfo.setLanguage(language);
		clientInfo.setPlayIsBuffer(1);
	}

	/**
	 * Creates the manager on the first call; later calls return the same object.
	 */
	public static ReportManager getInstance() {
		if (instance == null) {
			synchronized (ReportManager.class) {
				if (instance == null) {
					instance = new ReportManager();
				}
			}
		}

		return instance;
	}
	
	/**
	 * If the package lookup fails, the version name falls back to "" and the version code to 0.
	 */
	private void loadAppVersion() {
		PackageManager manager = WoApplication.getInstance().getPackageManager();
		
		try {
			PackageInfo info = manager.getPackageInfo(WoApplication.getInstance().getPackageName(), 0);
			
			clientInfo.setProVersion(info.versionName);
			clientInfo.setClientVersion(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			clientInfo.setProVersion("");
			clientInfo.setClientVersion(0);
		}
	}
	
	/**
	 * The session id is a timestamp from the pattern yyyyMMddHHmmssSS followed by an 8-digit
	 * random number. SS prints milliseconds with at least two digits, so the timestamp part is 16
	 * or 17 characters long.
	 */
	private void generateSessionId() {
		Date tmpDate = new Date(); 
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
		String dateText = dateFormat.format(tmpDate);
		
		Random random = new Random();
		int sessionRandom = random.nextInt(100000000); // 产生8位随机数
		
		// nextInt(100000000) returns 0 to 99999999. Values below 10000000 have fewer than 8
		// digits, so they are drawn again, which leaves 10000000 to 99999999.
		while (sessionRandom < 10000000) {
			sessionRandom = random.nextInt(100000000);
		}
		
		String sessionId = dateText + String.valueOf(sessionRandom);
		
		clientInfo.setSessionId(sessionId);
	}

	/**
	 * Stores 0 under "first_start" with a synchronous commit, so a later construction reads 0.
	 */
	public final void clearFirstStart(int flag) {
        prefs.edit().putInt("first_start", 0).commit();
	}
	
	/**
	 * 收集屏幕尺寸
	 * 
	 * @param width
	 * @param height
	 */
	public final void recordScreenSize(int width, int height) {
		// Stored as "width,height". For example, 1080 and 1920 give "1080,1920". The comma keeps
		// both numbers in one field of the pipe-separated line.
		clientInfo.setScreenResolution(width + "," + height);
	}

	/**
	 * 把数据发送到服务器，进行统计
	 * 
	 * @param funcKey
	 * @param isButton
	 * @param windowMode
	 */
	public final void report(int funcKey, int isButton, int windowMode) {
		// In any other mode the call returns before touching clientInfo, so nothing is recorded or
		// sent.
		if (!WoApplication.getInstance().isSingerMode()) {
			return;
		}
		
		// 把相应的数据封装成一个对象
		clientInfo.setFuncKey(funcKey);
		clientInfo.setIsButton(isButton);
		clientInfo.setWindowMode(windowMode);
		
		// When no one is logged in, the user fields are cleared so that an earlier user's id is
		// not sent.
		if (UserSession.isLoggedIn()) {
			this.clientInfo.setLoginUser(UserSession.getCurrentUser().getUserid());
			clientInfo.setLoginWay(UserSession.getCurrentUser().getLoginWay());
		} else {
			this.clientInfo.setLoginUser("");
			clientInfo.setLoginWay(0);
		}
		
		AppConfig appConfig = AppConfig.getInstance(WoApplication.getInstance());
		ApnType type = appConfig.getApnType();
		// The network codes are WIFI 1, _3GWAP 2, NET 3, and 999 for anything else.
		if (type == ApnType.WIFI) {
			clientInfo.setNetwork(1);
		} else if (type == ApnType._3GWAP) {
			clientInfo.setNetwork(2);
		} else if (type == ApnType.NET) {
			clientInfo.setNetwork(3);
		} else {
			clientInfo.setNetwork(999);
		}
		
		// 获取当前设备时间
		Date currentTime = new Date(); 
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		String localTime = formatter.format(currentTime);
		
		clientInfo.setLocalTime(localTime);
		
		MusicConfig musicConfig = MusicConfig.getInstance();
		int quality = musicConfig.getSelectedMode();
		// Quality modes 1 and 2 pass through unchanged; any other mode is reported as 999.
		if (quality == 1) {
			clientInfo.setToneQuality(1);
		} else if (quality == 2) {
			clientInfo.setToneQuality(2);
		} else {
			clientInfo.setToneQuality(999);
		}
		
		if (AppSettings.getInstance().listenAndSave) {
			clientInfo.setPlayIsDownload(1);
		} else {
			clientInfo.setPlayIsDownload(0);
		}
		
		// 皮肤编号只取 1~9，无效时重新从配置读取，仍无效则上报 999
		SkinManager skinManager = SkinManager.getInstance(WoApplication.getInstance());
		int skin = 999;
		if (skinManager.skinLevel <= 0 || skinManager.skinLevel > 9) {
			// Reloading the level from the "skin" preference also writes it back into
			// SkinManager's fields. The default 1 applies when the preference is unset.
			skinManager.prefs = skinManager.context.getSharedPreferences("skin", Context.MODE_PRIVATE);
			skinManager.skinLevel = skinManager.prefs.getInt("skin", 1);
			if (skinManager.skinLevel > 0 && skinManager.skinLevel <= 9) {
				skin = skinManager.skinLevel;
			}
		} else {
			skin = skinManager.skinLevel;
		}
		clientInfo.setSkin(skin);

		// The line captures the field values set above, at the moment of this call.
		String clientBase = clientInfo.toString();

		// The request object is created once and reused, with datas and firstStart overwritten on
		// each call.
		if (requestManager == null) {
			requestManager = new RequestController(callback);
			reportRequest = new StatrdRecord34Request();
		}

		reportRequest.datas = clientBase;
		reportRequest.firstStart = firstStart;
		
		requestManager.execute(reportRequest);
	}

	/**
	 * 获取客户端上报信息
	 * 
	 * @return
	 */
	public final ClientInfo getClientInfo() {
		return clientInfo;
	}
}
