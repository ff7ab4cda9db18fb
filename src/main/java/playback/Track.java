package playback;

/**
 * The tracks selected from the track groups.
 */
public interface Track {
}
