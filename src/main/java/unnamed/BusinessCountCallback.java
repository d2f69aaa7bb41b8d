/*
 * Receives the business-count response for MyPageController and copies the vote, vote-song-board,
 * ring, music-box and uploaded-audio counts into the controller's fields. It then posts message 1
 * to the controller's handler so the view redraws. A failed request is reissued through
 * loadBusinessCount while the controller's retryCount is positive. After that a toast is shown.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyBusinessCount34Result;

final class BusinessCountCallback implements RequestCallback {
    private MyPageController controller;

    BusinessCountCallback(MyPageController controller) {
        this.controller = controller;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (result != null) {
            // The request was built from MyBusinessCountRequest, so a non-null result is cast
            // straight to the matching result type.
            MyBusinessCount34Result countResult = (MyBusinessCount34Result) result;
            this.controller.voteCount = countResult.getVotect();
            this.controller.voteSongBoardCount = countResult.getVotesongboardct();
            this.controller.ringCount = countResult.getRingct();
            this.controller.musicBoxCount = countResult.getMusicboxct();
            this.controller.audioUploadedCount = countResult.getAudiouploadedct();
            this.controller.sendUpdateMessage();
        }
    }

    @Override
    public final void onFailure(String message) {
        // retryCount starts at 3, so one original call plus up to three retries run before the
        // toast appears.
        if (this.controller.retryCount > 0) {
            this.controller.retryCount -= 1;
            this.controller.loadBusinessCount();
            return;
        }
        // Concatenating with "" makes a null message show as the text "null" instead of failing.
        ToastHelper.show(this.controller.context, "" + message);
    }

    @Override
    public final void onFinished() {
    }
}
