/*
 * Footer reload handler: skips clicks that ViewUtils.isDoubleClick flags and otherwise reloads the
 * MusicBoxFragmentV41's board data.
 */
package unnamed;

import android.view.View;

final class MusicBoxRetryListenerV41 implements View.OnClickListener {

    private MusicBoxFragmentV41 fragment;

    MusicBoxRetryListenerV41(MusicBoxFragmentV41 fragment) {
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
