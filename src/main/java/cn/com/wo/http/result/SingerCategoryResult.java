package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

/**
 * The singer categories.
 */
public class SingerCategoryResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SingerCategory> list;

	@Override
	public List<SingerCategory> getList() {
		return list;
	}

	public static class SingerCategory implements Serializable {

		private static final long serialVersionUID = 1L;

		private String categoryid;
		private String name;
		private String picurl;

		public String getCategoryid() {
			return categoryid;
		}

		public void setCategoryid(String categoryid) {
			this.categoryid = categoryid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}
	}
}
