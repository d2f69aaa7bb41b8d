/*
 * Holds a track's url, size and title as public mutable fields.
 */
package unnamed;

public final class TrackInfo {

    public String url;

    public int size;

    public TrackInfo(AppConfig appConfig) {
     
    }
    public String title;
}
