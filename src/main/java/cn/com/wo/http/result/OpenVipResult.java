/*
 * Carries a response's product name and four status and type values, all as strings. They are
 * stored and returned exactly as set, with no parsing or validation.
 */
package cn.com.wo.http.result;

public class OpenVipResult extends BaseResult {

    private static final long serialVersionUID = 2196774487576314906L;

    /**
     * Every field stays null until its setter runs.
     */
    private String productname;
    private String productstatus;
    private String ringstatus;
    private String vipstatus;
    private String viptype;

    public String getProductname() {
        return productname;
    }

    public String getProductstatus() {
        return productstatus;
    }

    public String getRingstatus() {
        return ringstatus;
    }

    public String getVipstatus() {
        return vipstatus;
    }

    public String getViptype() {
        return viptype;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProductstatus(String productstatus) {
        this.productstatus = productstatus;
    }

    public void setRingstatus(String ringstatus) {
        this.ringstatus = ringstatus;
    }

    public void setVipstatus(String vipstatus) {
        this.vipstatus = vipstatus;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

}
