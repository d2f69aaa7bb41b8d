package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyBusinessCount34Result;

/**
 * Receives the business-count reply and copies the counts into the controller.
 */
final class BusinessCountCallback implements RequestCallback {
    private MyPageController controller;

    BusinessCountCallback(MyPageController controller) {
        this.controller = controller;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSuccess(BaseResult paramBaseResult) {
        // A null result changes nothing and triggers no redraw.
        if (paramBaseResult != null) {
            MyBusinessCount34Result localMyBusinessCount34Result = (MyBusinessCount34Result) paramBaseResult;
            this.controller.voteCount = localMyBusinessCount34Result.getVotect();
            this.controller.voteSongBoardCount = localMyBusinessCount34Result.getVotesongboardct();
            this.controller.ringCount = localMyBusinessCount34Result.getRingct();
            this.controller.musicBoxCount = localMyBusinessCount34Result.getMusicboxct();
            this.controller.audioUploadedCount = localMyBusinessCount34Result.getAudiouploadedct();
            // Posts what=1 so the handler redraws with the new counts.
            this.controller.sendUpdateMessage();
        }
    }

    @Override
    public final void onFailure(String paramString) {
        // Each failure while retryCount is above zero spends one retry and re-sends the same
        // request. After that, the message is shown. String concatenation turns a null message
        // into the text "null".
        if (this.controller.retryCount > 0) {
            this.controller.retryCount -= 1;
            this.controller.loadBusinessCount();
            return;
        }
        ToastHelper.show(this.controller.context, "" + paramString);
    }

    @Override
    public final void onFinished() {
    }
}
