/*
 * Shows a caller-supplied list of local songs to choose from. The constructor inflates the layout
 * and adopts the given list; loadList then drops FLAC entries and binds a PlaylistAdapter whose
 * row clicks go through ItemClickRelay. The pull refresh and the footer action both rescan through
 * chooseController. chooseController and selectHandler are public and are not assigned here.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

public final class MusicChooseListView {
	private Context context;
	/** 音乐列表数据源 */
	public List<LocalSong> musicList = new ArrayList<LocalSong>();
	public View rootView;
	private ListView listView;
	private Action refreshListener = new LocalMusicRefreshListener(this);
	private PlaylistAdapter adapter;
	public MusicChooseController chooseController;
	public MusicSelectHandler selectHandler;
	public PullToRefreshView refreshView;
	public FooterView stateView;

	public MusicChooseListView(Context context,List list) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		rootView = inflater.inflate(R.layout.v45_music_choose_list_layout,
				null);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.ptf_view);
		listView = (ListView)rootView.findViewById(R.id.v45_music_choose_list);
		this.musicList = list;
		stateView = new FooterView(rootView, FooterType.MusicRecordLocal);
		// Filtering runs before the size check, so the footer choice reflects the list after FLAC
		// entries are removed.
		loadList();
		refreshView.setOnHeaderRefreshListener(this.refreshListener);
		stateView.setActionClickListener(new LocalMusicClickListener(this));
		Log.i("messagefile", "size:" +musicList.size());
		if (musicList.size()>0) {
			stateView.hideFooter();
			
		}else{
			stateView.showNoDataState();
		}
	}

	/**
	 * 加载数据，去掉flac格式的歌曲
	 */
	public void loadList() {
		// An exception, for example from a null url, stops filtering where it occurred; the
		// adapter is still built with the partly filtered list.
		try {
			if(musicList!=null&&musicList.size()>0){
				for(int i=0;i<musicList.size();i++){
					// The url is lower-cased and ".flac" is accepted at any position after the
					// first character, so "/sd/a.FLAC" is dropped.
					if(musicList.get(i).getUrl().toLowerCase().indexOf(".flac".toLowerCase())>0){
						musicList.remove(i);
						// Stepping back after a removal makes the element that shifted into
						// position i the next one checked.
						i--;
					}
				}
			}
		} catch (Exception e) {
			// 忽略过滤异常
		}
		adapter = new PlaylistAdapter(context, listView);
		adapter.setListener(new ItemClickRelay(this));
		listView.setAdapter(adapter);
		adapter.setItems(musicList);
		ViewUtils.setListViewHeight(listView);
	}

}
