/*
 * On each click, plays the music video for the MusicListItem captured at construction by calling
 * MvGridAdapter.playMv with the stored adapter.
 */
package unnamed;

import android.view.View;

final class SongItemClickListener implements View.OnClickListener
{
    private MvGridAdapter adapter;
    private MusicListItem song;

    SongItemClickListener(MvGridAdapter adapter2, MusicListItem song2)
    {
        adapter = adapter2;
        song = song2;
    }

    @Override
    public void onClick(View view)
    {
        MvGridAdapter.playMv(adapter, song);
    }
}
