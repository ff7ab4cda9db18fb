package mediautil;

import java.util.Arrays;

/**
 * A byte array read from a position up to a limit.
 */
public final class ParsableByteArray {

    public byte[] data;
    public int position;
    public int limit;

    /**
     * Starts with position 0 and the limit equal to the capacity.
     */
    public ParsableByteArray(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /**
     * Can be negative, since setPosition and skipBytes do not check the limit.
     */
    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        // Masked to 0..255. Reading past data.length throws, but reading past the limit does not.
        return data[position++] & 0xFF;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    /**
     * Grows the array to at least the given size, keeping its bytes.
     */
    public void ensureCapacity(int capacity) {
        // Never shrinks, and leaves position and limit unchanged.
        if (capacity > data.length) {
            data = Arrays.copyOf(data, capacity);
        }
    }
}
