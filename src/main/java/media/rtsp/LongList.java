package media.rtsp;

import com.google.android.exoplayer2.source.rtsp.o_2;

import java.util.Arrays;

public final class LongList {

    public Object values;
    public int size;

    /**
     * Stores the given object in place of the backing array.
     */
    public LongList(int size, o_2 values) {
        // add and get cast values to long[], so this form needs an object of that type.
        this.size = size;
        this.values = values;
    }

    public LongList(int capacity) {
        this.values = new long[capacity];
    }

    public void add(long value) {
        if (size == ((long[]) values).length) {
            // Grows by doubling: at capacity 4, the fifth add copies into an array of 8.
            values = Arrays.copyOf(((long[]) values), size * 2);
        }

        ((long[]) values)[size++] = value;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }

        return ((long[]) values)[index];
    }

}
