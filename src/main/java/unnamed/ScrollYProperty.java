/*
 * Exposes a View's scroll Y offset as a named int animation property, read and written through
 * AnimatorProxy.wrap after casting the target to View.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.util.IntProperty;
import com.nineoldandroids.view.animation.AnimatorProxy;

final class ScrollYProperty extends IntProperty
{
    ScrollYProperty(String name)
    {
        super(name);
    }

    @Override
    public final Object get(Object target)
    {
        return AnimatorProxy.wrap((View)target).getScrollY();
    }

    @Override
    public final void setValue(Object target, int value)
    {
        AnimatorProxy.wrap((View)target).setScrollY(value);
    }
}
