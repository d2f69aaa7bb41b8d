package unnamed;

/**
 * An action kept in PendingActionHolder until the player service is bound; PlayerBinding runs it
 * with the source it was kept for.
 */
public interface EventListener {
	void onAction(PlayerSource source);
}
