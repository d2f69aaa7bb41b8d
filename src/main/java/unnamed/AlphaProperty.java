package unnamed;

import android.view.View;

import com.nineoldandroids.util.FloatProperty;
import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Float property backed by the AnimatorProxy that wraps the target; any target that is not a View
 * throws ClassCastException.
 */
final class AlphaProperty extends FloatProperty
{
    AlphaProperty(String s)
    {
        super(s);
    }

    @Override
    public final Object get(Object obj)
    {
        return AnimatorProxy.wrap((View)obj).getAlpha();
    }

    @Override
    public final void setValue(Object obj, float f1)
    {
        AnimatorProxy.wrap((View)obj).setAlpha(f1);
    }
}
