/*
 * Result listing VIP and ring status as five strings with getters and setters; the flag-like
 * values are kept as text rather than ints, so any text is stored unchecked.
 */
package cn.com.wo.http.result;

public class CloseVipResult extends BaseResult {
	private static final long serialVersionUID = -7708672154159803622L;
	private String vipstatus;			//string 是否会员，0-非会员，1-是会员
	private String productname;			//string 开通会员的产品名称
	private String viptype;			//string 会员类型
	/**
	 * Status codes are strings here, unlike the int flags in CheckInstallResult.
	 */
	private String productstatus;			//string 开通会员产品的状态     1，已生效，2，已失效
	/**
	 * Independent of productstatus; nothing here derives one from the other.
	 */
	private String ringstatus;			//string 手机铃声状态，1，已开启，2，已关闭
	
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
