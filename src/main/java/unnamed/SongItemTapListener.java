/*
 * Calls MvGridAdapter.playMv with the stored adapter and the song given at construction, so each
 * tap plays that song's video.
 */
package unnamed;

import android.view.View;

final class SongItemTapListener implements View.OnClickListener
{
    private MusicListItem song;
    private MvGridAdapter adapter;

    SongItemTapListener(MvGridAdapter adapter2, MusicListItem data2)
    {
        song = data2;
        adapter = adapter2;
    }

    @Override
    public void onClick(View v)
    {
        MvGridAdapter.playMv(adapter, song);
    }
}
