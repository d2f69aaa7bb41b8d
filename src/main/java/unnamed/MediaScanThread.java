/*
 * Runs a media scan on its own thread by calling startScan on the given manager with the callback
 * and the extensions mp3, wav, aac and flac; with a null manager run does nothing.
 */
package unnamed;

public final class MediaScanThread extends Thread {

	private LocalSearchManager scanner;
	private ScanCallback callback;
	private String[] audioFormats;

	public MediaScanThread(LocalSearchManager scanner, ScanCallback callback) {
		this.audioFormats = new String[] { "mp3", "wav", "aac", "flac" };
		this.scanner = null;
		this.callback = null;
		this.scanner = scanner;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (this.scanner != null) {
			this.scanner.startScan(this.callback, this.audioFormats);
		}
	}
}
