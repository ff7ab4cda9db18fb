/*
 * A growable list of primitive longs: add appends and doubles the backing array when it is full,
 * and get checks the index against size rather than capacity.
 */
package media.rtsp;

import java.util.Arrays;

public final class LongList {

    public long[] values;
    public int size;

    /**
     * Takes the given array as the backing array, its first size values in use.
     */
    public LongList(int size, long[] values) {
        this.size = size;
        this.values = values;
    }

    public LongList(int capacity) {
        this.values = new long[capacity];
    }

    public void add(long value) {
        if (size == values.length) {
            // Example: with capacity 4 and four values stored, the fifth add copies into an 8-slot
            // array.
            values = Arrays.copyOf(values, size * 2);
        }

        values[size++] = value;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }

        return values[index];
    }

}
