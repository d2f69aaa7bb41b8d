package unnamed;

import android.content.Context;

/**
 * Keeps the device identity in the statistics preferences of this app.
 */
final class SdkDataStorage extends SourceStorage {

	private static final String KEY = "mid";

	SdkDataStorage(Context context) {
		super(context);
	}

	@Override
	protected void write(String value) {
		context.getSharedPreferences("stat", Context.MODE_PRIVATE).edit().putString(KEY, value).commit();
	}

	@Override
	protected boolean isEnabled() {
		return true;
	}

	/**
	 * The stored value, null when none.
	 */
	@Override
	protected String getKey() {
		return context.getSharedPreferences("stat", Context.MODE_PRIVATE).getString(KEY, null);
	}
}
