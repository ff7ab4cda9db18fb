package dispatch;

/**
 * The codes of the events sent in one dispatch, in the order they were sent.
 */
public final class DispatchContext {

    private final int[] codes;

    /**
     * Keeps the given array without copying, so callers must not change it afterwards.
     */
    public DispatchContext(int... codes) {
        this.codes = codes;
    }

    public int size() {
        return codes.length;
    }

    /**
     * The index runs from 0 to size() - 1, and the array throws outside that range.
     */
    public int get(int index) {
        return codes[index];
    }
}
