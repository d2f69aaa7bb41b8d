/*
 * Builds a paged request for one songboard's info and parses the UTF-8 JSON reply into a
 * SongboardInfoResult. The constructor fixes page size 20 and page 0 and sets recordViewHis to 1.
 * buildParams adds recordviewhis and ordertype only when the user is logged in and the public
 * orderType field holds something other than -1.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongboardInfoResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public  final class SongboardInfoRequest extends BaseRequest2  implements RequestParams {
private String songboardId;
private int recordViewHis = -1;
public int orderType = -1;
 /**
  * Only subjectId is kept from the arguments. pageCount and pageNum are inherited fields, set here
  * to 20 and 0.
  */
 public SongboardInfoRequest(String subjectId,int orderType,int hostID,int pageIndex){
	  this.songboardId=subjectId;
	  pageCount=20;
	  pageNum=0;
	  recordViewHis = 1;
	  
  }
public  final String buildParams() {
    UrlParamBuilder urlParamBuilder = new UrlParamBuilder();
    urlParamBuilder.appendStringParam("songboardid", songboardId);
    // Example: logged in with orderType set to 3, the request gets recordviewhis=1 and
    // ordertype=3. When logged out, or when orderType is still -1, neither parameter is appended.
    if (recordViewHis != -1) {
        if (UserSession.isLoggedIn()) {
            if (orderType != -1)
            {
            	urlParamBuilder.appendParam("recordviewhis",recordViewHis);
            	urlParamBuilder.appendParam("ordertype", orderType);
				
            }
        }

    }
    urlParamBuilder.appendParam("pagecount", pageCount);//每一页多少记录
    urlParamBuilder.appendParam("pagenum", pageNum);//页数
    urlParamBuilder.appendStringParam("appid", ApiCredentials.appId);
    
    return urlParamBuilder.buildValidatedUrl();
}
protected final BaseResult parseResponse(ByteArrayOutputStream os2) {
	try {
		JsonParser<SongboardInfoResult> parser = new JsonParser<SongboardInfoResult>();
		// UTF-8 is a charset every Java platform must support, so the catch branch and its null
		// return are not expected to run.
		String json = new String(os2.toByteArray(), "utf-8");

		return  (BaseResult) parser.parse(json,
						SongboardInfoResult.class);
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
	return null;
}
public  final String getUrl() {
	return "http://client.musicapp.example/interface/v3/songboard/info.do";
}
/**
 * Not cacheable, unlike SongboardListRequest.
 */
public  final boolean isCacheable() {
	return false;
}

public  final BaseRequest2 asRequest() {
	return this;
}
}
