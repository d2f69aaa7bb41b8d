/*
 * Loads friends' activity for a set of user ids, one page at a time. buildParams sends the ids,
 * the page size and the page number, and parseResponse maps the UTF-8 JSON body into a
 * FriendDynamicResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.FriendDynamicResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class FriendDynamicRequest extends BaseRequest2 implements RequestParams {

	private String friendUserIds;

	public FriendDynamicRequest(String friendUserIds, int pageSize) {
		this.friendUserIds = friendUserIds;
		// pageCount and pageNum are not declared in this class, so they come from BaseRequest2.
		// The constructor sets the page size to 20, so pagecount=20 is what gets sent.
		this.pageCount = 20;
	}

	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("frduserids", friendUserIds);
		builder.appendParam("pagecount", this.pageCount);
		// pageNum is whatever BaseRequest2 holds when buildParams runs, so it has to be set before
		// each page is requested.
		builder.appendParam("pagenum", pageNum);
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<FriendDynamicResult> parser = new JsonParser<FriendDynamicResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					FriendDynamicResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://client.ringback.example/interface/v3/friend/dynamic.do";
	}

	@Override
	public final boolean isCacheable() {
		return false;
	}

	@Override
	public final BaseRequest2 asRequest() {
		return this;
	}
}
