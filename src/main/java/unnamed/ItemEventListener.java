/*
 * Callbacks fired when a menu item holder is added, removed, changed or selected.
 */
package unnamed;

/**
 * ItemEventListener.java
 * 菜单和监听对象相关的动作回调
 */
public interface ItemEventListener
{
	void onItemAdded(CloneableListenerHolder item);
	void onItemRemoved(CloneableListenerHolder item);
	void onItemChanged(CloneableListenerHolder item);
	/**
	 * 当前item被选中
	 */
	void onItemSelected(CloneableListenerHolder item);
}
