/*
 * Exposes a View's alpha as a named float animation property; get and setValue cast the target to
 * View and go through AnimatorProxy.wrap for every access.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.util.FloatProperty;
import com.nineoldandroids.view.animation.AnimatorProxy;

final class AlphaProperty extends FloatProperty
{
    AlphaProperty(String name)
    {
        super(name);
    }

    @Override
    public final Object get(Object target)
    {
        return AnimatorProxy.wrap((View)target).getAlpha();
    }

    @Override
    public final void setValue(Object target, float value)
    {
        AnimatorProxy.wrap((View)target).setAlpha(value);
    }
}
