/*
 * Holds a query response split into four independent sections, each a NaturalRingQryResultInfo,
 * under the field names callring, defring, medayring and timering. Each section carries an
 * operation name and type, a count, and a list of NaturalRingGroup entries. Sections left unset
 * stay null, while a section that is created starts with an empty entry list.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NaturalRingQryResult extends BaseResult implements Serializable {
    private static final long serialVersionUID = -3187861314332452278L;

    /**
     * Any of these four can be null when the response omits that section, so check before calling
     * getList on it.
     */
    private NaturalRingQryResultInfo callring;
    private NaturalRingQryResultInfo defring;
    private NaturalRingQryResultInfo medayring;
    private NaturalRingQryResultInfo timering;

    public NaturalRingQryResultInfo getCallring() {
        return callring;
    }

    public NaturalRingQryResultInfo getDefring() {
        return defring;
    }

    public NaturalRingQryResultInfo getMedayring() {
        return medayring;
    }

    public NaturalRingQryResultInfo getTimering() {
        return timering;
    }

    public void setCallring(NaturalRingQryResultInfo callring) {
        this.callring = callring;
    }

    public void setDefring(NaturalRingQryResultInfo defring) {
        this.defring = defring;
    }

    public void setMedayring(NaturalRingQryResultInfo medayring) {
        this.medayring = medayring;
    }

    public void setTimering(NaturalRingQryResultInfo timering) {
        this.timering = timering;
    }

    /**
     * Describes one section of the response: operation name and type, a reported count, and the
     * entries themselves.
     */
    public static class NaturalRingQryResultInfo implements Serializable {

        private static final long serialVersionUID = -1875827654866791978L;

        /**
         * Pre-filled with an empty list, so getList returns non-null unless setList(null) is
         * called.
         */
        private List<NaturalRingGroup> list = new ArrayList<NaturalRingQryResult.NaturalRingGroup>();
        private String optname;
        private String opttype;

        /**
         * Reported total; it is kept separately and is not derived from the size of the list.
         */
        private int resultcount;

        public List<NaturalRingGroup> getList() {
            return list;
        }

        public String getOptname() {
            return optname;
        }

        public String getOpttype() {
            return opttype;
        }

        public int getResultcount() {
            return resultcount;
        }

        public void setList(List<NaturalRingGroup> list) {
            this.list = list;
        }

        public void setOptname(String optname) {
            this.optname = optname;
        }

        public void setOpttype(String opttype) {
            this.opttype = opttype;
        }

        public void setResultcount(int resultcount) {
            this.resultcount = resultcount;
        }
    }

    /**
     * One entry in a section, carrying the ring id and name, target and caller group, start and
     * end times, and two separate integer type codes.
     */
    public static class NaturalRingGroup implements Serializable {

        /**
         * Uses the same value as NaturalRingDelGroup; because the class names differ,
         * serialization still tells the two classes apart.
         */
        private static final long serialVersionUID = -2989173184985114992L;

        private String callergroupid;
        private String etime;
        /**
         * opetype and opttype are distinct fields with distinct accessors, and this opttype is an
         * int while the section-level opttype is a String.
         */
        private int opetype;
        private int opttype;
        private String ringid;
        private String ringname;
        private String setid;
        private String setobj;
        private String stime;
        private String sourceringname;

        public String getCallergroupid() {
            return callergroupid;
        }

        public String getEtime() {
            return etime;
        }

        public int getOpetype() {
            return opetype;
        }

        public int getOpttype() {
            return opttype;
        }

        public String getRingid() {
            return ringid;
        }

        public String getRingname() {
            return ringname;
        }

        public String getSetid() {
            return setid;
        }

        public String getSetobj() {
            return setobj;
        }

        public String getSourceringname() {
            return sourceringname;
        }

        public String getStime() {
            return stime;
        }

        public void setCallergroupid(String callergroupid) {
            this.callergroupid = callergroupid;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public void setOpetype(int opetype) {
            this.opetype = opetype;
        }

        public void setOpttype(int opttype) {
            this.opttype = opttype;
        }

        public void setRingid(String ringid) {
            this.ringid = ringid;
        }

        public void setRingname(String ringname) {
            this.ringname = ringname;
        }

        public void setSetid(String setid) {
            this.setid = setid;
        }

        public void setSetobj(String setobj) {
            this.setobj = setobj;
        }

        public void setSourceringname(String sourceringname) {
            this.sourceringname = sourceringname;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        /**
         * Omits sourceringname, so that value never appears in logged output.
         */
        @Override
        public String toString() {
            return "NaturalRingGroup [callergroupid=" + callergroupid + ", etime=" + etime
                    + ", opetype=" + opetype + ", opttype=" + opttype + ", ringid=" + ringid
                    + ", ringname=" + ringname + ", setid=" + setid + ", setobj=" + setobj
                    + ", stime=" + stime + "]";
        }

    }
}
