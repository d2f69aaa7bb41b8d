/*
 * Exposes a View's vertical translation as a named float animation property; get and setValue cast
 * the target to View and go through AnimatorProxy.wrap.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.util.FloatProperty;
import com.nineoldandroids.view.animation.AnimatorProxy;

final class TranslationYProperty extends FloatProperty
{
    TranslationYProperty(String name)
    {
        super(name);
    }

    @Override
    public final Object get(Object target)
    {
        return AnimatorProxy.wrap((View)target).getTranslationY();
    }

    @Override
    public final void setValue(Object target, float value)
    {
        AnimatorProxy.wrap((View)target).setTranslationY(value);
    }
}
