package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

/**
 * Function menu entries: what each opens (type, and bizdata as a JSON string), its title and icon.
 */
public class FuncListResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<FuncList> list;

	@Override
	public List<FuncList> getList() {
		return list;
	}

	public static class FuncList implements Serializable {

		private static final long serialVersionUID = 1L;

		private String type;
		private String bizdata;
		private String name;
		private String picurl;

		public String getType() {
			return type;
		}

		public String getBizdata() {
			return bizdata;
		}

		public String getName() {
			return name;
		}

		public String getPicurl() {
			return picurl;
		}
	}
}
