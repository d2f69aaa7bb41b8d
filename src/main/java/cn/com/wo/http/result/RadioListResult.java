/*
 * Holds a list of Radio entries. Equality and hashing are defined by the pair of radio id and tag,
 * with the tag falling back to "radio" when blank. This lets Radio objects with matching ids and
 * tags collapse to one entry in hash-based collections.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

import unnamed.CommonUtils;

public class RadioListResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = -5471800847541701461L;

    /**
     * Stays null until setList runs; getList returns it as-is.
     */
    private List<Radio> list;

    @Override
    public List<Radio> getList() {
        return list;
    }

    public void setList(List<Radio> list) {
        this.list = list;
    }

    public static class Radio implements Serializable {

        private static final long serialVersionUID = -7601234902361986285L;

        private String desc;
        private String picurl;
        private String radioid;
        private String title;
        private String tag;

        /**
         * Two radios are equal when both radio id and tag match. Tags are compared through getTag,
         * so a null tag and "radio" count as equal: ids "7" with tags null and "radio" compare
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            boolean ret = false;
            if (o != null) {
                Radio other = (Radio) o;
                // The other radio's id and tag must be non-blank, so a radio with a blank id
                // equals nothing, not even itself.
                if (!CommonUtils.isBlank(other.getRadioid())
                        && !CommonUtils.isBlank(other.getTag())
                        && other.getRadioid().equals(getRadioid())
                        && other.getTag().equals(getTag())) {
                    ret = true;
                }
            }
            return ret;
        }

        /**
         * Hashes the string built by getUniqueId. Radios equal under equals share tag and id, so
         * they produce the same string and the same hash.
         */
        @Override
        public int hashCode() {
            return getUniqueId().hashCode();
        }

        public String getDesc() {
            return desc;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getRadioid() {
            return radioid;
        }

        /**
         * Substitutes "radio" whenever CommonUtils.isBlank reports the stored tag blank, so this
         * getter never returns a blank tag.
         */
        public String getTag() {
            return CommonUtils.isBlank(tag) ? "radio" : tag;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Concatenates the effective tag and the raw id with no separator: tag null and id "12"
         * give "radio12", and a null id gives "radionull".
         */
        public String getUniqueId() {
            return getTag() + radioid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setRadioid(String radioid) {
            this.radioid = radioid;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
