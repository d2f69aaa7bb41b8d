/*
 * Callback that receives a view and a boolean isOn through onToggle.
 */
package unnamed;

import android.view.View;

public interface ViewToggleCallback
{

    public abstract void onToggle(View view, boolean isOn);
}
