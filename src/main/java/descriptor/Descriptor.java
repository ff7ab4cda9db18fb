package descriptor;

/**
 * The counters of a decoder.
 */
public interface Descriptor {
}
