/*
 * Holds raw RadioResource records and hands callers RadioMusicItem wrappers built from them. Each
 * record is a MusicEntry with an extra id, listen URL and song number.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.RadioMusicItem;

public class RadioResourceResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = 6097107245647313889L;

    private List<RadioResource> list;

    /**
     * Delegates to the converter, so each call allocates fresh wrapper objects; edits to a
     * returned item do not persist.
     */
    @Override
    public List<RadioMusicItem> getList() {
        return getRadioMusicItem();
    }

    /**
     * A null stored list gives an empty result. Otherwise it gives one RadioMusicItem per record,
     * in order, with capacity set to the count plus five.
     */
    public List<RadioMusicItem> getRadioMusicItem() {
        List<RadioMusicItem> musiclist;
        if (list == null) {
            musiclist = new ArrayList<>(0);
        } else {
            int size = list.size();
            musiclist = new ArrayList<>(size + 5);
            for (RadioResource sr : list) {
                musiclist.add(new RadioMusicItem(sr));
            }
        }
        return musiclist;

    }

    public void setList(List<RadioResource> list) {
        this.list = list;
    }

    /**
     * Extends MusicEntry, so the inherited setSongid is available and is kept in step with id.
     */
    public static class RadioResource extends MusicEntry implements Serializable {

        private static final long serialVersionUID = 1457177641007371927L;

        private String id;
        private String listenurl;
        private String songno;

        public String getId() {
            return id;
        }

        public String getListenurl() {
            return listenurl;
        }

        public String getSongno() {
            return songno;
        }

        /**
         * Copies the id into the inherited song id before storing it, so after setId("5") both
         * getId and the song id read "5".
         */
        public void setId(String id) {
            setSongid(id);
            this.id = id;
        }

        public void setListenurl(String listenurl) {
            this.listenurl = listenurl;
        }

        public void setSongno(String songno) {
            this.songno = songno;
        }

    }

}
