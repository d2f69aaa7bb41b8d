/*
 * Makes an audio file the default phone ringtone by registering it in the external audio media
 * store and pointing RingtoneManager at the row's URI. setRingtone chooses between a direct path
 * that writes on the calling thread and an async path that prepares the same values and hands the
 * write to InsertRingtoneThread or UpdateRingtoneThread. Both paths, and those threads, finish
 * with applyDefaultRingtone, which also sets an extra ringtone type found by reflection. The
 * synchronized methods lock on this class, but the threads they start run outside that lock.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public final class RingtoneSetter2
{
    /**
     * Shared with the two worker threads, so every query, insert and update targets the same
     * external audio table.
     */
    final static Uri audioContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * Tried in order by findRingtoneTypeId; the first name that exists as a RingtoneManager field
     * wins.
     */
    private static String ringtoneTypeNames[] = {
        "TYPE_RINGTONE2", "TYPE_RINGTONE_2"
    };

    /**
     * Makes the file at path the default ringtone, titled title. One exact device model gets the
     * threaded variant. Returns false when the file is missing or a write throws.
     */
    public static synchronized boolean setRingtone(Context context, String path, String title)
    {
        boolean succeeded;
        if("HUAWEI U8825D".equals(Build.MODEL))
            succeeded = setRingtoneAsync(context, path, title);
        else
            succeeded = setRingtoneFromFile(context, path, title);
        return succeeded;
    }

    // Looks up a vendor-specific ringtone type constant on RingtoneManager via reflection; -1 if none exists.
    private static int findRingtoneTypeId()
    {
        // Example: if getField throws for the first name, typeId stays -1 and the second name is
        // tried; if that one throws too, the loop stops at the array length and -1 is returned.
        String names[] = ringtoneTypeNames;
        int typeId = -1;
        int j = 0;
        do
        {
            if(j >= names.length)
                break;
            typeId = -1;
            try
            {
                typeId = RingtoneManager.class.getField(names[j]).getInt(null);
            }
            catch(Exception exception) { }
            if(typeId != -1)
                break;
            j++;
        } while(true);
        return typeId;
    }

    static void applyDefaultRingtone(Context context, Uri uri)
    {
        int i = findRingtoneTypeId();
        // With no extra type found nothing is set, and a failure while setting it is swallowed, so
        // the main ringtone already set stays in place.
        if(i != -1)
            try
            {
                RingtoneManager.setActualDefaultRingtoneUri(context, i, uri);
            }
            catch(Exception exception) { }
    }

    private static synchronized boolean setRingtoneFromFile(Context context, String path, String title)
    {
        boolean succeeded = false;
        ContentResolver contentResolver = context.getContentResolver();
        // A leading "/sdcard" is replaced by the real external storage root, so "/sdcard/a.mp3"
        // becomes that root plus "/a.mp3"; paths without that start pass unchanged.
        String resolvedPath = path.replaceFirst("^/sdcard", Environment.getExternalStorageDirectory().getAbsolutePath());
        File file = new File(resolvedPath);
        // A missing file, or a directory, returns false without touching the media store.
        if(file.exists() && file.isFile())
        {
            // On models whose name starts with this prefix, any existing row for the file is
            // deleted first, so the query below finds none and the insert branch runs.
            if(Build.MODEL.startsWith("K-Touch"))
                contentResolver.delete(audioContentUri, "_data=?", new String[] {
                    resolvedPath
                });
            ContentValues contentValues = new ContentValues();
            Cursor cursor = contentResolver.query(audioContentUri, null, "_data=?", new String[] {
                resolvedPath
            }, null);
            // An existing row keeps its data and only gets a new title and ringtone flags; its
            // first column is read as the row id for the ringtone URI.
            if(cursor.moveToFirst() && cursor.getCount() > 0)
            {
                String mediaId = cursor.getString(0);
                contentValues.put("title", title);
                contentValues.put("is_ringtone", Boolean.valueOf(true));
                contentValues.put("is_notification", Boolean.valueOf(false));
                contentValues.put("is_alarm", Boolean.valueOf(false));
                Uri rowUri;
                try
                {
                    contentResolver.update(audioContentUri, contentValues, "_data=?", new String[] {
                        resolvedPath
                    });
                    // Long.valueOf throws for an id that is not a number, which lands in the catch
                    // and returns false.
                    rowUri = ContentUris.withAppendedId(audioContentUri, Long.valueOf(mediaId));
                    RingtoneManager.setActualDefaultRingtoneUri(context, 1, rowUri);
                    applyDefaultRingtone(context, rowUri);
                }
                catch(Exception exception1)
                {
                    cursor.close();
                    return succeeded;
                }
            } else
            {
                // A new row needs the path, size and MIME type as well as the title and flags.
                contentValues.put("_data", resolvedPath);
                contentValues.put("title", title);
                contentValues.put("_size", Long.valueOf(file.length()));
                contentValues.put("mime_type", "audio/mpeg");
                contentValues.put("is_ringtone", Boolean.valueOf(true));
                contentValues.put("is_notification", Boolean.valueOf(false));
                contentValues.put("is_alarm", Boolean.valueOf(false));
                contentValues.put("is_music", Boolean.valueOf(true));
                try
                {
                    Uri uri = contentResolver.insert(audioContentUri, contentValues);
                    RingtoneManager.setActualDefaultRingtoneUri(context, 1, uri);
                    applyDefaultRingtone(context, uri);
                }
                catch(Exception exception)
                {
                    cursor.close();
                    return succeeded;
                }
            }
            // Reached only when the write succeeded. The exception paths close the cursor and return earlier.
            cursor.close();
            succeeded = true;
        }
        return succeeded;
    }

    /**
     * Same checks and values as setRingtoneFromFile, but the write runs on a new thread: true
     * means only that the thread started, not that the store write or ringtone change worked, and
     * failures inside the thread are never reported here.
     */
    private static synchronized boolean setRingtoneAsync(Context context, String path, String title)
    {
        boolean started = false;
        ContentResolver contentResolver = context.getContentResolver();
        String resolvedPath = path.replaceFirst("^/sdcard", Environment.getExternalStorageDirectory().getAbsolutePath());
        File file = new File(resolvedPath);
        if(file.exists() && file.isFile())
        {
            if(Build.MODEL.startsWith("K-Touch"))
                contentResolver.delete(audioContentUri, "_data=?", new String[] {
                    resolvedPath
                });
            ContentValues contentValues = new ContentValues();
            Cursor cursor = contentResolver.query(audioContentUri, null, "_data=?", new String[] {
                resolvedPath
            }, null);
            if(cursor.moveToFirst() && cursor.getCount() > 0)
            {
                String mediaId = cursor.getString(0);
                contentValues.put("title", title);
                contentValues.put("is_ringtone", Boolean.valueOf(true));
                contentValues.put("is_notification", Boolean.valueOf(false));
                contentValues.put("is_alarm", Boolean.valueOf(false));
                try
                {
                    (new UpdateRingtoneThread(context, contentValues, resolvedPath, mediaId)).start();
                }
                catch(Exception exception1)
                {
                    return started;
                }
            } else
            {
                contentValues.put("_data", resolvedPath);
                contentValues.put("title", title);
                contentValues.put("_size", Long.valueOf(file.length()));
                contentValues.put("mime_type", "audio/mpeg");
                contentValues.put("is_ringtone", Boolean.valueOf(true));
                contentValues.put("is_notification", Boolean.valueOf(false));
                contentValues.put("is_alarm", Boolean.valueOf(false));
                contentValues.put("is_music", Boolean.valueOf(true));
                try
                {
                    (new InsertRingtoneThread(context, contentValues)).start();
                }
                catch(Exception exception)
                {
                    return started;
                }
            }
            cursor.close();
            started = true;
        }
        return started;
    }
}
