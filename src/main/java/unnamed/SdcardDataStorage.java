package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Keeps the device identity in a file on the external storage, where it outlives a reinstall of
 * the app. Needs android.permission.WRITE_EXTERNAL_STORAGE and mounted storage.
 */
final class SdcardDataStorage extends SourceStorage {

	SdcardDataStorage(Context context) {
		super(context);
	}

	private static File getFile() {
		return new File(Environment.getExternalStorageDirectory(), ".stat/mid");
	}

	@Override
	protected void write(String value) {
		File file = getFile();
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(value.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Log.w("MID", "write sdcard error " + e);
		}
	}

	@Override
	protected boolean isEnabled() {
		return CommonUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
				&& Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The stored value, null when none.
	 */
	@Override
	protected String getKey() {
		File file = getFile();
		if (!file.isFile()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				return new String(MsisdnPoster.readStream(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
