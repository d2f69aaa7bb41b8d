/*
 * Holds a response listing ring entries and turns its raw Myring records into MusicListItem
 * objects for callers. Deserialized or caller-set data enters through setList. Each call to
 * getList, getHttpMusicItemV3 or getRingList then builds a fresh list of wrappers, so callers
 * never receive the stored Myring list itself. getRingList differs only in stamping every built
 * item with MusicType.Http before returning it.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;
import unnamed.MusicType;

public class MyRingsResult extends BaseResult {

    private static final long serialVersionUID = 934143838693428760L;

    /**
     * Raw entries as set through setList; stays null until a setter runs, a case the converting
     * methods handle.
     */
    private List<Myring> list;

    /**
     * Wraps each stored Myring in a new MusicListItem, keeping the stored order. A null list
     * yields an empty list rather than null, so callers can iterate without a check.
     */
    public List<MusicListItem> getHttpMusicItemV3() {
        List<MusicListItem> musiclist;
        if (list == null) {
            musiclist = new ArrayList<>(0);
        } else {
            int size = list.size();
            // Capacity is the entry count plus five, for example 10 rings give an initial capacity
            // of 15. This only sizes the backing array; the returned list still holds exactly one
            // item per ring.
            musiclist = new ArrayList<>(size + 5);
            for (Myring sr : list) {
                musiclist.add(new MusicListItem(sr));
            }
        }
        return musiclist;

    }

    /**
     * Replaces the base class's list accessor with the converted view. Every call therefore
     * allocates new MusicListItem objects, and changes made to a returned item are not seen by
     * later calls.
     */
    @Override
    public List<MusicListItem> getList() {
        return getHttpMusicItemV3();
    }

    /**
     * Builds its own fresh conversion and tags each item as MusicType.Http. Items returned earlier
     * by getList keep whatever type MusicListItem gives them by default.
     */
    public List<MusicListItem> getRingList() {
        List<MusicListItem> list = getHttpMusicItemV3();
        // For an empty conversion the loop is skipped and the empty list is returned unchanged.
        if (list != null && !list.isEmpty()) {
            for (MusicListItem sri : list) {
                sri.setType(MusicType.Http);
            }
        }
        return list;
    }

    public void setList(List<Myring> list) {
        this.list = list;
    }

    /**
     * One ring record as it arrives in the response. It is the source object handed to the
     * MusicListItem constructor.
     */
    public static class Myring implements Serializable {

        private static final long serialVersionUID = 538281994349380786L;

        private String diyringid;
        private int duration;
        /**
         * Starts at 1, so a record whose data never sets a play status still reports 1.
         */
        private int playstatus = 1; // 播放状态

        /**
         * Declared public, unlike its sibling fields, so it can be written directly as well as
         * through setResourceoptcode.
         */
        public String resourceoptcode;
        private String ringid; // 彩铃ID
        private String ringname; // 彩铃名称
        private String ringprice; // 彩铃价格
        private String ringsinger;
        private int voteflag;
        private int votenum;
        private String singerpicpath; // 原唱歌手图片路径
        private String songid; // 歌曲ID
        private String validdate;
        private String subcribedate;
        /**
         * Defaults to "2" until setRingtype overwrites it, so getRingtype is non-null unless null
         * is set explicitly.
         */
        private String ringtype = "2"; // 彩铃类型

        public String getDiyringid() {
            return diyringid;
        }

        public int getDuration() {
            return duration;
        }

        public int getPlaystatus() {
            return playstatus;
        }

        public String getResourceoptcode() {
            return resourceoptcode;
        }

        public String getRingid() {
            return ringid;
        }

        public String getRingname() {
            return ringname;
        }

        public String getRingprice() {
            return ringprice;
        }

        public String getRingsinger() {
            return ringsinger;
        }

        public String getRingtype() {
            return ringtype;
        }

        public String getSingerpicpath() {
            return singerpicpath;
        }

        public String getSongid() {
            return songid;
        }

        public String getSubcribedate() {
            return subcribedate;
        }

        public String getValiddate() {
            return validdate;
        }

        public int getVoteflag() {
            return voteflag;
        }

        public int getVotenum() {
            return votenum;
        }

        public void setDiyringid(String diyringid) {
            this.diyringid = diyringid;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setPlaystatus(int playstatus) {
            this.playstatus = playstatus;
        }

        public void setResourceoptcode(String resourceoptcode) {
            this.resourceoptcode = resourceoptcode;
        }

        public void setRingid(String ringid) {
            this.ringid = ringid;
        }

        public void setRingname(String ringname) {
            this.ringname = ringname;
        }

        public void setRingprice(String ringprice) {
            this.ringprice = ringprice;
        }

        public void setRingsinger(String ringsinger) {
            this.ringsinger = ringsinger;
        }

        public void setRingtype(String ringtype) {
            this.ringtype = ringtype;
        }

        public void setSingerpicpath(String singerpicpath) {
            this.singerpicpath = singerpicpath;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public void setSubcribedate(String subcribedate) {
            this.subcribedate = subcribedate;
        }

        public void setValiddate(String validdate) {
            this.validdate = validdate;
        }

        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public void setVotenum(int votenum) {
            this.votenum = votenum;
        }

        /**
         * Shows only the id, singer, name, validity and subscription dates, and price. Duration,
         * status, vote and picture fields are left out.
         */
        @Override
        public String toString() {
            return "Myring [ringid=" + ringid + ", ringsinger=" + ringsinger + ", ringname="
                    + ringname + ", validdate=" + validdate + ", subcribedate=" + subcribedate
                    + ", ringprice=" + ringprice + "]";
        }

    }
}
