/*
 * Holder constructed from a CircularSeekBar; the class declares no fields or methods.
 */
package unnamed;

import cn.com.wo.control.CircularSeekBar;

public class CircularSeekBarHolder
{
    public CircularSeekBarHolder(CircularSeekBar circularseekbar)
    {
    }
}
