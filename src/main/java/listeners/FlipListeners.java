package listeners;

import eu.davidea.flipview.FlipView;

/**
 * Flip listeners of the player's ad card.
 */
public final class FlipListeners {

    /**
     * Does nothing when the card flips.
     */
    public static final FlipView.OnFlippingListener NONE = (flipView, checked) -> {
    };

    /**
     * Holds constants only and is never instantiated.
     */
    private FlipListeners() {
    }
}
