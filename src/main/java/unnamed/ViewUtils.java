/*
 * Holds resource ids as static constants copied from R, along with helpers that size a GridView or
 * ListView to fit all of its rows, sleep the current thread, and report whether a call comes
 * within 600 ms of the last counted call. The sizing helpers measure only the first item and
 * assume every row has its height. lastCallTime is the one piece of mutable state and is shared by
 * every caller of isDoubleClick.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

public class ViewUtils {

	public static final int ID_TEXT_TITLE;
	public static final int LAYOUT_SEARCH_DROPDOWN_ITEM_ICONS_2LINE;
	public static final int LAYOUT_SEARCH_VIEW;
	public static final int LAYOUT_DIALOG_SHARE;
	public static final int LAYOUT_TYPING_FILTER;
	public static final int STYLE_ANIMATION_TYPING_FILTER;
	public static final int STYLE_ANIMATION_TYPING_FILTER_RESTORE;

	public static final int STYLE_DIALOG_ANIM;
	public static final int STYLE_DIALOG_THEME;

	/**
	 * Starts at 0, so the first isDoubleClick call always sees a large gap and returns false; it
	 * is not synchronized.
	 */
	private static long lastCallTime;
	public static final int ATTR_ABS_LIST_VIEW_STYLE;
	public static final int ATTR_GRID_VIEW_STYLE;
	public static final int ATTR_LIST_VIEW_STYLE;
	public static final int ATTR_SEARCH_VIEW_SEARCH_ICON;
	public static final int ATTR_TEXT_COLOR_SEARCH_URL;
	public static final int BOOL_SHOW_MENU_SHORTCUTS_WHEN_KEYBOARD_PRESENT;
	public static final int DIMEN_DROPDOWN_ITEM_ICON_WIDTH;
	public static final int DIMEN_DROPDOWN_ITEM_TEXT_PADDING_LEFT;
	public static final int DIMEN_SEARCH_VIEW_PREFERRED_WIDTH;
	public static final int DIMEN_FASTSCROLL_OVERLAY_SIZE;
	public static final int DIMEN_FASTSCROLL_THUMB_HEIGHT;
	public static final int DIMEN_FASTSCROLL_THUMB_WIDTH;
	public static final int ID_SEARCH_BUTTON;
	public static final int ID_SEARCH_CLOSE_BTN;
	public static final int ID_SEARCH_EDIT_FRAME;
	public static final int ID_SEARCH_GO_BTN;
	public static final int ID_SEARCH_MAG_ICON;
	public static final int ID_SEARCH_PLATE;
	public static final int ID_SEARCH_SRC_TEXT;
	public static final int ID_SEARCH_VOICE_BTN;
	public static final int ID_SUBMIT_AREA;
	public static final int ID_EDIT_QUERY;
	public static final int ID_SHARE_CIRCLE;
	public static final int ID_SHARE_MESSAGE;
	public static final int ID_SHARE_WECHAT;
	public static final int ID_SHARE_WEIBO;

	static {
		// Each constant takes the value of the R field named on its right.
		ID_TEXT_TITLE = R.id.text_title;
		LAYOUT_SEARCH_DROPDOWN_ITEM_ICONS_2LINE = R.layout.abs__search_dropdown_item_icons_2line;
		LAYOUT_SEARCH_VIEW = R.layout.abs__search_view;
		LAYOUT_DIALOG_SHARE = R.layout.dialog_share_layout;
		LAYOUT_TYPING_FILTER = R.layout.typing_filter;
		STYLE_ANIMATION_TYPING_FILTER = R.style.Animation_TypingFilter;
		STYLE_ANIMATION_TYPING_FILTER_RESTORE = R.style.Animation_TypingFilterRestore;
		STYLE_DIALOG_ANIM = R.style.dialogAnim;
		STYLE_DIALOG_THEME = R.style.dialogTheme;
		ATTR_ABS_LIST_VIEW_STYLE = R.attr.absListViewStyle;
		ATTR_GRID_VIEW_STYLE = R.attr.gridViewStyle;
		ATTR_LIST_VIEW_STYLE = R.attr.listViewStyle;
		ATTR_SEARCH_VIEW_SEARCH_ICON = R.attr.searchViewSearchIcon;
		ATTR_TEXT_COLOR_SEARCH_URL = R.attr.textColorSearchUrl;
		BOOL_SHOW_MENU_SHORTCUTS_WHEN_KEYBOARD_PRESENT = R.bool.abs__config_showMenuShortcutsWhenKeyboardPresent;
		DIMEN_DROPDOWN_ITEM_ICON_WIDTH = R.dimen.abs__dropdownitem_icon_width;
		DIMEN_DROPDOWN_ITEM_TEXT_PADDING_LEFT = R.dimen.abs__dropdownitem_text_padding_left;
		DIMEN_SEARCH_VIEW_PREFERRED_WIDTH = R.dimen.abs__search_view_preferred_width;
		DIMEN_FASTSCROLL_OVERLAY_SIZE = R.dimen.fastscroll_overlay_size;
		DIMEN_FASTSCROLL_THUMB_HEIGHT = R.dimen.fastscroll_thumb_height;
		DIMEN_FASTSCROLL_THUMB_WIDTH = R.dimen.fastscroll_thumb_width;
		ID_SEARCH_BUTTON = R.id.abs__search_button;
		ID_SEARCH_CLOSE_BTN = R.id.abs__search_close_btn;
		ID_SEARCH_EDIT_FRAME = R.id.abs__search_edit_frame;
		ID_SEARCH_GO_BTN = R.id.abs__search_go_btn;
		ID_SEARCH_MAG_ICON = R.id.abs__search_mag_icon;
		ID_SEARCH_PLATE = R.id.abs__search_plate;
		ID_SEARCH_SRC_TEXT = R.id.abs__search_src_text;
		ID_SEARCH_VOICE_BTN = R.id.abs__search_voice_btn;
		ID_SUBMIT_AREA = R.id.abs__submit_area;
		ID_EDIT_QUERY = R.id.edit_query;
		ID_SHARE_CIRCLE = R.id.share_circle;
		ID_SHARE_MESSAGE = R.id.share_message;
		ID_SHARE_WECHAT = R.id.share_wechat;
		ID_SHARE_WEIBO = R.id.share_weibo;
	}

	/**
	 * 动态设置GridView高度
	 * 
	 * @param grid :
	 *            GridView
	 * @param numColumns :
	 *            列数
	 */
	public static int setGridViewHeight(GridView grid, int numColumns) {
		// Stays 0 for a null grid, which is also what gets returned.
		int height = 0;
		if (grid != null) {
			int count = grid.getCount();
			// numColumns must be positive; 0 throws ArithmeticException.
			int row = count / numColumns;
			int margin = WoApplication.getInstance().getAppResources()
					.getDimensionPixelSize(R.dimen.v4_radiolist_item_margin41);
			// For example, 7 items in 3 columns give 2 rows here and 3 after the increment.
			if (count % numColumns != 0) {
				row++; // 行数不能整除列数时，实际行数+1
			}
			// One margin per row, so 3 rows with a margin m and an item height h give 3m + 3h.
			height = row * margin;
			if (count > 0) {
				// Builds a fresh view for item 0 and takes its layout params height, so those
				// params must exist and hold a pixel value; a negative constant such as
				// WRAP_CONTENT (-2) would be multiplied in as it is.
				height += row * grid.getAdapter().getView(0, null, null).getLayoutParams().height; // grid中第一个items的高度
			}
			ViewGroup.LayoutParams param = grid.getLayoutParams();
			// The existing params are changed in place, and the new height applies at the grid's
			// next layout pass.
			param.height = height;
		}
		return height;
	}

	/**
	 * 动态设置ListView高度
	 * 
	 * @param listView
	 *            ：ListView
	 */
	public static int setListViewHeight(ListView listView) {
		// The adapter must be a BaseProgressAdapter or null; the cast runs before the null check
		// and fails on any other adapter.
		BaseProgressAdapter adapter = (BaseProgressAdapter) listView.getAdapter();
		if (adapter == null) {
			return 0;
		}

		int totalHeight = 0;
		int totalCount = adapter.getCount();
		if (totalCount == 0) {
			return 0;
		}

		View listItem = adapter.getView(0, null, listView);
		// Zero for both specs means UNSPECIFIED, so the item reports its natural height.
		listItem.measure(0, 0); // 计算子项View 的宽高
		totalHeight = listItem.getMeasuredHeight();

		// Passes the measured item height to the adapter before the list is resized.
		adapter.setPercent(totalHeight);

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int divider = listView.getDividerHeight();
		// For example, 5 items of 80 px with a 2 px divider give 400 + 8 = 408, since dividers sit
		// only between items.
		params.height = totalHeight * totalCount + divider * (adapter.getCount() - 1);

		// Setting the params back requests a new layout with the new height.
		listView.setLayoutParams(params);
		return params.height;
	}

	public static void sleep(int millis) {
		try {
			// Blocks the calling thread, so calling it on the UI thread stalls the interface for
			// that long.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// ignore
		}
	}

	/**
	 * Calls at 1000, 1400 and 1700 ms return false, true and false: a true result does not update
	 * lastCallTime, so the window is measured from the last call that returned false. A zero or
	 * negative gap also counts as a single click.
	 */
	public static boolean isDoubleClick() {
		long current = System.currentTimeMillis();
		long timeD = current - lastCallTime;
		if (0 < timeD && timeD < 600) {
			return true;
		}
		lastCallTime = current;
		return false;
	}

	public static void sleepShort() {
		// A fixed pause of 10 ms.
		sleep(10);
	}
}
