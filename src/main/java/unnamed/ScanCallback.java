package unnamed;

/**
 * What a local music scan looks for; handed through MediaScanThread to LocalSearchManager.startScan.
 */
public enum ScanCallback {
	LOCALSEARCH_ALLSONG
}
