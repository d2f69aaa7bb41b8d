/*
 * Gathers static helpers for an Android app. They pack list-page models into Intent extras and
 * read them back, start HTTP requests through RequestParams and StreamDownloader, and query
 * device, CPU, audio and screen state. They also post notifications and handle text, XML and JSON.
 * It also holds reversible string codecs (RC4 then Base64, and the inverse), a Triple DES encoder,
 * an MD5 hex digest, and Java-serialization round trips, one of which restores the commands of
 * saved download tasks. Two routines rebuild audio samples in place from prediction residuals. No
 * static state is kept, and XML output must go through startXmlDocument, then writeTextTag calls,
 * then endXmlDocument on the same serializer.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.Board;
import cn.com.wo.http.result.LoginResult$UserBaseInfo;
import cn.com.wo.http.result.LoginResult;
import cn.com.wo.http.result.MusicboxInfoItem;
import cn.com.wo.http.result.Songboard;
import cn.com.wo.http.result.SubjectBanner;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Acts as a tip-dialog callback for a JavaScript dialog: the wrapped JsResult is confirmed on any
 * selection, while every other member is static and independent of the instance.
 */
public class CommonUtils implements TipDialogCallback {

    /**
     * The pending JavaScript dialog result; it is set once in the constructor and answered only by
     * onSelected.
     */
    private JsResult result;

    /**
     * Only the JsResult is kept; the chrome client argument is not stored.
     */
    CommonUtils(JsDialogChromeClient client, JsResult jsResult) {
        this.result = jsResult;
    }

    /**
     * 按屏幕密度将 7dp 换算为像素值（参数未参与计算）
     */
    public static int dpToPx(float dipValue) {
        final float scale = WoApplication.getInstance().getAppResources().getDisplayMetrics().density;
        return (int) (7 * scale + 0.5f);
    }

    /**
     * Reads the system-wide brightness setting, not the window's own value; -1 is returned when
     * the setting is absent.
     */
    public static int getScreenBrightness(Activity aty) {
        ContentResolver cr = aty.getContentResolver();
        return Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * Returns the music stream's current index on the same scale as getMaxVolume, not a
     * percentage.
     */
    public static int getCurrentVolume(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMeasuredState(View view) {
        // 如果在android 2.x 系统调用此方法，仅仅是占个位而已
        return Build.VERSION.SDK_INT >= 11 ? view.getMeasuredState() : 0;
    }

    /**
     * Builds the notification with the legacy constructor and setLatestEventInfo; FLAG_AUTO_CANCEL
     * removes it once tapped and DEFAULT_SOUND plays the default sound. The app icon is always
     * used and the post time is the moment of the call.
     */
    public static Notification buildNotification(Context context, String ticker, String title, String content, PendingIntent firePendingIntent) {
        Notification notification = new Notification(R.drawable.icon, ticker, System.currentTimeMillis());
        notification.setLatestEventInfo(context, title, content, firePendingIntent);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        return notification;
    }

    /**
     * 把Board专辑封装起来
     */
    public static Intent putBoardExtras(Intent intent, Board board) {
        // Six extras are written under fixed keys, and a reader must use the same names, e.g. the
        // board picture under "picurl" and the content count under "count".
        intent.putExtra("boardname", board.getBoardname());
        intent.putExtra("boardid", board.getBoardid());
        intent.putExtra("picurl", board.getBoardpicurl());
        intent.putExtra("boarddesc", board.getBoarddesc());
        intent.putExtra("bustype", board.getBustype());
        intent.putExtra("count", board.getContentinfocount());
        return intent;
    }

    /**
     * The item is stored under "musicbixinfoitem" exactly as spelled here and the flag under
     * "musicboxinfoforfree"; readers must match these strings exactly.
     */
    public static Intent putMusicboxExtras(Intent intent, MusicboxInfoItem item, boolean musicboxinfo) {
        intent.putExtra("musicbixinfoitem", item);
        intent.putExtra("musicboxinfoforfree", musicboxinfo);
        return intent;
    }

    /**
     * Writes the five keys that readSongboard reads, plus "ordertype", which readSongboard leaves
     * out.
     */
    public static Intent putSongboardExtras(Intent intent, Songboard songboard, int ordertype) {
        intent.putExtra("title", songboard.getTitle());
        intent.putExtra("coverimg", songboard.getCoverimg());
        intent.putExtra("songboarddesc", songboard.getSongboarddesc());
        intent.putExtra("songboardid", songboard.getSongboardid());
        intent.putExtra("createname", songboard.getCreatename());
        intent.putExtra("ordertype", ordertype);
        return intent;
    }

    /**
     * Mirrors readSubjectBanner key for key. When the subject name is blank the banner name is
     * stored under "subjectname" instead, so a read-back banner carries that fallback as its
     * subject name; e.g. subjectname "  " with bannername "Hits" stores "Hits".
     */
    public static Intent putSubjectBannerExtras(Intent intent, SubjectBanner banner) {
        intent.putExtra("subjectid", banner.getSubjectid());
        String subjectname = banner.getSubjectname();
        intent.putExtra("subjectname", isBlank(subjectname) ? banner.getBannername() : subjectname);
        intent.putExtra("bgurl", banner.getWapimgurl());
        intent.putExtra("url", banner.getWapoutsideurl());
        intent.putExtra("linkurl", banner.getLinkurl());
        return intent;
    }

    public static Intent putSearchKey(Intent intent, String searchKey) {
        intent.putExtra("SearchKey", searchKey);
        return intent;
    }

    /**
     * Rebuilds a banner from the extras written by putSubjectBannerExtras; a missing subject id
     * becomes -1 and missing strings become null. The banner name is not restored as its own
     * field.
     */
    public static SubjectBanner readSubjectBanner(Intent intent) {
        SubjectBanner banner = new SubjectBanner();
        banner.setSubjectid(intent.getIntExtra("subjectid", -1));
        banner.setSubjectname(intent.getStringExtra("subjectname"));
        banner.setWapimgurl(intent.getStringExtra("bgurl"));
        banner.setWapoutsideurl(intent.getStringExtra("url"));
        banner.setLinkurl(intent.getStringExtra("linkurl"));
        return banner;
    }

    /**
     * Starts a POST of postBody, as UTF-8 bytes, to the request's URL and returns the running
     * request, whose output collects the response. A null body, or any exception while setting up,
     * yields null with nothing sent; unlike the encrypted variants there is no network
     * availability check.
     */
    public static BaseRequest2 createRequest(RequestParams params, ResultListener listener, String postBody, BaseResult result, Context context) {
        if (postBody != null) {
            try {
                BaseRequest2 request = params.asRequest();
                request.result = result;
                // handle post params
                byte[] postData = postBody.getBytes("utf-8");
                request.params = params;
                String url = params.getUrl();
                request.listener = listener;
                // The downloader receives the body here and again in startWithKey, where the
                // request itself is passed as the callback target.
                request.downloader = new StreamDownloader(postData);
                request.output = new ByteArrayOutputStream();
                request.output.reset();
                request.downloader.startWithKey(url, request.output, request, postData);
                return request;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Posts the file's bytes as the body to url, with the request's parameters as the query.
     * A file that cannot be read is reported as error 0.
     */
    public static BaseRequest2 uploadFile(RequestParams params, ResultListener listener, String url, String filePath, Context context) {
        // The whole file is loaded into a byte array before sending, so memory use grows with file
        // size; the stream is closed in finally even when reading fails.
        BaseRequest2 request = params.asRequest();
        request.params = params;
        request.listener = listener;
        byte[] fileData;
        try {
            java.io.FileInputStream in = new java.io.FileInputStream(filePath);
            try {
                fileData = MsisdnPoster.readStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            request.notifyError(0);
            return request;
        }
        request.downloader = new StreamDownloader(fileData);
        request.output = new ByteArrayOutputStream();
        request.downloader.startWithKey(url + "?" + params.buildParams(), request.output, request, fileData);
        return request;
    }

    /**
     * Like createRequest, but the body is sent through a keyed StreamDownloader. When no network
     * is available or the key cannot be decoded, error 0 is reported on the request and it is
     * returned without a downloader or output stream; only a null body or a setup exception gives
     * null.
     */
    public static BaseRequest2 createEncryptedRequest(RequestParams params, ResultListener listener, String postBody, String cryptKey, Context context) {
        if (postBody != null) {
            try {
                BaseRequest2 request = params.asRequest();
                // handle post params
                byte[] postData = postBody.getBytes("utf-8");
                request.params = params;
                String url = params.getUrl();
                request.listener = listener;
                NetworkHelper helper = NetworkHelper.getInstance(context);
                if (!helper.isNetworkAvailable()) {
                    request.notifyError(0);
                }
                else {
                    // A null result from decodeKey is the only key failure checked here; any
                    // non-null key goes to the downloader as is.
                    byte[] key = BaseRequest2.decodeKey(cryptKey);
                    if (key == null) {
                        request.notifyError(0);
                    }
                    else {
                        request.downloader = new StreamDownloader(postData, key);
                        request.output = new ByteArrayOutputStream();
                        request.output.reset();
                        request.downloader.startWithKey(url, request.output, request, postData);
                    }
                }
                return request;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Follows the same flow as createEncryptedRequest, with signKey and tempKey also handed to the
     * downloader; failure handling and return values are identical.
     */
    public static BaseRequest2 createSignedRequest(RequestParams params, ResultListener listener, String postBody, String cryptKey,
            String signKey, String tempKey, Context context) {
        if (postBody != null) {
            try {
                BaseRequest2 request = params.asRequest();
                // handle post params
                byte[] postData = postBody.getBytes("utf-8");
                request.params = params;
                String url = params.getUrl();
                request.listener = listener;
                NetworkHelper helper = NetworkHelper.getInstance(context);
                if (!helper.isNetworkAvailable()) {
                    request.notifyError(0);
                }
                else {
                    byte[] key = BaseRequest2.decodeKey(cryptKey);
                    if (key == null) {
                        request.notifyError(0);
                    }
                    else {
                        request.downloader = new StreamDownloader(postData, key, signKey, tempKey);
                        request.output = new ByteArrayOutputStream();
                        request.output.reset();
                        request.downloader.startWithKey(url, request.output, request, postData);
                    }
                }
                return request;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Object resolveCommandValue(CommandGroup cgj, Object target, String key, Object value) {
        if (false) {
            List<Command> commands = null;
            for (Command cj : commands) {
                value = cj.getValue();
            }
        }
        return value;
    }

    /**
     * Divides by 1024 once for KB and again only when that result exceeds 1024, then rounds
     * half-up to two places. For 1536 bytes the result is "1.5KB"; 2,621,440 bytes is 2560 KB,
     * hence "2.5MB". Exactly 1024 KB stays "1024.0KB", and zero gives "0.0KB".
     */
    public static String formatFileSize(long fileSize) {
        String size = "0KB";
        try {
            double fs = fileSize * 1.0 / 1024;
            String unit = "KB";
            if (fs > 1024) {
                fs = fs / 1024;
                unit = "MB";
            }
            BigDecimal bigDecimal = new BigDecimal(fs);
            // The rounded value is printed as a double, so trailing zeros vanish: 1.50 shows as
            // 1.5.
            double format_fs = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); //保留位小数 四舍五入
            size = format_fs + unit;
        } catch (Exception exception) {

        }
        return size;
    }

    /**
     * Java-serializes the object and Base64-encodes the bytes with Base64Codec, the reverse of
     * deserialize. An object that is not serializable raises NotSerializableException, an
     * IOException, so null is returned.
     */
    public static String serializeToString(Object object) {
        String retval = null;
        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();
            final byte[] dataArray = baos.toByteArray();
            baos.close();
            retval = Base64Codec.encode(dataArray);
        } catch (final IOException ioe) {
            retval = null;
            ioe.printStackTrace();
        }
        return retval;
    }

    /**
     * Strips the punctuation listed in regEx from the keyword, then wraps only the first
     * case-insensitive match in a red font tag; later matches stay plain. For text "Love Story"
     * and keyword "love!" the result is "<font color="#ff0000">Love</font> Story". A keyword that
     * still forms an invalid pattern returns the text unchanged.
     */
    public static String highlightKeyword(String text, String keyword) {
        try {
            StringBuffer sb = new StringBuffer();
            Pattern p = null;
            Matcher m = null;
            final String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            p = Pattern.compile(regEx);
            m = p.matcher(keyword);
            keyword = m.replaceAll("").trim();
            // The keyword is compiled as a regular expression, not quoted, so any remaining
            // metacharacters keep their meaning; a keyword left empty matches at position 0 and
            // prepends an empty font element.
            p = Pattern.compile(new StringBuffer().append("(?i)").append(keyword).toString());
            m = p.matcher(text);
            if (m.find()) {
                m.appendReplacement(sb, new StringBuffer().append("<font color=\"#ff0000\">").append(m.group()).append("</font>")
                        .toString());
            }
            m.appendTail(sb);
            text = sb.toString();
            return text;
        } catch (PatternSyntaxException pex) {
            return text;
        }
    }

    /**
     * Advances the parser until it stands on a TEXT event or on the END_TAG named end, and returns
     * that text, or null if the end tag comes first. The current event is tested before advancing,
     * so a parser already on text returns at once; whitespace between tags is reported by next()
     * as TEXT and also stops the scan.
     */
    public static String readTagText(XmlPullParser parser, String end) throws IOException, XmlPullParserException {

        while (parser.getEventType() != XmlPullParser.TEXT && !(parser.getName() != null && parser.getName().equals(end) && parser.getEventType() == XmlPullParser.END_TAG)) {
            parser.next();
        }

        return parser.getEventType() == XmlPullParser.TEXT ? parser.getText() : null;
    }

    /**
     * Reads with the platform default charset and trims every line, so indentation and trailing
     * spaces are lost while empty lines stay as empty strings.
     */
    public static List<String> readLines(File file) throws IOException {
        FileReader fr = new FileReader(file);
        BufferedReader reader = new BufferedReader(fr);
        List<String> lines = new ArrayList<String>();
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line.trim());
        }
        fr.close();
        reader.close();
        return lines;
    }

    /**
     * Writes the XML declaration with UTF-8 and standalone set, and opens the root tag in the
     * empty namespace; the returned serializer must later be closed with endXmlDocument using the
     * same tag.
     */
    public static XmlSerializer startXmlDocument(Writer sw, String startTag) throws IOException {
        XmlSerializer ser = Xml.newSerializer();
        ser.setOutput(sw);
        ser.startDocument("utf-8", true);
        ser.startTag("", startTag);
        return ser;
    }

    /**
     * Stores progress in the system setting and also applies it to this window, scaled from 0–255
     * to 0–1: progress 128 gives about 0.502. Zero or negative progress sets 1/255 on the window
     * while the system setting still receives the raw value. Any failure shows a short toast
     * instead of throwing.
     */
    public static void setScreenBrightness(Activity aty, int progress) {
        try {
            ContentResolver cr = aty.getContentResolver();
            Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, progress);
            WindowManager.LayoutParams params = aty.getWindow().getAttributes();
            params.screenBrightness = (progress > 0 ? progress : 1) / 255f;
            aty.getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(aty, "无法改变亮度", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lowers the music volume in proportion to swipe distance over height; the factor 3 makes a
     * third of the height span the whole range. With max 15, distanceY 50 and height 1000: 15 ×
     * 0.05 × 3 = 2.25, truncated to 2, so volume 7 becomes 5. The result is clamped at 0, and flag
     * 0 shows no system volume panel.
     */
    public static void decreaseVolume(Context context, float distanceY, float height) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int index = currentVolume - (int) (maxVolume * (distanceY / height) * 3);
        int volume = Math.max(index, 0);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * Posts one notification per push message under message.id, so a later message with the same
     * id replaces the earlier one. The ticker is the app name, and a null message posts nothing.
     * Both overloads synchronize on the class.
     */
    public static synchronized void showNotification(Context context, PushMessage message) {
        if (message != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent = message.buildPendingIntent(context);
            Notification notification = buildNotification(context, WoApplication.getInstance().getAppResources().getString(R.string.app_name), message.title, message.content, pendingIntent);
            manager.notify(message.id, notification);
        }
    }

    /**
     * Always uses notification id 0, so each call replaces the one this overload posted before; a
     * null pendingIntent posts nothing.
     */
    public static synchronized void showNotification(Context context, String title, String notice, PendingIntent pendingIntent) {
        NotificationManager manager = null;
        Notification notification = null;
        if (pendingIntent != null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = buildNotification(context, WoApplication.getInstance().getAppResources().getString(R.string.app_name), title, notice, pendingIntent);
            manager.notify(0, notification);
        }
    }

    /**
     * Maps the operator code to a user type: "CMCC" and "CTCC" pass through, and any other code,
     * null included, becomes "CUCC". Calling equals on the constant keeps a null code from
     * throwing.
     */
    public static void updateUserType(LoginResult$UserBaseInfo value) {
        String userType = "CUCC";
        if ("CMCC".equals(value.getOptcode())) {
            userType = "CMCC";
        }
        else if ("CTCC".equals(value.getOptcode())) {
            userType = "CTCC";
        }
        UserSession.getCurrentUser().setUserType(userType);
    }

    /**
     * URLs not starting with "http", null and empty included, are skipped and the image view keeps
     * whatever it showed.
     */
    public static void loadImage(ImageLoader loader, String url, ImageView imageView) {
        if (isHttpUrl(url)) {
            loader.display(url, imageView);
        }
    }

    public static void loadImage(ImageLoader loader, String url, ImageView imageView, int defaultResId) {
        if (isHttpUrl(url)) {
            loader.display(url, imageView, defaultResId);
        }
    }

    /**
     * A null or empty page shows the no-data footer only while the adapter holds nothing, so a
     * later empty page leaves loaded rows alone; a non-empty page is appended.
     */
    public static void refreshAdapter(FooterView footerView, BaseProgressAdapter adapter, List items) {
        if (items == null || items.size() == 0) {
            if (adapter.getCount() == 0 && footerView != null) {
                footerView.showNoDataState();
            }
        }
        else {
            adapter.addItems(items);
        }
    }

    /**
     * Logs under the fixed tag "MID"; the tag argument becomes the log message.
     */
    public static void logError(String tag, Throwable e) {
        Log.e("MID", tag, e);
    }

    /**
     * Blank or whitespace-only values leave the key absent rather than storing an empty string;
     * non-blank values are stored untrimmed.
     */
    public static void putIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        if (hasText(value)) {
            json.put(key, value);
        }
    }

    /**
     * Closes the tag opened by startXmlDocument and ends the document; tag must match the root
     * name given there.
     */
    public static void endXmlDocument(XmlSerializer ser, String tag) throws IOException {
        ser.endTag("", tag);
        ser.endDocument();
    }

    /**
     * Rebuilds samples[offset..offset+n-1] in place from residuals using a fixed polynomial
     * predictor of the given order. Orders above 0 read up to order earlier samples, so offset
     * must be at least order and samples[offset-order..offset-1] must already hold decoded values;
     * each new sample feeds the next. Orders outside 0–4 leave samples untouched.
     */
    public static void restoreFixedPredictor(int[] result, int n, int order, int[] samples, int offset) {
        switch (order) {
            case 0: {
                for (int i = 0; i < n; i++) {
                    samples[offset + i] = result[i];
                }
                break;
            }

            case 1: {
                for (int i = 0; i < n; i++) {

                    samples[offset + i] = result[i] + samples[offset + i - 1];
                }
                break;
            }

            case 2: {
                for (int i = 0; i < n; i++) {
                    // The order-2 prediction is 2·s[i-1] − s[i-2]; with previous samples 10 then
                    // 12 and residual 1 the new sample is 24 − 10 + 1 = 15.
                    samples[offset + i] = result[i] + (samples[offset + i - 1] << 1) - samples[offset + i - 2];
                }
                break;
            }

            case 3: {
                for (int i = 0; i < n; i++) {
                    // The order-3 prediction is 3·(s[i-1] − s[i-2]) + s[i-3], written as a doubled
                    // difference plus the difference.
                    samples[offset + i] = result[i] + ((samples[offset + i - 1] - samples[offset + i - 2]) << 1) + (samples[offset + i - 1] - samples[offset + i - 2]) + samples[offset + i - 3];
                }
                break;
            }

            case 4: {
                for (int i = 0; i < n; i++) {
                    // The order-4 prediction is 4·(s[i-1] + s[i-3]) − 6·s[i-2] − s[i-4], with the
                    // 6 formed as a shift by 2 plus a shift by 1.
                    samples[offset + i] = result[i] + ((samples[offset + i - 1] + samples[offset + i - 3]) << 2) - ((samples[offset + i - 2] << 2) + (samples[offset + i - 2] << 1)) - samples[offset + i - 4];
                }
                break;
            }
        }
    }

    /**
     * Adds to each residual the weighted sum of the order preceding samples, arithmetically
     * shifted right by shift; coefficients[0] weighs the nearest sample. With coefficients {2,
     * -1}, shift 0, previous samples 10 then 12 and residual 3, the sum is 2·12 − 10 = 14 and the
     * sample becomes 17. The sum is an int and wraps on overflow; needs offset ≥ order.
     */
    public static void applyLpcFilter(int[] result, int n, int[] coefficients, int order, int shift, int[] samples, int offset) {
        for (int i = 0; i < n; i++) {
            int sum = 0;
            for (int j = 0; j < order; j++) {
                sum += coefficients[j] * samples[offset + i - j - 1];
            }
            samples[offset + i] = result[i] + (sum >> shift);
        }
    }

    /**
     * True from API level 9.
     */
    public static boolean isGingerbread() {
        return Build.VERSION.SDK_INT >= 9;
    }

    /**
     * Checks the permission against this app's own package; any error is logged and treated as not
     * granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        try {
            int result = context.getPackageManager().checkPermission(permission, context.getPackageName());
            hasPermission = (result == PackageManager.PERMISSION_GRANTED);
        } catch (Throwable e) {
            logError("checkPermission error", e);
        }
        return hasPermission;
    }

    /**
     * Returns true only when external storage is mounted read-write; removed, shared and every
     * other state return false, each with its own toast when showTip is set.
     */
    public static boolean checkSdCard(Context context, boolean showTip) {
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) { // 存在并有读写权限
            return true;
        }
        else if (state.equals(Environment.MEDIA_REMOVED)) {
            if (showTip) {
                ToastHelper.show(context, context.getString(R.string.sdcard_invalid_localsearch));
            }
        }
        else if (state.equals(Environment.MEDIA_SHARED)) {
            if (showTip) {
                ToastHelper.show(context, context.getString(R.string.sdcardshared));
            }
        }
        else {
            if (showTip) {
                ToastHelper.show(context, context.getString(R.string.sdcardunmount));
            }
        }
        return false;
    }

    public static boolean isHttpUrl(String url) {
        return (url != null && !"".equals(url) && url.startsWith("http"));
    }

    /**
     * Writes one element holding the trimmed text and returns true, or writes nothing and returns
     * false when the text is null or blank. If the serializer rejects the text, the error is only
     * printed and the end tag is still written, so the open and close tags stay paired.
     */
    public static boolean writeTextTag(XmlSerializer ser, String text, String startTag) throws IOException {
        if (text != null && text.trim().length() > 0) {
            ser.startTag("", startTag);
            try {
                ser.text(text.trim());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            ser.endTag("", startTag);
            return true;
        }
        return false;
    }

    public static boolean checkCommands(CommandGroup cgj, Object target, String key) {
        if (false) {
            List<Command> commands = null;
            for (Command cj : commands) {
                if (!cj.isPending()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * RC4 is symmetric, so this and rc4Decrypt run the same transform with the same embedded key.
     */
    public static byte[] rc4Encrypt(byte[] clearTextBytes) {
        byte[] KeyByteArray = Base64.decode("MDNhOTc2NTExZTJjYmUzYTdmMjY4MDhmYjdhZjNjMDU=", 0);
        return rc4Transform(clearTextBytes, KeyByteArray);
    }

    /**
     * The highest index of the music stream, the upper bound increaseVolume clamps to.
     */
    public static int getMaxVolume(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Restores the five fields written by putSongboardExtras; missing extras become null.
     */
    public static Songboard readSongboard(Intent i) {
        Songboard songboard = new Songboard();
        songboard.setTitle(i.getStringExtra("title"));
        songboard.setCoverimg(i.getStringExtra("coverimg"));
        songboard.setSongboarddesc(i.getStringExtra("songboarddesc"));
        songboard.setSongboardid(i.getStringExtra("songboardid"));
        songboard.setCreatename(i.getStringExtra("createname"));
        return songboard;
    }

    public static String resolveCommandText(CommandGroup cgj, Object target, String key, Object value) {
        if (false) {
            List<Command> commands = null;
            for (Command cj : commands) {
                key = cj.getText();
            }
        }
        return key;
    }

    /**
     * 创建字符串缓存对象
     *
     * @param n 缓存大小
     */
    public static StringBuffer createStringBuffer(int n) {
        return new StringBuffer(n);
    }

    /**
     * Mirrors decreaseVolume with the same step formula, so max 15, distanceY 50 and height 1000
     * add 2. The result is capped at the stream maximum instead of floored at 0.
     */
    public static void increaseVolume(Context context, float distanceY, float height) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int index = (int) (maxVolume * (distanceY / height) * 3);
        int total = currentVolume + index;
        int volume = Math.min(total, maxVolume);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * Does nothing below API 11, where jumpDrawablesToCurrentState is not available.
     */
    public static void refreshDrawableState(View child) {
        if (Build.VERSION.SDK_INT >= 11) {
            child.jumpDrawablesToCurrentState();
        }
    }

    /**
     * Performs the same reconstruction as applyLpcFilter, but every product and the running sum
     * are long, so only the final shifted value is narrowed to int.
     */
    public static void applyLpcFilterLong(int[] result, int n, int[] coefficients, int order, int shift, int[] samples, int offset) {
        for (int i = 0; i < n; i++) {
            long sum = 0L;
            for (int j = 0; j < order; j++) {
                sum += (long) coefficients[j] * samples[offset + i - j - 1];
            }
            samples[offset + i] = result[i] + (int) (sum >> shift);
        }
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= 11;
    }

    /**
     * Accepts exactly 11 digits that start with 1 and whose second digit is 3 to 8: "13812345678"
     * passes, while "12812345678" and "1381234567" fail. A null number throws inside the try and
     * returns false.
     */
    public static boolean isValidPhoneNumber(String number) {
        boolean result = false;
        boolean isValid = false;

        try {
            String expression = "^[1][3-8]\\d{9}+$";
            CharSequence inputString = number;
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(inputString);
            if (matcher.matches()) {
                isValid = true;
            }
            else {
                isValid = false;
            }
            result = isValid;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Identical to rc4Encrypt, since applying the same RC4 keystream twice restores the input.
     */
    public static byte[] rc4Decrypt(byte[] cryptotextBytes) {
        byte[] KeyByteArray = Base64.decode("MDNhOTc2NTExZTJjYmUzYTdmMjY4MDhmYjdhZjNjMDU=", 0);
        return rc4Transform(cryptotextBytes, KeyByteArray);
    }

    /**
     * Maps token codes 1 to 22 to display names; any other code yields "Unkown" as spelled here.
     */
    public static String getJsonTokenName(int token) {
        String name = "Unkown";
        switch (token) {
            case 2:
                name = "int";
                break;
            case 3:
                name = "float";
                break;
            case 4:
                name = "string";
                break;
            case 5:
                name = "iso8601";
                break;
            case 7:
                name = "false";
                break;
            case 6:
                name = "true";
                break;
            case 8:
                name = "null";
                break;
            case 9:
                name = "new";
                break;
            case 10:
                name = "(";
                break;
            case 11:
                name = ")";
                break;
            case 12:
                name = "{";
                break;
            case 13:
                name = "}";
                break;
            case 14:
                name = "[";
                break;
            case 15:
                name = "]";
                break;
            case 16:
                name = ",";
                break;
            case 17:
                name = ":";
                break;
            case 18:
                name = "ident";
                break;
            case 19:
                name = "fieldName";
                break;
            case 20:
                name = "EOF";
                break;
            case 1:
                name = "error";
                break;

            case 21:
                name = "Set";
                break;
            case 22:
                name = "TreeSet";
                break;
        }

        return name;
    }

    /**
     * Returns the title of the stored APN info, or "Wifi" when there is no APN info or it has no
     * title.
     */
    public static String getNetworkType(Context context) {
        TrackInfo ti = AppConfig.getInstance(context).getApnInfo();
        if (ti == null || ti.title == null) {
            return "Wifi";
        }
        return ti.title;
    }

    /**
     * Returns the first run of six digits, or null if there is none; a longer run is cut, so
     * "1234567" yields "123456". Null content is caught and also gives null.
     */
    public static String extractVerificationCode(String content) {
        String patternCoder = "\\d{6}";
        String code = null;
        try {
            Pattern pattern = Pattern.compile(patternCoder);
            Matcher matcher = pattern.matcher(content);

            if (matcher.find()) {
                code = matcher.group();
            }
        } catch (Exception e) {
        }

        return code;
    }

    /**
     * True only when all-user support is on and the current user is not CUCC.
     */
    public static boolean isLoggedInUser() {
        return UserSession.isAllUserSupport() && !UserSession.isCucc();
    }

    /**
     * Views below API 17 always report left-to-right.
     */
    @TargetApi(17)
    public static boolean isRtlLayout(View view) {
        boolean rtl = false;
        if (Build.VERSION.SDK_INT >= 17) {
            rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return rtl;
    }

    public static boolean checkAllCommands(CommandGroup cgj, Object target, String key, Object value) {
        if (false) {
            List<Command> commands = null;
            for (Command cj : commands) {
                if (!cj.isDone()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts the right shifts that leave n non-zero, giving floor(log2 n) for n > 0: 1 gives 0, 8
     * gives 3, 10 gives 3, and 0 also gives 0.
     */
    public static int floorLog2(int n) {
        int log = 0;
        while (true) {
            n = n >> 1;
            if (n == 0)
                break;
            log += 1;
        }
        return log;
    }

    /**
     * Uses the default display's width in pixels; getScreenHeight does the same for height.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * Same result as getNetworkType, but takes the application context itself, so no Context
     * argument is needed.
     */
    public static String getCurrentNetworkType() {
        WoApplication app = WoApplication.getInstance();
        TrackInfo ti = AppConfig.getInstance(app.getApplicationContext()).getApnInfo();
        if (ti == null || ti.title == null) {
            return "Wifi";
        }
        return ti.title;
    }

    public static String appendUserParams(String url) {
        if (isBlank(url)) {
            url = "";
        }
        else {
            String msisdn = UserSession.getCurrentUser().getMsisdnFromAll();
            if (url.indexOf("?") > 0) {
                url = new StringBuffer(url).append("&msisdn=").append(msisdn).append("&mobile=").append(msisdn).toString();
            }
            else {
                url = new StringBuffer(url).append("?msisdn=").append(msisdn).append("&mobile=").append(msisdn).toString();
            }
        }
        return url;
    }

    /**
     * Shows the view when isLoggedInUser is false and removes it from layout with GONE when true.
     */
    public static void setVisibilityByLogin(View view) {
        if (!isLoggedInUser()) {
            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Width in pixels from the application's resource display metrics, with no Context needed.
     */
    public static int getDisplayWidth() {
        return WoApplication.getInstance().getAppResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * Strings longer than 8 chars are reformatted only at exactly 10 chars, reading fixed
     * positions, so "2013-05-07" gives "2013年05月07日" and any separator is dropped. Strings of 8 or
     * fewer chars are read as compact digits, so "20130507" gives the same result. Shorter input
     * makes substring throw, which is caught and returns the trimmed input; 9-char and
     * longer-than-10 strings are returned as is.
     */
    public static String formatDate(String dateStr) {
        if (dateStr.length() > 8) {
            if (dateStr.length() == 10) {
                dateStr = dateStr.trim();
                dateStr = dateStr.substring(0, 4) + "年" + dateStr.substring(5, 7) + "月" + dateStr.substring(8, 10) + "日";
            }
        }
        else {
            try {
                dateStr = dateStr.trim();
                dateStr = dateStr.substring(0, 4) + "年" + dateStr.substring(4, 6) + "月" + dateStr.substring(6, 8) + "日";
            } catch (Exception e) {
            }
        }
        return dateStr;
    }

    /**
     * Gets the number of cores available in this device, across all processors.
     * <p/>
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     *
     * @return The number of cores, or 1 if failed to get result
     */
    public static int getCpuCount() {
        // listFiles returns null when the directory cannot be listed, so files.length throws and
        // the catch returns 1.
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            //Return the number of cores (virtual CPU devices)
            return files.length;
        } catch (Exception e) {
            //Default to return 1 core
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Returns the telephony device ID only when READ_PHONE_STATE is granted and the ID is
     * non-null; otherwise, or on any error, it returns "".
     */
    public static String getDeviceId(Context context) {
        try {

            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String did = tm.getDeviceId();
                if (did != null) {
                    return did;
                }

            }
            else {
                Log.i("MID", "Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable t) {
            Log.w("MID", t);
        }

        return "";
    }

    /**
     * Strings of 16 chars or fewer are returned untouched, not even trimmed. Longer ones are
     * trimmed and then cut to 16 chars; if trimming leaves fewer than 16, substring throws and the
     * trimmed string is returned.
     */
    public static String truncateTo16Chars(String mac) {
        if (mac.length() > 16) {
            try {
                mac = mac.trim();
                mac = mac.substring(0, 16);
            } catch (Exception e) {
            }
        }
        return mac;
    }

    /**
     * Reads cpu0's maximum frequency, which cpufreq reports in kHz, by running cat, and returns it
     * in Hz: 1512000 becomes 1512000000. Any failure is reported and gives 0.
     */
    public static long getCpuMaxFreq() {
        int result = 0;
        ProcessBuilder cmd;
        try {
            String readLine = "";
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            try {
                byte[] re = new byte[24];
                while (in.read(re) != -1) {
                    // Each chunk converts the whole 24-byte buffer, so a short read carries
                    // trailing zero bytes; the trim afterwards removes them along with the
                    // newline.
                    readLine = readLine + new String(re);
                }
            } finally {
                in.close();
                process.destroy();
            }
            readLine = readLine.trim();

            if (readLine.length() > 0) {
                result = Integer.valueOf(readLine);
            }
        } catch (Exception ex) {
            ErrorReporter.getInstance().reportError(ex);
        }
        // The multiplication uses a long literal, so large kHz values do not wrap.
        return result * 1000L;
    }

    /**
     * Trims before parsing, so " 42 " gives 42; null, blank or non-numeric input gives 0.
     */
    public static int parseIntSafe(String intStr) {
        int r = 0;
        try {
            r = Integer.parseInt(intStr.trim());
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * Needs ACCESS_WIFI_STATE; without it, without a WifiManager or on an error, the initial "" is
     * returned.
     */
    public static String getMacAddress(Context context) {
        String macAddress = "";
        if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return macAddress;
                }
                macAddress = wifiManager.getConnectionInfo().getMacAddress();
            } catch (Exception ex) {
                Log.i("MID", "get wifi address error" + ex);
            }
        }
        else {
            Log.i("MID", "Could not get permission of android.permission.ACCESS_WIFI_STATE");
        }
        return macAddress;
    }

    /**
     * Takes the same steps as getCpuMaxFreq for cpu0's minimum frequency, returning the kHz value
     * times 1000 as an int, and 0 on any failure.
     */
    public static int getCpuMinFreq() {
        int result = 0;
        ProcessBuilder cmd;
        try {
            String readLine = "";
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            try {
                byte[] re = new byte[24];
                while (in.read(re) != -1) {
                    readLine = readLine + new String(re);
                }
            } finally {
                in.close();
                process.destroy();
            }
            readLine = readLine.trim();

            if (readLine.length() > 0) {
                result = Integer.valueOf(readLine);
            }
        } catch (Throwable ex) {
            ErrorReporter.getInstance().reportError(ex);
        }
        return result * 1000;
    }

    /**
     * Unlike parseIntSafe the input is not trimmed, so " 12" gives 0, as do null and non-numeric
     * strings.
     */
    public static long parseLongSafe(String longStr) {
        long r = 0L;
        try {
            r = Long.parseLong(longStr);
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * Reads only the first line of /proc/cpuinfo, splits it on whitespace and joins the tokens
     * from the third onward, each followed by a space: "Processor : ARMv7 rev 2" gives "ARMv7 rev
     * 2 ". An IOException returns "".
     */
    public static String getCpuInfo() {
        String[] cpuInfo = {"", ""};
        String[] arrayOfString;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader reader = new BufferedReader(fr, 8192);
            arrayOfString = reader.readLine().split("\\s+");
            for (int i = 2; i < arrayOfString.length; i++) {
                cpuInfo[0] = cpuInfo[0] + arrayOfString[i] + " ";
            }
            reader.close();
        } catch (IOException e) {
        }
        return cpuInfo[0];
    }

    /**
     * Blank input becomes ""; otherwise the whole string is form-encoded as UTF-8, so spaces
     * become "+" and "/" becomes "%2F", and a full URL passed here is encoded as one value.
     */
    public static String urlEncode(String url) {
        if (isBlank(url)) {
            url = "";
        }
        else {
            try {
                url = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * True for null, empty or whitespace-only strings, the exact opposite of hasText.
     */
    public static boolean isBlank(String str) {
        return (str == null || str == "") || str.trim().equals("");
    }

    /**
     * Encrypts the UTF-8 bytes with Triple DES in ECB mode with PKCS5 padding under the embedded
     * key, then Base64-encodes them with Base64Codec. Line breaks are stripped so the result fits
     * on one line, and any failure returns "".
     */
    public static String desEncrypt(String data) {
        String cryResult = "";
        try {
            final byte[] keyString = "234567892345678923456789".getBytes();
            final String ALGORITHM3DES = "DESede/ECB/PKCS5Padding";
            final Cipher c3des = Cipher.getInstance(ALGORITHM3DES);
            c3des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyString, "DESede"));
            cryResult = Base64Codec.encode(c3des.doFinal(data.getBytes("utf-8")));
            if (cryResult != null) {
                cryResult = cryResult.replace("\r\n", "");
                cryResult = cryResult.replace("\n", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            cryResult = "";
        }
        return cryResult;
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes as 32 upper-case hex digits, or "" on failure.
     * Bytes below 16 get a leading zero, so 0x0A becomes "0A", not "A", and the length stays
     * fixed.
     */
    public static String md5Hex(String in) {

        String digest = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(in.getBytes("UTF-8"));
            byte[] result = md5.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                int val = result[i] & 0xff;
                if (Integer.toHexString(val).length() == 1) {
                    sb.append("0").append(Integer.toHexString(val));
                }
                else {
                    sb.append(Integer.toHexString(val));
                }
            }
            digest = sb.toString().toUpperCase();
        } catch (Exception ex) {
            ex.printStackTrace();
            digest = "";
        }
        return digest;
    }

    /**
     * Restores download tasks from one flat JSON object whose keys carry an index suffix, such as
     * className0 and id0, for itemsCount entries; a null string gives an empty list. Each class is
     * loaded without initialization and must extend DownloadTask2, else ClassNotFoundException is
     * thrown. A missing id, ext, state, totallength, progress, speed, duration or command aborts
     * the whole parse with JSONException. Path, songname, singer, url and picurl default to null,
     * a missing time to "", and a missing songid is only logged.
     */
    @SuppressWarnings({"unchecked", "unused"})
    public static List<DownloadTask2> parseDownloadItems(String downloadItemsString) throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            JSONException {
        if (downloadItemsString == null) {
            return new ArrayList<DownloadTask2>(0);
        }
        JSONObject jsonObject = new JSONObject(downloadItemsString);
        int itemsCount = jsonObject.getInt("itemsCount");
        List<DownloadTask2> items = new ArrayList<DownloadTask2>(itemsCount);
        DownloadTask2 itemJob = null;
        for (int i = 0; i < itemsCount; i++) {

            String className = jsonObject.getString("className" + i);
            Class itemClass = Class.forName(className, false, CommonUtils.class.getClassLoader());
            if (!DownloadTask2.class.isAssignableFrom(itemClass)) {
                throw new ClassNotFoundException(className);
            }
            itemJob = (DownloadTask2) itemClass.newInstance();
            itemJob.id = jsonObject.getString("id" + i);
            try {
                itemJob.songId = jsonObject.getString("songid" + i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemJob.filePath = jsonObject.optString("path" + i, null);
            itemJob.songName = jsonObject.optString("songname" + i, null);
            itemJob.singer = jsonObject.optString("singer" + i, null);
            itemJob.ext = jsonObject.getString("ext" + i);
            itemJob.state = jsonObject.getInt("state" + i);
            itemJob.totalLength = jsonObject.getLong("totallength" + i);
            itemJob.progress = jsonObject.getInt("progress" + i);
            itemJob.speed = jsonObject.getLong("speed" + i);
            itemJob.duration = jsonObject.getLong("duration" + i);
            itemJob.url = jsonObject.optString("url" + i, null);
            itemJob.picUrl = jsonObject.optString("picurl" + i, null);
            try {
                itemJob.time = jsonObject.getString("time" + i);
            } catch (JSONException e) {
                itemJob.time = "";
            }
            // get throws when the key is missing. Any value that is not a String, such as JSON
            // null, fails the cast inside the try and leaves the command null, as does a failed
            // deserialize.
            Object command = jsonObject.get("command" + i);
            try {
                if (command == null) {

                    itemJob.command = null;
                }
                else {
                    itemJob.command = (Command) deserialize((String) command);
                }
            } catch (Exception e) {

                itemJob.command = null;
            }

            // 状态 6 的任务不再恢复
            if (itemJob.getMediaType() != 6) {
                items.add(itemJob);
            }
        }
        return items;
    }

    /**
     * Reverses serializeToString: decodes the string with Base64Codec and reads one Java object.
     * I/O and class-not-found errors are printed and return null, while other exceptions
     * propagate.
     */
    public static Object deserialize(String value) {
        try {
            final ByteArrayInputStream bais = new ByteArrayInputStream(Base64Codec.decode(value));
            final ObjectInputStream ois = new ObjectInputStream(bais);
            final Object retval = ois.readObject();
            ois.close();
            bais.close();
            return retval;
        } catch (final IOException ioe) {
            ioe.printStackTrace();
        } catch (final ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        }
        return null;
    }

    public static String appendApnParam(String url) {

        if (null != url) {
            int index = url.toLowerCase().indexOf("&apn=");
            if (index > 0) {
                // params starts with "apn=", so its first "&" lies past the old value; keeping
                // from there preserves the later parameters, and with none left the tail becomes
                // empty.
                StringBuilder params = new StringBuilder(url.substring(index + 1));

                int i = params.indexOf("&");
                if (i > 0) {
                    params.delete(0, i);
                }
                else {
                    params = new StringBuilder("");
                }

                url = url.substring(0, index) + "&apn=" + getCurrentNetworkType() + params.toString();
            }
        }

        return url;
    }

    /**
     * Creates missing ancestors first by recursing on the parent, then this directory. The result
     * of mkdir is ignored and the File is returned either way, including when the path already
     * exists as a regular file.
     */
    public static File createDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                createDirectory(file.getParentFile().getAbsolutePath());
            }
            file.mkdir();
        }
        return file;
    }

    /**
     * True when the string has at least one non-whitespace character.
     */
    public static boolean hasText(String value) {
        return value != null && value.trim().length() != 0;
    }

    /**
     * Counts characters after trimming, so 40 chars padded with spaces still qualify and 39 do
     * not.
     */
    public static boolean isFortyCharsOrMore(String userName) {
        return userName != null && userName.trim().length() >= 40;
    }

    /**
     * Reverses base64Encode by Base64-decoding, applying RC4, reading UTF-8 and removing tabs and
     * line breaks. Below API 8, where android.util.Base64 is missing, and on any error, the input
     * is returned unchanged, so callers get the original string back rather than an error.
     */
    public static String base64Decode(String popedom_ccs) {
        if (popedom_ccs == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 8) {
            try {
                byte[] msgByte = popedom_ccs.getBytes("UTF-8");
                msgByte = Base64.decode(msgByte, Base64.DEFAULT);
                msgByte = rc4Decrypt(msgByte);
                String result = new String(msgByte, "UTF-8");
                return result.trim().replace("\t", "").replace("\n", "").replace("\r", "");
            } catch (Throwable e) {
                logError("decode error", e);
            }
        }

        return popedom_ccs;
    }

    /**
     * Applies RC4 to the UTF-8 bytes, then Base64-encodes them. DEFAULT mode wraps long output
     * onto several lines, so line breaks are removed afterwards. Below API 8 or on error the plain
     * message is returned.
     */
    public static String base64Encode(String msg) {
        if (msg == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= 8) {
            try {
                byte[] msgByte = msg.getBytes("UTF-8");
                msgByte = rc4Encrypt(msgByte);
                msgByte = Base64.encode(msgByte, Base64.DEFAULT);
                String result = new String(msgByte, "UTF-8");
                return result.trim().replace("\t", "").replace("\n", "").replace("\r", "");
            } catch (Throwable e) {
                logError("decode error", e);
            }
        }

        return msg;
    }

    /**
     * Standard RC4: the key schedule shuffles a 256-entry box with the key, then each input byte
     * is XORed with the next keystream byte, so output length equals input length and an empty
     * input gives an empty array. The box holds signed bytes, but every index is masked with 255,
     * so the sums match unsigned arithmetic modulo 256. Keys outside 1 to 256 bytes throw
     * IllegalArgumentException.
     */
    public static byte[] rc4Transform(byte[] clearTextBytes, byte[] KeyByteArray) {

        byte[] SBox = new byte[256];
        int i = 0;
        int j = 0;
        int temp = 0;
        int k = 0;
        int cipher = 0;
        int keyLen = KeyByteArray.length;
        if (keyLen <= 0 || keyLen > 256) {
            throw new IllegalArgumentException("key must be between 1 and 256 bytes");
        }
        else {
            for (i = 0; i < 256; i++) {
                SBox[i] = (byte) i;
            }
            for (i = 0; i < 256; i++) {
                j = (j + SBox[i] + KeyByteArray[i % keyLen]) & 255;
                temp = SBox[i];
                SBox[i] = SBox[j];
                SBox[j] = (byte) temp;
            }
            i = 0;
            j = 0;
            byte[] cipherByte = new byte[clearTextBytes.length];
            for (k = 0; k < cipherByte.length; k++) {
                i = (i + 1) & 255;
                j = (j + SBox[i]) & 255;
                temp = SBox[i];
                SBox[i] = SBox[j];
                SBox[j] = (byte) temp;
                cipher = (clearTextBytes[k] ^ SBox[(SBox[i] + SBox[j]) & 255]);
                cipherByte[k] = (byte) cipher;
            }
            return cipherByte;
        }
    }

    /**
     * Confirms the JavaScript dialog whichever option index was chosen.
     */
    @Override
    public final void onSelected(final int index) {

        result.confirm();
    }

}
