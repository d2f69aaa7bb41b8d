package unnamed;

import android.os.Environment;

import java.io.File;

public final class MusicDirectory
{
    /**
     * Fixed at class load from the external storage root at that moment.
     */
    public static final String listenSaveRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.iflytek.womusicclient/listensave/";
    private static MusicDirectory instance = null;
    private String baseDir;

    private MusicDirectory()
    {
        baseDir = "/sdcard/music_download/";
    }

    public static MusicDirectory getInstance()
    {
        if(instance == null)
            instance = new MusicDirectory();
        return instance;
    }

    /**
     * Creates the folder s under listenSaveRoot and returns the file path inside it; ("a",
     * "b.mp3") gives listenSaveRoot + "a/b.mp3".
     */
    public static String buildListenSavePath(String s, String s1)
    {
        String s2 = listenSaveRoot + s;
        ensureDirectory(s2);
        return s2 + "/" + s1;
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
    private static boolean ensureDirectory(String s)
    {
        // Returns true if a directory exists at the path afterwards. It returns false when mkdirs
        // fails, for example because storage is missing or read-only.
        File file = new File(s);
        if(file.exists())
        {
            if(file.isDirectory())
                return true;
            file.delete();
        }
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
     * Creates the folder s under the default song directory and returns the path of file s1 inside
     * it.
     */
    public final String getSongFilePath(String s, String s1)
    {
        String s2 = getDefaultSongDir() + s;
        ensureDirectory(s2);
        return s2 + "/" + s1;
    }

    /**
     * Null is ignored. A trailing slash is added, so "/mnt/x" becomes "/mnt/x/". Subfolders are
     * created only when the path changes, and the comparison ignores case.
     */
    public final void setBaseDir(String s)
    {
        if(s != null)
        {
            if(!s.endsWith("/"))
                s = s + "/";
            if(!baseDir.equalsIgnoreCase(s))
            {
                baseDir = s;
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

    public final String getSongDir(String s)
    {
        return getDefaultSongDir() + s;
    }

    public final String getPicFilePath(String s)
    {
        String s2;
        if(!CommonUtils.isBlank(s))
        {
            String s1 = getPicDir();
            ensureDirectory(s1);
            // A blank name gives null; otherwise the path is the pic folder + name + ".s".
            s2 = s1 + s + ".s";
        } else
        {
            s2 = null;
        }
        return s2;
    }

    /**
     * ("a", "b") gives the ringtone folder + "b-a.mp3".
     */
    public final String getRingtoneFilePath(String s, String s1)
    {
        String s2 = getRingtoneDir();
        ensureDirectory(s2);
        return s2 + s1 + "-" + s + ".mp3";
    }

    public final String getMvFilePath(String s, String s1)
    {
        String s2 = getMvDir() + s;
        ensureDirectory(s2);
        return s2 + "/" + s1;
    }

    public final String getLyricDirEnsured()
    {
        String s = getLyricDir();
        ensureDirectory(s);
        return s;
    }

    /**
     * A fixed-named subfolder of the base directory. Song paths above are built from it.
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
