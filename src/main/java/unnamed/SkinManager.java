/*
 * Applies the saved skin level to view backgrounds by setting the drawable's level, which
 * level-list drawables use to pick a variant. The level is read from the "skin" preferences,
 * default 1, when the shared instance is created. Null views and null backgrounds are skipped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

public final class SkinManager {
	private static SkinManager instance;
	public Context context;
	public int skinLevel;
	public SharedPreferences prefs = null;

	private SkinManager(Context context) {
		// Holding the application context keeps the long-lived singleton from retaining the
		// caller's context.
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences("skin", Context.MODE_PRIVATE);
		// Not reread later, so the field is the only source of the level after construction.
		skinLevel = prefs.getInt("skin", 1);
	}

	public static SkinManager getInstance(Context context) {
		if (instance == null) {
			instance = new SkinManager(context);
		}
		return instance;
	}

	/**
	 * Returns the background to level 0 whatever level is passed.
	 */
	public static void resetSkin(View view, int level) {
		if (view == null) {
			return;
		} else if (view.getBackground() == null) {
			return;
		} else {
			view.getBackground().setLevel(0);
		}
	}

	public final void applySkin(View view) {
		if (view == null) {
			return;
		} else if (view.getBackground() == null) {
			return;
		} else {

			view.getBackground().setLevel(skinLevel);
		}
	}

	public final void applySkinToAll(View[] views) {
		if (views != null) {
			if (views.length == 0) {
				return;
			}

			int size = views.length;
			for (int i = 0; i < size; i++) {
                if (views[i] == null) {
                    continue;
                } else if (views[i].getBackground() == null) {
                    continue;
                } else {
					views[i].getBackground().setLevel(skinLevel);
				}
			}
		}
		return;
	}

	public final void applySkinToTouchables(View view) {
		ArrayList<View> views = null;
		if (view != null) {
			views = view.getTouchables();
		} else {
			views = null;
		}
		if (views != null && views.size() != 0) {
			int size = views.size();
			for (int i = 0; i < size; i++) {
				View v = views.get(i);
				if (v != null) {
					// An exception from one view is swallowed so the remaining touchable views are
					// still updated.
					try {
						if (v.getBackground() != null) {
							v.getBackground().setLevel(skinLevel);
						}
					} catch (Exception e) {
					}
				}
			}
		}
		return;
	}
}
