/*
 * Holds the picture, title and icon views of one RadioListAdapter row. Both constructors leave the
 * fields null, and the caller fills them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder
{
    public ImageView picture;
    public TextView title;
    public ImageView icon;

    ImageTextHolder(RadioListAdapter adapter)
    {
    }

    ImageTextHolder(RadioListAdapter adapter, byte unused)
    {
        this(adapter);
    }
}
