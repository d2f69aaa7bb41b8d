/*
 * Records whether CommunityView started on the plain login page or on the msisdn login address.
 */
package unnamed;

public enum LoadState {
    UNLOAD_INIT,
    LOAD_INIT
}
