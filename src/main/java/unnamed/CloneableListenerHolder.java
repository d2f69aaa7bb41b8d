/*
 * Holds a lazily created listener list and empty onStart/onStop hooks for subclasses. Cloning
 * gives a copy whose listener list is separate from the original's.
 */
package unnamed;

import java.util.ArrayList;

public abstract class CloneableListenerHolder implements Cloneable {

    /**
     * Null whenever no listener is registered: it is created on the first add and dropped when the
     * last listener is removed.
     */
    ArrayList<ItemEventListener> listeners = null;   
    
    public void onStart() {
    }
    
    /**
     * 注册侦听器
     */
    public final void addListener(ItemEventListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<ItemEventListener>();
        }
        // Duplicates are not filtered, so a listener added twice needs two removes.
        this.listeners.add(listener);
    }
    
    public void onStop() {
    }
    
    /**
     * 注销侦听器
     */
    public final void removeListener(ItemEventListener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
            if (this.listeners.size() == 0) {
                this.listeners = null;
            }
        }
    }
    /**
     * 自定义复制，侦听器列表复制为新列表
     */
    public CloneableListenerHolder copy() {
        // super.clone copies fields shallowly. Without the new list below, both objects would
        // share one ArrayList, and a listener added to one would appear in the other.
        try {
            CloneableListenerHolder c = (CloneableListenerHolder) super.clone();
            if (this.listeners != null) {
                final ArrayList<ItemEventListener>ls = this.listeners;
                c.listeners = new ArrayList<ItemEventListener>();
                for (int i = 0, size = ls.size(); i < size; i++) {
                    c.listeners.add(ls.get(i));
                }
            }
            return c;
        } catch (CloneNotSupportedException e) {
            // should never happen
            throw new AssertionError();
        }
    }
    @Override
    public Object clone() {
    	// Routes the standard clone through copy, so both give a separate listener list.
    	return copy();
	}
}
