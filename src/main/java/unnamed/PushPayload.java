/*
 * Plain holder for a push item's title and picture URL.
 */
package unnamed;

public final class PushPayload {
	public String title;
	public String picUrl;
}
