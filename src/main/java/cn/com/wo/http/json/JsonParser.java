package cn.com.wo.http.json;

import unnamed.JsonUtils;

public class JsonParser<T>{

	/**
	 * Delegates to JsonUtils. The class argument decides the result type, which may be a subclass
	 * of T; T only types the return.
	 */
	public T parse(String text, Class<? extends T> clzz){
		return JsonUtils.fromJson(text, clzz);
	}
}
