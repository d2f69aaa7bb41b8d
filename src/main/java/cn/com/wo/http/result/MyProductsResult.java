/*
 * Result describing a user's product and membership state, with every value kept as the server's
 * string code rather than parsed.
 */
package cn.com.wo.http.result;

public class MyProductsResult extends BaseResult {

	/**
		vipstatus		String		光荣之旅用户类型（80-不是光荣之旅用户，20-普通用户，10-十庆用户）		20
		viptype			String		用户等级（91-白金，92-钻石，93-黄金，94-顶级，90-普通VIP）		90
		vipprovince		String		用户所属省份		北京
		productstatus2	String		包月特惠		03
		ringstatus  	String		是否为铃人会员（1:是，2是否）		2
		productprice	String		彩盒订购价格（单位：厘）		500
	 */
	private static final long serialVersionUID = -72481966234841745L;
	/**
	 * Codes per the table: 80 for a non-member of the program, 20 for an ordinary user and 10 for
	 * another tier; compare them as strings.
	 */
	private String vipstatus;
	private String productstatus2;
	/**
	 * 1 means member, 2 means not.
	 */
	private String ringstatus;
	private String vipprovince;
	/**
	 * Level code such as 90 for ordinary VIP, with 91 to 94 for the higher tiers.
	 */
	private String viptype;
	/**
	 * Price in li, thousandths of a yuan, e.g. "500"; parse it before doing any arithmetic.
	 */
	private String productprice;
	public String getProductprice() {
		return productprice;
	}
	public String getProductstatus2() {
		return productstatus2;
	}
	public String getRingstatus() {
		return ringstatus;
	}
	public String getVipprovince() {
		return vipprovince;
	}
	public String getVipstatus() {
		return vipstatus;
	}
	public String getViptype() {
		return viptype;
	}
	public void setProductprice(String productprice) {
		this.productprice = productprice;
	}
	public void setProductstatus2(String productstatus2) {
		this.productstatus2 = productstatus2;
	}
	public void setRingstatus(String ringstatus) {
		this.ringstatus = ringstatus;
	}
	public void setVipprovince(String vipprovince) {
		this.vipprovince = vipprovince;
	}
	public void setVipstatus(String vipstatus) {
		this.vipstatus = vipstatus;
	}
	public void setViptype(String viptype) {
		this.viptype = viptype;
	}
	
}
