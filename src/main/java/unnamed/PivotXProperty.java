package unnamed;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Float property backed by the AnimatorProxy that wraps the target; the target must be a View, or
 * the cast throws.
 */
final class PivotXProperty extends FloatValueProperty
{
    PivotXProperty(String s)
    {
        super(s);
    }

    @Override
    public final Object get(Object obj)
    {
        return AnimatorProxy.wrap((View)obj).h();
    }

    @Override
    public final void setValue(Object obj, float f1)
    {
        AnimatorProxy.wrap((View)obj).h(f1);
    }
}
