/*
 * Callback that receives one int index through onIndex.
 */
package unnamed;

public interface IndexCallback
{

    public abstract void onIndex(int index);
}
