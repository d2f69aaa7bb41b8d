/*
 * Builds file paths for songs, MVs, pictures, lyrics and ringtones under one base directory held
 * by a lazily created instance, creating folders on demand. Every per-kind folder hangs off
 * baseDir, so setBaseDir moves all later paths and creates the five subfolders at once. The
 * listen-save root and the three sdcard paths are fixed and do not depend on baseDir. Path
 * builders that call ensureDirectory create the folder but ignore whether creation worked.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public final class MusicDirectory
{
    /**
     * Computed once when the class loads, from the external storage directory at that moment.
     */
    public static final String listenSaveRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.iflytek.womusicclient/listensave/";
    private static MusicDirectory instance = null;
    private String baseDir;

    private MusicDirectory()
    {
        // Ends with a slash, because every sub-path is appended directly to it.
        baseDir = "/sdcard/music_download/";
    }

    public static MusicDirectory getInstance()
    {
        if(instance == null)
            instance = new MusicDirectory();
        return instance;
    }

    /**
     * Creates folder under listenSaveRoot and returns the file path inside it; ("a",
     * "b.mp3") gives listenSaveRoot + "a/b.mp3".
     */
    public static String buildListenSavePath(String folder, String fileName)
    {
        String dir = listenSaveRoot + folder;
        ensureDirectory(dir);
        return dir + "/" + fileName;
    }

    public static String getSdcard0Dir()
    {
        return "/sdcard0/music_download/";
    }

    public static String getSdcard1Dir()
    {
        return "/sdcard1/music_download/";
    }

    // Replaces a plain file at the path with a directory.
    private static boolean ensureDirectory(String path)
    {
        File file = new File(path);
        if(file.exists())
        {
            if(file.isDirectory())
                return true;
            file.delete();
        }
        // Returns the mkdirs result, which is false when the folder could not be made; the callers
        // in this class ignore it.
        return file.mkdirs();
    }

    public static String getSdcard2Dir()
    {
        return "/sdcard2/music_download/";
    }

    private String getLyricDir()
    {
        return baseDir + "lrc/";
    }

    private String getMvDir()
    {
        return baseDir + "mv/";
    }

    private String getPicDir()
    {
        return baseDir + "pic/";
    }

    /**
     * Creates the folder named folder under the default song directory and returns the path of
     * fileName inside it.
     */
    public final String getSongFilePath(String folder, String fileName)
    {
        String dir = getDefaultSongDir() + folder;
        ensureDirectory(dir);
        return dir + "/" + fileName;
    }

    /**
     * Null is ignored. A missing trailing slash is added, so "/mnt/x" becomes "/mnt/x/". Only a
     * path that differs ignoring case replaces baseDir and creates the song, picture, lyric,
     * ringtone and MV folders; the same path in other letter case leaves everything as it was.
     */
    public final void setBaseDir(String dir)
    {
        if(dir != null)
        {
            if(!dir.endsWith("/"))
                dir = dir + "/";
            if(!baseDir.equalsIgnoreCase(dir))
            {
                baseDir = dir;
                ensureDirectory(getDefaultSongDir());
                ensureDirectory(getPicDir());
                ensureDirectory(getLyricDir());
                ensureDirectory(getRingtoneDir());
                ensureDirectory(getMvDir());
            }
        }
    }

    public final String getBaseDir()
    {
        return baseDir;
    }

    /**
     * Unlike getSongFilePath, this creates no folder and adds no trailing slash.
     */
    public final String getSongDir(String folder)
    {
        return getDefaultSongDir() + folder;
    }

    /**
     * A blank name gives null; "abc" gives the picture folder plus "abc.s".
     */
    public final String getPicFilePath(String name)
    {
        String path;
        if(!CommonUtils.isBlank(name))
        {
            String picDir = getPicDir();
            ensureDirectory(picDir);
            path = picDir + name + ".s";
        } else
        {
            path = null;
        }
        return path;
    }

    /**
     * Title comes first: singer "S" and title "T" give the ringtone folder plus "T-S.mp3".
     */
    public final String getRingtoneFilePath(String singer, String title)
    {
        String dir = getRingtoneDir();
        ensureDirectory(dir);
        return dir + title + "-" + singer + ".mp3";
    }

    public final String getMvFilePath(String folder, String fileName)
    {
        String dir = getMvDir() + folder;
        ensureDirectory(dir);
        return dir + "/" + fileName;
    }

    public final String getLyricDirEnsured()
    {
        String dir = getLyricDir();
        ensureDirectory(dir);
        return dir;
    }

    /**
     * baseDir plus a fixed subfolder name; getSongFilePath and getSongDir build on this path.
     */
    public final String getDefaultSongDir()
    {
        return baseDir + "\u6574\u66F2/";
    }

    public final String getRingtoneDir()
    {
        return baseDir + "\u624B\u673A\u94C3\u97F3/";
    }
}
