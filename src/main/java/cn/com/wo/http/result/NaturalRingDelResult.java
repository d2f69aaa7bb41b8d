/*
 * Holds the outcome of a batch delete as a failure count plus one result entry per set id. The
 * count and the list are stored independently, and no code here checks that they agree.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class NaturalRingDelResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = -3187861314332452278L;

    /**
     * Number of failed items as reported; it is not computed from the entries in the list.
     */
    private int failedcount;
    private List<NaturalRingDelGroup> list;

    public int getFailedcount() {
        return failedcount;
    }

    /**
     * Returns the stored list as-is, which is null if setList was never called.
     */
    @Override
    public List<NaturalRingDelGroup> getList() {
        return list;
    }

    public void setFailedcount(int failedcount) {
        this.failedcount = failedcount;
    }

    public void setList(List<NaturalRingDelGroup> list) {
        this.list = list;
    }

    public static class NaturalRingDelGroup implements Serializable {

        private static final long serialVersionUID = -2989173184985114992L;

        private String resultcode;
        private String resultmsg;
        private String setid;

        public String getResultcode() {
            return resultcode;
        }

        public String getResultmsg() {
            return resultmsg;
        }

        public String getSetid() {
            return setid;
        }

        public void setResultcode(String resultcode) {
            this.resultcode = resultcode;
        }

        public void setResultmsg(String resultmsg) {
            this.resultmsg = resultmsg;
        }

        public void setSetid(String setid) {
            this.setid = setid;
        }

        /**
         * Prints only the set id and uses the label NaturalRingGroup, so the result code and
         * message do not appear in logs.
         */
        @Override
        public String toString() {
            return "NaturalRingGroup [setid=" + setid + "]";
        }

    }
}
