/*
 * Holds a reported result count and a list of ring entries, each with id, name and singer. Both
 * are plain stored values; the count is never compared against the list size.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class RingerGroupMemQryResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = 6744581017455787919L;

    /**
     * Reported count, set independently of the list's actual length.
     */
    private int resultcount;
    private List<RingerGroupMemQryList> list;

    /**
     * Returns the stored list directly, which is null until setList is called.
     */
    @Override
    public List<RingerGroupMemQryList> getList() {
        return list;
    }

    public int getResultcount() {
        return resultcount;
    }

    public void setList(List<RingerGroupMemQryList> list) {
        this.list = list;
    }

    public void setResultcount(int resultcount) {
        this.resultcount = resultcount;
    }

    /**
     * One ring entry with its id, name and singer, all strings stored and returned unchanged.
     */
    public static class RingerGroupMemQryList implements Serializable {

        private static final long serialVersionUID = 5404369996762974895L;

        private String ringid;
        private String ringname;
        private String ringsinger;

        public String getRingid() {
            return ringid;
        }

        public String getRingname() {
            return ringname;
        }

        public String getRingsinger() {
            return ringsinger;
        }

        public void setRingid(String ringid) {
            this.ringid = ringid;
        }

        public void setRingname(String ringname) {
            this.ringname = ringname;
        }

        public void setRingsinger(String ringsinger) {
            this.ringsinger = ringsinger;
        }

    }
}
