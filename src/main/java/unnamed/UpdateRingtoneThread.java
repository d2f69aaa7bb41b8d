/*
 * Worker thread that updates an existing external audio row, matched by file path, with prepared
 * values. It then makes that row, addressed by its id, the default ringtone; RingtoneSetter2's
 * async path starts it.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;

final class UpdateRingtoneThread extends Thread
{
    private Context context;
    private ContentValues values;
    private String path;
    private String id;

    UpdateRingtoneThread(Context context, ContentValues values, String path, String id)
    {
        super();
        this.context = context;
        this.values = values;
        this.path = path;
        this.id = id;
    }

    @Override
    public final void run()
    {
        context.getContentResolver().update(RingtoneSetter2.audioContentUri, values, "_data=?", new String[] {
            path
        });
        // id must parse as a long, or NumberFormatException ends this thread after the update;
        // type 1 is RingtoneManager.TYPE_RINGTONE.
        RingtoneManager.setActualDefaultRingtoneUri(context, 1, ContentUris.withAppendedId(RingtoneSetter2.audioContentUri, Long.valueOf(id)));
        RingtoneSetter2.applyDefaultRingtone(context, ContentUris.withAppendedId(RingtoneSetter2.audioContentUri, Long.valueOf(id)));
    }
}
