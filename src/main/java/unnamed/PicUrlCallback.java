/*
 * Receives the cover picture URL for a CoverLoader lookup and starts its download; failures and
 * blank URLs end the lookup with nothing shown.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongLocalMusicPicResult;

final class PicUrlCallback
implements RequestCallback
{
    PicUrlCallback(CoverLoader coverLoader) {
        this.owner = coverLoader;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSuccess(BaseResult baseResult) {
        SongLocalMusicPicResult result = (SongLocalMusicPicResult)baseResult;
        if (CommonUtils.isBlank(result.getPicurl())) return;
        // downloadPicture still does nothing unless autoDownloadPic is on.
        this.owner.downloadPicture(result.getPicurl());
    }

    @Override
    public final void onFailure(String string) {
    }

    @Override
    public final void onFinished() {
    }

    private CoverLoader owner;
}
