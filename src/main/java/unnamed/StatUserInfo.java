package unnamed;

/**
 * The device user as the statistics requests send it: an id kept across runs, the MAC address,
 * and userType 0 on the run that created the id, 1 after.
 */
public final class StatUserInfo {

	public String uid;
	public String mac;
	public int userType;
}
