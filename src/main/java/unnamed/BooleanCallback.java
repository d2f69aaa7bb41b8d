/*
 * Callback that receives one boolean, named checked, through onChanged.
 */
package unnamed;

public interface BooleanCallback
{

	public abstract void onChanged(boolean checked);
}
