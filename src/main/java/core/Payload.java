package core;

/**
 * The metadata of the current media.
 */
public interface Payload {
}
