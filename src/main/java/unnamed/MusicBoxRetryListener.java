/*
 * Reload handler for the board footer: a click that ViewUtils.isDoubleClick flags is ignored, and
 * any other click reloads the MusicBoxFragment's board data.
 */
package unnamed;

import android.view.View;

final class MusicBoxRetryListener implements View.OnClickListener {

    private MusicBoxFragment fragment;

    MusicBoxRetryListener(MusicBoxFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (ViewUtils.isDoubleClick()) {
            return;
        }

        fragment.loadBoardData();
    }

}
