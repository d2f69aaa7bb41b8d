/*
 * Queries one page of a board's content by board id and business type, and can also ask for recent
 * view history. The UTF-8 JSON reply is parsed into one of two result types, chosen by the
 * business type. The request is cacheable, so DataCache may serve or discard a stored copy
 * depending on the page number in the built parameters.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardContentListResult;
import cn.com.wo.http.result.MyMusicboxsResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class BoardContentListRequest extends BaseRequest2 implements RequestParams {
	private String boardId;// 版块ID
	private int busType;// 业务编码
	/**
	 * Public so that callers can set it after construction. It takes effect only if it is set
	 * before buildParams runs, because buildParams is where it is read.
	 */
	public int qryViewHis = -1;// 是否查询最近查看历史，为-1时不传

	public BoardContentListRequest(String boardId, int busType, int pageNum, int pageCount) {
		this.boardId = boardId;
		this.busType = busType;
		this.pageNum = pageNum;
		this.pageCount = pageCount;
	}

	@Override
	public String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("boardid", boardId);
		builder.appendParam("bustype", busType);

		if (qryViewHis != -1)
			builder.appendParam("qryviewhis", qryViewHis);

		builder.appendParam("pagecount", pageCount);
		builder.appendParam("pagenum", pageNum);
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	@Override
	public BaseResult parseResponse(ByteArrayOutputStream temp) {
		BaseResult baseResult = null;
		try {
			// A busType of 3 parses the reply as MyMusicboxsResult, and every other value parses
			// it as BoardContentListResult. Either way the caller receives a BaseResult.
			if (busType == 3) {
				JsonParser<MyMusicboxsResult> parser = new JsonParser<MyMusicboxsResult>();
				baseResult = parser.parse(new String(temp.toByteArray(), "utf-8"), MyMusicboxsResult.class);
			} else {
				JsonParser<BoardContentListResult> parser = new JsonParser<BoardContentListResult>();
				baseResult = parser.parse(new String(temp.toByteArray(), "utf-8"), BoardContentListResult.class);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return baseResult;
	}

	@Override
	public String getUrl() {
		return "http://bb.musicapi.example/interface/v3/board/contentlist.do";
	}

	@Override
	public boolean isCacheable() {
		return true;
	}

	@Override
	public BaseRequest2 asRequest() {
		return this;
	}
}
