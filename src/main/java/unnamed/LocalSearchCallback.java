/*
 * Receives local-scan status codes and results for LocalMusicPage. onStatus maps codes -4 to -1 to
 * a tip-dialog text and ignores the others. onResults closes the progress dialog and reports how
 * many songs are new and how many there are in total. It then stores the list and schedules a page
 * refresh.
 */
package unnamed;

import android.os.Message;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;

final class LocalSearchCallback implements SearchListener {
    private LocalMusicPage page;

    LocalSearchCallback(LocalMusicPage localMusicPage) {
        page = localMusicPage;
    }

    @Override
    public final void onStatus(int status) {
        // This default text covers -2 and -1. Any code not listed, for example 0, sets -1, which
        // means no dialog is shown.
        int messageId = R.string.sdcardunmount;

        switch (status) {
            case -4:
                messageId = R.string.sdcardshared;
                break;
            case -3:
                messageId = R.string.localsearchtimeout;
                break;
            case -2:
            case -1:
                break;

            default:
                messageId = -1;
                break;
        }

        if (messageId != -1) {
            TipDialog tipDialog = new TipDialog(page.context);
            tipDialog.setMainText(page.context.getString(messageId));
            tipDialog.setContentText(page.context.getString(R.string.tip));

            tipDialog.setCallback(new NoopDialogListener2(this));
            TipDialog.reset();
            tipDialog.show();
        }
    }

    @Override
    public final void onResults(ArrayList<LocalSong> songs) {
        page.scanDialog.dismiss();
        int currentSize = songs == null ? 0 : songs.size();
        page.songCount = page.songs == null ? 0 : page.songs.size();
        // The new-song count is the scanned total minus the previous count.
        int newSongs = currentSize - page.songCount;

        // A negative difference becomes 0, so the dialog never shows a negative count; for
        // example, 10 existing songs and 8 found gives -2, which becomes 0.
        if (newSongs <= 0) {
            newSongs = 0;
        }

        if (page.resultDialog == null) {
            page.resultDialog = new TipDialog(page.context);
            page.resultDialog.setContentText(page.context.getString(R.string.scan_localmusic));

            TipDialog tipDialog = page.resultDialog;
            TipDialog.reset();
        }

        page.resultDialog.setAllContents(
                page.context.getString(R.string.v3_scan_dlg_finish, newSongs),
                page.context.getString(R.string.v3_scan_dlg_finish_total, currentSize),
                "请到“我的下载”中进行查看");
        page.songCount = currentSize;
        page.resultDialog.show();
        page.saveScanBack();
        // setSongs replaces and saves the list. The delayed what == 1 message then makes the page
        // handler call refreshList.
        page.setSongs(songs);

        Message message = new Message();
        message.what = 1;
        page.handler.sendMessageDelayed(message, 100L);
    }
}
