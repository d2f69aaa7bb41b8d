/*
 * Holds a list of PushObject messages from a response. Each message carries an integer id plus
 * string metadata: release time, tag and type ids, display and message types, title, content,
 * action id, business data and a download URL. The list and every field are plain stored values
 * with no conversion. The list is returned exactly as set, so it can be null when a response omits
 * it.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class PushResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = 1038641623074903029L;

    /**
     * Stays null until setList runs; no default empty list is provided.
     */
    private List<PushObject> list;

    /**
     * Returns the stored list itself rather than a copy, so changes made by callers affect this
     * result.
     */
    @Override
    public List<PushObject> getList() {
        return list;
    }

    public void setList(List<PushObject> list) {
        this.list = list;
    }

    /**
     * One push message, kept as received. Only id is numeric; every other field is a string,
     * including the release time.
     */
    public static class PushObject implements Serializable {

        private static final long serialVersionUID = -3220287671518939416L;

        /**
         * Defaults to 0 when the data supplies no id.
         */
        private int id;
        private String releasetime;
        private String tagid;
        private String typeid;
        private String displaytype;
        private String msgtype;
        private String title;
        private String content;
        private String actionid;
        /**
         * Kept as an unparsed string; interpreting it is left to the caller.
         */
        private String bizdata;
        private String downloadurl;

        public String getActionid() {
            return actionid;
        }

        public String getBizdata() {
            return bizdata;
        }

        public String getContent() {
            return content;
        }

        public String getDisplaytype() {
            return displaytype;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public int getId() {
            return id;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public String getReleasetime() {
            return releasetime;
        }

        public String getTagid() {
            return tagid;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setActionid(String actionid) {
            this.actionid = actionid;
        }

        public void setBizdata(String bizdata) {
            this.bizdata = bizdata;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDisplaytype(String displaytype) {
            this.displaytype = displaytype;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public void setReleasetime(String releasetime) {
            this.releasetime = releasetime;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        /**
         * Fields are joined with "; ". tagid and downloadurl are left out, so they are not visible
         * in logged output.
         */
        @Override
        public String toString() {
            return "id=" + id + "; actionid=" + actionid + "; typeid=" + typeid
                    + "; title=" + title + "; content=" + content + "; bizdata=" + bizdata
                    + "; msgtype=" + msgtype + "; displaytype=" + displaytype + "; releasetime="
                    + releasetime;
        }
    }

}
