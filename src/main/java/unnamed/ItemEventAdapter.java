/*
 * Empty default implementation of the item callbacks: add and remove are final no-ops, while
 * change and select may be overridden.
 */
package unnamed;

/**
 * ItemEventAdapter.java
 * 菜单项相关的事件实现类
 */
public abstract class ItemEventAdapter implements ItemEventListener 
{
	public final void onItemAdded(CloneableListenerHolder item){};
	public final void onItemRemoved(CloneableListenerHolder item){};
	public  void onItemChanged(CloneableListenerHolder item){};
	public void onItemSelected(CloneableListenerHolder item){};
}
