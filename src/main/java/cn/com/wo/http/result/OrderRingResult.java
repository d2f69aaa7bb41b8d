/*
 * Carries the base result plus a single ring id string, which is stored and returned unchanged.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class OrderRingResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = 8264502129602929578L;

    private String ringid;

    public String getRingid() {
        return ringid;
    }

    public void setRingid(String ringid) {
        this.ringid = ringid;
    }

}
