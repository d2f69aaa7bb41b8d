/*
 * Confirm plays the quality chosen in Reloader's dialog. Cancel only resumes playback on the
 * binding when one is set.
 */
package unnamed;

final class ReloaderQualityListener implements DownloadQualityCallback {
	private Reloader reloader;
	
	ReloaderQualityListener(Reloader reloader) {
		this.reloader = reloader;
	}
	
	@Override
	public final void onConfirm() {
		Reloader.playSelectedQuality(reloader);
	}
	
	@Override
	public final void onCancel() {
		if(Reloader.getPlayerBinding(reloader) != null){
			Reloader.getPlayerBinding(reloader).startPlayback();
		}
	}
}
