/*
 * Registers an audio file in MediaStore and makes it the system default for a ring type.
 * setAsRingtone looks the path up by its DATA column and inserts a music-only row when none
 * exists. It then queries again, sets the IS_* flags for type 0 to 3, updates the row and builds
 * the row's content Uri from column 0. Finally it passes that Uri to
 * RingtoneManager.setActualDefaultRingtoneUri and shows a success or failure toast. Instances come
 * from create and hold one song for one call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class RingtoneSetter3 {
   private Context context;
   private MusicItem song;
   /**
    * Reset before each apply and set only by a matched type case, so it picks the toast.
    */
   private boolean success = false;

   private RingtoneSetter3(Context context, MusicItem song) {
      this.context = context;
      this.song = song;
   }

   public static RingtoneSetter3 create(Context context, MusicItem song) {
      return new RingtoneSetter3(context, song);
   }

   private void showToast(String message) {
      ToastHelper.show(context, message);
   }

   public final void setAsRingtone(String path, int type) {
      ContentResolver cr;
      Uri newUri;

      ContentValues cv0 = new ContentValues();

      // add the file to the media store if it is not there yet
      {
         // getContentUriForPath picks the external audio Uri for paths under external storage and
         // the internal one otherwise.
         newUri = MediaStore.Audio.Media.getContentUriForPath(path);
         cr = context.getContentResolver();
         Cursor cursor6 = cr.query(newUri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
         // An existing row is left as it is; its title and other columns are not refreshed.
         if (cursor6 != null && cursor6.getCount() > 0) {
            cursor6.close();
         } else {
            if (cursor6 != null) {
               cursor6.close();
            }
            File sdFile2 = new File(path);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            values.put(MediaStore.MediaColumns.TITLE, song.getTitle());
            // File.length gives 0 when the file does not exist.
            values.put(MediaStore.MediaColumns.SIZE, sdFile2.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.AudioColumns.ARTIST, song.getSinger());
            values.put(MediaStore.Audio.AudioColumns.DURATION, Long.valueOf(song.getDetail().mDuration));
            // New rows start as plain music; the ring flags are set by the update further down.
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, false);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);

            newUri = MediaStore.Audio.Media.getContentUriForPath(path);
            // The insert's return value is not checked; the second query is what detects a failed
            // insert.
            context.getContentResolver().insert(newUri, values);
         }
      }

      success = false;

      {
         newUri = MediaStore.Audio.Media.getContentUriForPath(path);
         cr = context.getContentResolver();
         Cursor cursor5 = cr.query(newUri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
         // No row for the path means the insert failed or was never made, so the media-library
         // failure toast shows.
         if (cursor5 != null && cursor5.moveToFirst()) {
            if (cursor5.getCount() > 0) {
               // Column 0 of the unprojected row is used as the id and parsed with Long.valueOf;
               // e.g. "42" makes the Uri end in /42.
               String id5 = cursor5.getString(0);
               cursor5.close();
               // A type outside 0..3 puts no flags and changes no default; success stays false and
               // the failure toast shows.
               switch (type) {
                  case 0:
                     //RingtoneManager.TYPE_RINGTONE
                     cv0.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
                     break;
                  case 1:
                     //RingtoneManager.TYPE_NOTIFICATION
                     cv0.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, false);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
                     break;
                  case 2:
                     //RingtoneManager.TYPE_ALARM
                     cv0.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, false);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
                     break;
                  case 3:
                     //RingtoneManager.TYPE_ALL
                     cv0.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
                     cv0.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
                     break;
               }
               // The update uses the same path selection as the query, so it hits the row whose id
               // was read.
               cr.update(newUri, cv0, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
               Uri figUri1 = ContentUris.withAppendedId(newUri, Long.valueOf(id5));
               switch (type) {
                  case 0:
                     RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, figUri1);
                     success = true;
                     break;
                  case 1:
                     RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, figUri1);
                     success = true;
                     break;
                  case 2:
                     RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, figUri1);
                     success = true;
                     break;
                  case 3:
                     // Type 3 sets one Uri as ringtone, notification and alarm together.
                     RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, figUri1);
                     RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, figUri1);
                     RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, figUri1);
                     success = true;
                     break;
               }

               if (success) {
                  showToast("设置铃声成功");
               } else {
                  showToast("设置铃声失败");
               }
            } else {
               if (cursor5 != null) {
                  cursor5.close();
               }
               showToast("添加到媒体库失败");
            }
         } else {
            if (cursor5 != null) {
               cursor5.close();
            }
            showToast("添加到媒体库失败");
         }
      }
   }
}
