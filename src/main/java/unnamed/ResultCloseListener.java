/*
 * On click, finishes the hosting activity with result code 50001. page.context must be an
 * Activity, or the casts throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class ResultCloseListener implements View.OnClickListener {

    private DownloadedMvPage page;

    ResultCloseListener(DownloadedMvPage downloadedMvPage) {
        page = downloadedMvPage;
    }

    @Override
    public final void onClick(View v) {
        ((Activity) page.context).setResult(50001);
        ((Activity) page.context).finish();
    }
}
