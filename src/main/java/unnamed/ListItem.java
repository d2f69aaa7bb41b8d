/*
 * Data for one IconTextAdapter row; that adapter reads only title and icon.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

//Item实体类
public final class ListItem {
	public Intent intent;
	public CharSequence title;
	public Drawable icon;
}
