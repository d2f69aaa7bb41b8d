/*
 * Kinds of list screen; EmptyStateInfo.forType picks empty-panel texts from these.
 */
package unnamed;

public enum FooterType
{
    Board,
    MyCbrt,
    MyRingBox,
    MyFav,
    LocalMusic,
    Download,
    Dynamic,
    Songlist,
    Other,
    MusicRecordRing,
    MusicRecordLocal,
    MvDownload,
    LikeSonglist;

}
