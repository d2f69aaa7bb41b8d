/*
 * Requests the next page of a singer's songs only when the list holds exactly full pages. While
 * loading it does nothing; otherwise it advances the request's page and calls loadSingerSongs.
 */
package unnamed;

import cn.com.wo.v4.activity.SingerDetailActivity;

public final class SingerDetailLoadMoreListener implements ActionCallback2 {

	private SingerDetailActivity activity;

	public SingerDetailLoadMoreListener(SingerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean loading = SingerDetailActivity.isLoading(activity);
		if (loading) {
			return;
		}
		SongListAdapter adapter = SingerDetailActivity.getAdapter(activity);
		int range;
		// A null adapter counts as 0 songs.
		if (adapter == null) {
			range = 0;
		} else {
			range = adapter.getCount();
		}

		BaseRequest2 request = SingerDetailActivity.getRequest(this.activity);
		int size = request.getPageSize();

		int total = range;

		int pageNum = SingerDetailActivity.getRequest(activity).getPageIndex() + 1;
		// With page size 30 and page index 0, expected is 30. A list holding 30 songs moves to
		// page 1 and loads, while 12 songs means the data ran out.
		int expected = size * pageNum;

		if ((total == expected) && (SingerDetailActivity.getRequest(activity) != null)) {
			SingerDetailActivity.getRequest(activity).nextPage();
		} else {
			return;
		}

		this.activity.loadSingerSongs();
	}
}
