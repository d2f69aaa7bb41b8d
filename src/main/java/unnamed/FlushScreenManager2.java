/*
 * Keeps the splash-screen schedule. Server entries go through addScreen into pendingScreens;
 * saveToPrefs sorts them and stores them as one JSON string in shared preferences. loadFromPrefs
 * parses that string into screens on a new instance, which becomes the shared one. At startup,
 * loadScreenBitmap asks findValidCtime for the first entry whose window contains the current time
 * and whose type matches, records it as current, and decodes the image file named after its ctime,
 * otherwise a bundled drawable. Both lookups drop expired entries as they scan, so screens shrinks
 * over time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.com.wo.http.result.FlushScreenResult;
import cn.com.wo.http.result.splashDownMusic;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlushScreenManager2 {
    /**
     * Replaced wholesale by loadFromPrefs and read directly by the static lookup and save methods.
     */
    private static FlushScreenManager2 instance;
    private static String PREF_NAME = "flushscreen";
    private static String MSG_KEY = "flush_screen_msg_46";
    /**
     * screens holds entries read back from storage and scanned by the lookups. pendingScreens
     * holds entries added on this instance and is the only list saveToPrefs writes, so saving
     * never merges the two.
     */
    private List<FlushScreenItem> screens = new ArrayList();
    private List<FlushScreenItem> pendingScreens = new ArrayList();
    /**
     * Set by findValidCtime to the entry whose image was last looked up.
     */
    private FlushScreenItem current;

    /**
     * Lazily creates an empty instance without locking; loadFromPrefs may later replace it, so an
     * older reference keeps the old lists.
     */
    public static FlushScreenManager2 getInstance() {
        if (instance == null) {
            instance = new FlushScreenManager2();
        }
        return instance;
    }

    /**
     * 从本地缓存中读取闪屏消息，生成闪屏消息列表
     * 并返回该管理类的唯一实例
     */
	public synchronized static FlushScreenManager2 loadFromPrefs(
			Context context) {
		FlushScreenManager2 manager = new FlushScreenManager2();
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		String stored = prefs.getString(MSG_KEY, "");
		// With nothing stored, the method returns null and the shared instance stays as it was.
		if (stored == null || stored.equals("")) {
			return null;
		}

		List msgs = new ArrayList();
		JSONArray listArr = null;
		try {
			// 从字符串中生成json对象
			JSONObject json = new JSONObject(stored);
			// 获取json对象中的list键并存储为json数组
			listArr = json.optJSONArray("list");

			// 解析数组中的每一个json对象，并都生成一个闪屏消息
			for (int i = 0; i < listArr.length(); i++) {
				// Each array element is turned back into text and reparsed as its own JSONObject.
				String curObjectStr = listArr.get(i).toString();

				JSONObject curObject = new JSONObject(curObjectStr);
				FlushScreenItem item = new FlushScreenItem();

				// getLong, getString and getInt throw JSONException on a missing key, which ends
				// the loop; entries parsed before that point are kept.
				item.setBtime(curObject.getLong("btime"));
				item.setCtime(curObject.getLong("ctime"));
				item.setEtime(curObject.getLong("etime"));

				item.setDatatype(curObject.getString("datatype"));

				item.setPicurl(curObject.getString("picurl"));

				item.setSongid(curObject.getInt("songid"));
				item.setName(curObject.getString("name"));
				item.setSinger(curObject.getString("singer"));
				item.setFileurl(curObject.getString("fileurl"));
				item.setTitle(curObject.getString("title"));
				item.setOpentype(curObject.getInt("opentype"));
				item.setWeboutsideurl(curObject.getString("weboutsideurl"));

				msgs.add(item);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		manager.screens = msgs;
		for (int i = 0; i < manager.screens.size(); i++) {
			manager.screens.get(i);
		}

		// The parsed instance replaces the shared one, dropping any pendingScreens the previous
		// one held.
		instance = manager;
		return manager;
	}

    /**
     * 从已缓存的闪屏消息中，寻找有效的闪屏消息
     * 即其有效期包含当前时间，满足该条件后，是否是指定的数据类型即可 
     */
    public static FlushScreenItem findValidScreen(String dataType)
    {
      FlushScreenManager2 manager = instance;	// 当前闪屏管理类的实例
      Date now = new Date();			// 获取当前时间
      if (manager == null) {
        return null;
      }

      if (manager.screens.size() == 0) {
        return null;
      }

      List screens = manager.screens;	// 剩余的可用闪屏消息列表
      for (int i = 0; i < screens.size(); i++) {
        FlushScreenItem item = (FlushScreenItem) screens.get(i);
        // Both bounds are exclusive: btime < now < etime. The first match in list order is
        // returned, and unlike findValidCtime it does not set current.
        if ((item.getBtime() < now.getTime()) && (item.getEtime() > now.getTime()) && (item.getDatatype().equals(dataType)))
        {
          return item;
        }

        // The expired entry is removed and i stepped back, so the element that shifts into slot i
        // is still checked. For example, removing index 2 of five moves the old index 3 to 2.
        if (item.getEtime() < now.getTime()) {
          screens.remove(i);
          instance.screens = screens;
          i--;
        }
      }

      return null;
    }

    /**
     * 将闪屏消息列表转换为json字符串，并保存到本地缓存中
     */
	public static void saveToPrefs(Context ctx) {
		FlushScreenManager2 manager = instance;
		if (manager == null || manager.pendingScreens == null
				|| manager.pendingScreens.isEmpty()) {
			return;
		}

		// 将当前计算的闪屏消息列表按照批次时间排序
		Collections.sort(instance.pendingScreens, new ScreenTimeComparator());

		// Because the sort runs first, the stored order is the order the lookups scan after the
		// next load.
		StringBuffer msgStr = new StringBuffer();
		// 转化为json字符串
		msgStr.append("{\"list\":[");
		int i = 0;
		for (i = 0; i < manager.pendingScreens.size(); i++) {
			FlushScreenItem item = manager.pendingScreens
					.get(i);

			// Each entry is written as an object with the keys loadFromPrefs reads. Strings pass
			// through esc, numbers are written bare, and a comma follows every object.
			msgStr.append("{\"btime\":").append(item.getBtime())
					.append(",\"ctime\":").append(item.getCtime())
					.append(",\"title\":\"").append(esc(item.getTitle())).append("\"")
					.append(",\"opentype\":").append(item.getOpentype())
					.append(",\"weboutsideurl\":").append("\"")
					.append(esc(item.getWeboutsideurl())).append("\",")
					.append("\"etime\":").append(item.getEtime())
					.append(",\"datatype\":").append("\"")
					.append(esc(item.getDatatype())).append("\",")
					.append("\"picurl\":\"").append(esc(item.getPicurl()))
					.append("\",").append("\"songid\":")
					.append(item.getSongid()).append(",\"name\":")
					.append("\"").append(esc(item.getName())).append("\",")
					.append("\"singer\":\"").append(esc(item.getSinger()))
					.append("\",").append("\"fileurl\":\"")
					.append(esc(item.getFileurl())).append("\"}").append(",");
		}
		// Removes the comma after the last object.
		if (i > 0) {
			msgStr.deleteCharAt(msgStr.length() - 1);
		}
		msgStr.append("]}");

		SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(MSG_KEY, msgStr.toString());
		// commit writes synchronously and overwrites the previous list under MSG_KEY.
		edit.commit();
	}
    
	/**
	 * JSONObject.quote escapes the text and wraps it in quotes, which substring strips again. For
	 * example, a"b becomes a\"b, and a null text becomes the string null.
	 */
	private static String esc(String text) {
		String q = JSONObject.quote(String.valueOf(text));
		return q.substring(1, q.length() - 1);
	}

	/**
	 * 将给定的字符串转化为对应的时间长整数
	 */
	private static long parseTime(String timeStr) {
		// Parses the pattern in the device's default time zone and returns epoch milliseconds;
		// unparseable text yields 0, so an entry whose etime fails to parse is already expired.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date curTime = null;
		try {
			// 将字符串转换为时间
			curTime = dateFormat.parse(timeStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return curTime == null ? 0 : curTime.getTime();
	}

	/**
	 * 从已缓存的闪屏消息中找出第一条有效期包含当前时间且数据类型匹配的消息，
	 * 记为当前闪屏消息并返回其创建批次时间；已过期的消息会从列表中移除
	 */
	private static String findValidCtime(String imageType) {
		FlushScreenManager2 manager = instance;
		Date curTime = new Date();

		if (manager == null) {
			return null;
		}
		if (manager.screens.size() == 0) {
			return null;
		}
		// 剩余未使用的闪屏消息列表
		List screens = manager.screens;
		for (int i = 0; i < screens.size(); i++) {
			FlushScreenItem curItem = (FlushScreenItem) screens.get(i);
			// 若满足当前时间处于闪屏的播出与撤消时间之间
			if ((curItem.getBtime() < curTime.getTime())
					&& (curItem.getEtime() > curTime.getTime())
					&& (curItem.getDatatype().equals(imageType))) {
				// 记为当前闪屏消息，并返回其创建批次时间
				manager.current = curItem;
				Log.i("flushscreen",
						" Time:" + new Date((manager.current.getCtime())));
				// The decimal ctime becomes the file name in loadScreenBitmap; for example, ctime
				// 1500 maps to "1500.jpg" in the splash directory.
				return "" + curItem.getCtime();
				// 撤消时间已过，则从列表中移除该闪屏消息
			} else if (curItem.getEtime() < curTime.getTime()) {
				screens.remove(i);
				instance.screens = screens;
				i--;
			}
		}
		return null;
	}
    
    /**
     * 根据数据类型将闪屏消息转化为UI可用对象，并加入待保存列表
     */
    public final void addScreen(FlushScreenResult.FScreen screen)
    {
      FlushScreenItem item = new FlushScreenItem();
      // All three times go through parseTime, so a malformed date string becomes 0.
      item.setBtime(parseTime(screen.getBtime()));
      item.setCtime(parseTime(screen.getCtime()));
      item.setEtime(parseTime(screen.getEtime()));
      item.setDatatype(screen.getDatatype());
      // Types "0" and "3" keep only the picture URL. Types "1" and "2" also copy the song fields
      // when ring info is present. Type "4" keeps title, open type and web URL. Any other type
      // keeps only the times and type.
      if (screen.getDatatype().equals("0")) {
        item.setPicurl(screen.getPicurl());
      } else if (screen.getDatatype().equals("1")) {
        if (screen.getCBRTRingInfo() != null) {
          // The picture for song types still comes from screen, not from the ring info.
          Object ringInfo = screen.getCBRTRingInfo();
          //歌曲、彩铃类的的图片为单独的picurl
          item.setFileurl(((splashDownMusic)ringInfo).getFileurl());
          item.setName(((splashDownMusic)ringInfo).getName());
          
          item.setPicurl(screen.getPicurl());//图片单独存放
          
          item.setSinger(((splashDownMusic)ringInfo).getSinger());
          item.setSongid(((splashDownMusic)ringInfo).getId());
        }
      }else if (screen.getDatatype().equals("2")){
       if (screen.getCBRTRingInfo() != null) {
         Object ringInfo = screen.getCBRTRingInfo();
         //歌曲、彩铃类的的图片为单独的picurl
         item.setFileurl(((splashDownMusic)ringInfo).getFileurl());
         item.setName(((splashDownMusic)ringInfo).getName());
         
         item.setPicurl(screen.getPicurl());//图片单独存放
         
         item.setSinger(((splashDownMusic)ringInfo).getSinger());
         item.setSongid(((splashDownMusic)ringInfo).getId());
       }
     }else if (screen.getDatatype().equals("3")) {
        item.setPicurl(screen.getPicurl());
      }else if (screen.getDatatype().equals("4")) {
          item.setTitle(screen.getTitle());
          item.setOpentype(screen.getOpentype());
          item.setWeboutsideurl(screen.getWeboutsideurl());
        }
      // The item is only queued here; it reaches storage when saveToPrefs runs.
      this.pendingScreens.add(item);
    }

    public final Bitmap loadScreenBitmap(String defaultTypeSeq)
    {
      String defType = defaultTypeSeq;
      Bitmap bitmap;
      while (true)
      {
          if (defType == null) {
              defType = "0";
          }
          // When no valid entry matches, findValidCtime returns null and the name ends in
          // "null.jpg"; the existence check then decides the path taken.
          String imgFileName = FlushScreenManager.directory + findValidCtime(defType) + ".jpg";
          File file = new File(imgFileName);
          Log.i("flushscreen","filePath:"+imgFileName);
          if (file.exists())
          {
              FileInputStream in = null;
              try
              {
                  in = new FileInputStream(imgFileName);
                  // A file that decodes to null is returned as null; only an exception switches to
                  // the bundled splash drawable.
                  bitmap = BitmapFactory.decodeStream(in);
              }
              catch(Exception exp)
              {
                  exp.printStackTrace();
                  bitmap = WoApplication.getInstance().decodeRaw(R.drawable.splashfornew);
              }
              finally
              {
                  if (in != null) {
                      try { in.close(); } catch (IOException e) { }
                  }
              }
              return bitmap;
          }
          // 类型为"1"且找不到图片时，改用类型"0"再找一次
          if (defType != "1") {
              break;
          }
          defType = "0";
      }

      bitmap = WoApplication.getInstance().decodeRaw(R.drawable.splashfornew);
      return bitmap;
    }
    
    /**
     * 获取当前有效的闪屏消息对象
     */
    public final FlushScreenItem getCurrent(){
    	// Null until findValidCtime has found a match on this instance.
    	return current;
    }
}
