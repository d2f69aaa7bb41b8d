package cn.com.wo.http.json;

import unnamed.JsonUtils;

public class JsonParser<T>{

	/**
	 * Delegates to JsonUtils. The class argument decides the result type, and T only types the
	 * return.
	 */
	public T parse(String text, Class<T> clzz){
		return JsonUtils.fromJson(text, clzz);
	}
}
