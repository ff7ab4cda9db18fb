package source;

/**
 * The track groups of the current media.
 */
public interface MediaSource {
}
