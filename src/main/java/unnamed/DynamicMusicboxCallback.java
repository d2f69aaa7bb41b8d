/*
 * Handles the musicbox lookup started by DynamicListAdapter.togglePlay and writes the outcome back
 * into the adapter's package-visible fields. A result that holds a list is played under the
 * musicbox name at pendingPosition. A missing item or list, or a failure, sets playingPosition to
 * -1 and redraws; a failure also shows the reason as a toast. onSuccess, onFailure and onFinished
 * each dismiss the loading dialog.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MusicboxInfoItem;
import cn.com.wo.http.result.MusicboxInfoResult;

final class DynamicMusicboxCallback implements RequestCallback {
	
	private DynamicListAdapter adapter;
	  
	DynamicMusicboxCallback(DynamicListAdapter adapter) {
		this.adapter = adapter;
	}
	
	  @Override
	  public final void onIdle() {
	    if(adapter.loadingDialog!=null){
	      // Shows the dialog again only if togglePlay has already created it.
	      adapter.loadingDialog.dialog.show();
	    }
	  }

	  @Override
	  public final void onSuccess(BaseResult result) {
	    adapter.loadingDialog.dismiss();

	    MusicboxInfoItem item = ((MusicboxInfoResult)result).getMusicboxinfo();

	    
	    //没有音乐盒数据时，重置播放位置
	    if(item == null || item.getHttpMusicItemV3List()==null){
	      adapter.playingPosition = -1;
	      adapter.notifyDataSetChanged();
	      return;
	    }
	    
	    if (adapter.playbackListener != null) {
	      // The musicbox name becomes the keyword that PlaylistHandler stores on its page.
	      adapter.playbackListener.play(item.getHttpMusicItemV3List(), item.getMusicboxname(), adapter.pendingPosition);
	    }
	  }

	  @Override
	  public final void onFailure(String reason) {
	    adapter.loadingDialog.dismiss();
	    adapter.playingPosition = -1;
	    adapter.notifyDataSetChanged();
	    ToastHelper.show(adapter.context, reason);
	  }

	  @Override
	  public final void onFinished() {
		adapter.loadingDialog.dismiss();
	  }
}
