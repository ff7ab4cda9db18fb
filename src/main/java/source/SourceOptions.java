package source;

/**
 * What a load of media data was for.
 */
public interface SourceOptions {
}
