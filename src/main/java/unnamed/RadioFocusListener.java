/*
 * Registered when a radio play icon is clicked. When an action arrives for the radio source, it
 * clears the current radio in the cache and pauses playback through the adapter.
 */
package unnamed;

final class RadioFocusListener implements EventListener {

    private RadioPlayClickListener owner;

    RadioFocusListener(RadioPlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(PlayerSource source) {
        if (source == PlayerSource.RADIO) {
            RadioCache.getInstance().clearCurrentRadio();
            owner.owner.stopPlaying();
        }
    }

}
