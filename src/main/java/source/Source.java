package source;

/**
 * A load of media data.
 */
public interface Source {
}
