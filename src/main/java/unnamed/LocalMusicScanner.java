/*
 * Lists one folder and turns its qualifying .mp3 files into LocalSong entries. A full scan splits
 * each title of the form name-singer into title and singer, derives the id from the title and
 * sorts the list. countSongs sets skipScan, so buildSongs skips those steps and only the count is
 * used.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LocalMusicScanner {
    private static LocalMusicScanner instance = null;

    public static LocalMusicScanner getInstance() {
        if (instance == null) {
            instance = new LocalMusicScanner();
        }
        return instance;
    }

    /**
     * Cleared again by buildSongs and by countSongs, so only the scan started from countSongs
     * skips the extra work.
     */
    private boolean skipScan = false;

    private ArrayList<LocalSong> buildSongs(ArrayList<String> songFiles) {
        String[] split;
        int len;
        long fileSize;
        ArrayList<LocalSong> result = new ArrayList<LocalSong>(songFiles == null ? 0 : songFiles.size());
        LocalSong song = null;
        for (String file : songFiles) {
            // The match is case-sensitive, so a name ending in ".MP3" is skipped.
            if (file.endsWith(".mp3")) {
                song = new LocalSong(file);
                fileSize = CommonUtils.parseLongSafe(song.getDetail().mFileSize);
                song.setType(MusicType.File);
                String songInfo;
                if (!skipScan) {
                    songInfo = song.getTitle();
                    // For example "Song-Singer" gives title "Song" and singer "Singer"; blank
                    // parts keep the old value, and parts after the second are ignored.
                    split = songInfo.split("-");
                    len = split == null ? 0 : split.length;
                    if (len > 0 && !CommonUtils.isBlank(split[0])) {
                        song.setTitle(split[0]);
                    }

                    if (len > 1 && !CommonUtils.isBlank(split[1])) {
                        song.setSinger(split[1]);
                    }
                }
                // Files under 1024 bytes are dropped in both modes.
                if (fileSize >= 1024) {
                    if (!skipScan) {
                        songInfo = song.getTitle();
                        // Files that share a title after the split get the same id.
                        song.setId(CommonUtils.md5Hex(songInfo));
                    }
                    result.add(song);
                }
            }
        }

        if (skipScan) {
        	skipScan = false;
        } else {
	        SongListSorter sorter = new SongListSorter();
            sorter.setSongs(result);
            sorter.sortSongs();
            result = sorter.songs;
        }

        return result;
    }

    /**
     * 计算歌曲总数
     *
     * @param path
     * @return
     */
    public int countSongs(String path) {
    	skipScan = true;
        try {
            List<LocalSong> local = scanFolder(path);
            return local == null ? 0 : local.size();
        } finally {
            skipScan = false;
        }
    }

    /**
     * 扫描歌曲目录，但必须满足以下条件<br>
     * 1. 文件名以".mp3"结尾<br>
     * 2. 文件大小不小于1KB<br>
     *
     * @param folder
     * @return
     */
    public ArrayList<LocalSong> scanFolder(String folder) {
        File[] listFiles;
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<String> musicFiles = new ArrayList<String>();
        ArrayList<LocalSong> result = null;
        try {
            // listFiles gives null for a missing folder or a plain file, and then an empty list
            // results.
            listFiles = new File(folder).listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    names.add(file.getName());
                    musicFiles.add(file.getPath());
                }
            }

            result = buildSongs(musicFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
