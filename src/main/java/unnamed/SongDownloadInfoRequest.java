/*
 * Asks for the download details of one song in one or more quality types. The query names the song
 * by content id when one is given, otherwise by song id. It also adds the resource type, the
 * quality list and the app id, plus the msisdn of a logged-in user and, when asked, the user type.
 * The UTF-8 JSON reply becomes a SongDownloadInfoResult, and nothing is cached.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongDownloadInfoResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class SongDownloadInfoRequest extends BaseRequest2 implements RequestParams{
    private int resourceType = 0;
    /**
     * Off by default; set it before buildParams to add resourceoptcode from the session user.
     */
    public boolean includeUserType = false;
    public String songId;
    private String contentId;
    private String quaType;
    public SongDownloadInfoRequest(String songId, String contentId) {
        this.songId = songId;
        this.contentId = contentId;
        // The two-argument form defaults to the quality list "1,2,3" and resource type 4.
        this.quaType = "1,2,3";
        this.resourceType = 4;
    }

    public SongDownloadInfoRequest(String songId, String contentId, int resourceType) {
        this.songId = songId;
        this.contentId = contentId;
        this.quaType = "1,2,3";
        this.resourceType = resourceType;
    }

    public SongDownloadInfoRequest(String songId, String contentId, String quaType, int resourceType) {
        this.songId = songId;
        this.contentId = contentId;
        this.quaType = quaType;
        this.resourceType = resourceType;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        // For a user who is not logged in, msisdn is left out rather than sent empty; when logged
        // in, the value comes from getMsisdnFromAll.
        if(UserSession.isLoggedIn()) {
            builder.appendStringParam("msisdn", UserSession.getCurrentUser().getMsisdnFromAll());
        }

        // contentId takes priority. With contentId "c9" and songId "s1", only contentid c9 is
        // sent; songid is used only when contentId is blank, so the two are never sent together.
        if(!CommonUtils.isBlank(this.contentId)) {
            builder.appendStringParam("contentid", this.contentId);
        } else {
            builder.appendStringParam("songid", this.songId);
        }

        builder.appendParam("resourcetype", this.resourceType);
        builder.appendStringParam("quatype", this.quaType);
        if(this.includeUserType) {
            builder.appendStringParam("resourceoptcode", UserSession.getCurrentUser().getUserType());
        }


    builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), SongDownloadInfoResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://re.music-portal.example/interface/v3/song/downloadinfo.do";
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
