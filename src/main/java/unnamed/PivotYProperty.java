package unnamed;

import android.view.View;

import com.nineoldandroids.util.FloatProperty;
import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Float property backed by the AnimatorProxy that wraps the target; the target must be a View, or
 * the cast throws.
 */
final class PivotYProperty extends FloatProperty
{
    PivotYProperty(String s)
    {
        super(s);
    }

    @Override
    public final Object get(Object obj)
    {
        return AnimatorProxy.wrap((View)obj).getPivotY();
    }

    @Override
    public final void setValue(Object obj, float f1)
    {
        AnimatorProxy.wrap((View)obj).setPivotY(f1);
    }
}
