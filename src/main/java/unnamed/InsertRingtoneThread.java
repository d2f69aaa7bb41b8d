/*
 * Worker thread that inserts one prepared audio row into the external media store and makes the
 * returned row URI the default ringtone.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

final class InsertRingtoneThread extends Thread
{
    private Context context;
    private ContentValues values;

    InsertRingtoneThread(Context context, ContentValues values)
    {
        super();
        this.context = context;
        this.values = values;
    }

    @Override
    public final void run()
    {
        Uri uri = context.getContentResolver().insert(RingtoneSetter2.audioContentUri, values);
        // Type 1 is RingtoneManager.TYPE_RINGTONE; applyDefaultRingtone then sets any extra
        // ringtone type found by reflection to the same URI.
        RingtoneManager.setActualDefaultRingtoneUri(context, 1, uri);
        RingtoneSetter2.applyDefaultRingtone(context, uri);
    }
}
