package unnamed;

import android.view.View;

import com.nineoldandroids.util.IntProperty;
import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Int property backed by the AnimatorProxy that wraps the target; the target must be a View, or
 * the cast throws.
 */
final class ScrollXProperty extends IntProperty
{
    ScrollXProperty(String s)
    {
        super(s);
    }

    @Override
    public final Object get(Object obj)
    {
        return AnimatorProxy.wrap((View)obj).getScrollX();
    }

    @Override
    public final void setValue(Object obj, int i)
    {
        AnimatorProxy.wrap((View)obj).setScrollX(i);
    }
}
