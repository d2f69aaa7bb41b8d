/*
 * Builds a cacheable request for a paged songboard list selected by orderType, starting at page 0,
 * and parses the UTF-8 JSON reply into a SongboardResult. The author parameter reflects the login
 * state at construction time. qryviewhis is sent only when a caller sets the public qryViewHis.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongboardResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public  final class SongboardListRequest extends BaseRequest2  implements RequestParams {
	private int orderType;//排行标志
	public int qryViewHis = -1;
	/**
	 * Stays 0 unless the user was logged out when the constructor ran, in which case it becomes 1.
	 * buildParams does not recompute it.
	 */
	private int author;
	 public SongboardListRequest(int orderType,int pageCount,int displayUser){
		 
		 if(!UserSession.isLoggedIn())
		 {
			 author=1;
		 }
		
		  this.orderType=orderType;
		  // pageCount comes from the caller and pageNum is fixed at 0; both are inherited fields.
		  this.pageCount=pageCount;
		  pageNum=0;
	  }
	public  final String buildParams() {
	    UrlParamBuilder urlParamBuilder = new UrlParamBuilder();
	    urlParamBuilder.appendParam("ordertype", orderType);
	   
	    urlParamBuilder.appendParam("author", author);
		 // The default -1 leaves qryviewhis out; any other value is sent as given.
		 if (qryViewHis != -1) {
			 urlParamBuilder.appendParam("qryviewhis",qryViewHis);
		  }
	   
	    urlParamBuilder.appendParam("pagecount", pageCount);//每一页多少记录
	    urlParamBuilder.appendParam("pagenum", pageNum);//页数
	    urlParamBuilder.appendStringParam("appid", ApiCredentials.appId);
	    return urlParamBuilder.buildValidatedUrl();
}
protected final BaseResult parseResponse(ByteArrayOutputStream os2) {
	try {
		JsonParser<SongboardResult> parser = new JsonParser<SongboardResult>();
		// UTF-8 is a charset every Java platform must support, so the catch branch and its null
		// return are not expected to run.
		String json = new String(os2.toByteArray(), "utf-8");

		return  (BaseResult) parser.parse(json,
						SongboardResult.class);
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
	return null;
}
public  final String getUrl() {
	return "http://client.musicapp.example/interface/v3/songboard/list.do";
}
public  final boolean isCacheable() {
	return true;
}
public  final BaseRequest2 asRequest() {
	return this;
}
}
