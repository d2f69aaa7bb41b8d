package unnamed;

public enum MenuItem2
{
	/**
	 * Menu actions passed to onMenuSelected together with the selected MusicItem.
	 */
	OrderPackage, Cbrt, Musicbox, CbrtManage, Download, Share, Vote, Like, PlayMyFav, MyRing, MyCrbtLib, BigWheel, MyDIY, PlayLossless;
}
