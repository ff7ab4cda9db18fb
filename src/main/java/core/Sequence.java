package core;

/**
 * The player that events come from.
 */
public interface Sequence {

    /**
     * The commands the player accepts.
     */
    interface Step {
    }

    /**
     * A position in the player's timeline.
     */
    interface SequenceItem {
    }
}
