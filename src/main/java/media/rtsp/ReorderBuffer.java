package media.rtsp;

import java.util.TreeSet;

/**
 * A data structure to sort packets in order. It is sorted by packet sequence number.
 */
public final class ReorderBuffer {

    /**
     * Buffered packets, ordered by sequence number.
     */
    public final TreeSet<Entry> entries = new TreeSet<>(SequenceComparator.INSTANCE);

    public boolean started;

    /**
     * Sequence number of the last polled packet, or -1 after a reset.
     */
    public int lastPolled;

    /**
     * Sequence number of the last inserted packet, or -1 after a reset.
     */
    public int lastReceived;

    public ReorderBuffer() {
        reset();
    }

    /**
     * Returns the difference between two sequence numbers. When they are more than 1000 apart
     * but lie close to each other across the wrap-around from 65535 to 0, the wrapped distance is
     * returned instead.
     */
    public static int sequenceDelta(int a, int b) {
        int diff = a - b;
        // Small differences are returned as is; only gaps over 1000 are checked for wrap-around.
        if (Math.abs(diff) > 1000) {
            // For example, a = 2 and b = 65534 give wrappedDelta = 2 - 65534 + 65536 = 4, returned
            // as +4, so 2 sorts after 65534.
            int wrappedDelta = Math.min(a, b) - Math.max(a, b) + 65536;
            if (wrappedDelta < 1000) {
                return a >= b ? -wrappedDelta : wrappedDelta;
            }
        }

        return diff;
    }

    /**
     * Buffers a packet that is due for release at the given deadline, and returns whether it was
     * kept. The first packet starts the buffer; one that lands 1000 or more numbers away from the
     * expected next number restarts it; one at or before the last polled number is dropped.
     */
    public synchronized boolean offer(Packet packet, long deadline) {
        int sequence = packet.sequence;
        if (!started) {
            reset();
            started = true;
            lastPolled = (sequence + 65535) % 65536;
        } else if (Math.abs(sequenceDelta(sequence, (lastReceived + 1) % 65536)) >= 1000) {
            entries.clear();
            lastPolled = (sequence + 65535) % 65536;
        } else if (sequenceDelta(sequence, lastPolled) <= 0) {
            return false;
        }
        insert(new Entry(packet, deadline));
        return true;
    }

    /**
     * An entry whose sequence number is already buffered is dropped by the set, but lastReceived
     * is still updated.
     */
    public final synchronized void insert(Entry entry) {
        lastReceived = entry.packet.sequence;
        entries.add(entry);
    }

    /**
     * Returns the first buffered packet if it directly follows the last polled one or if its
     * deadline has been reached, otherwise null.
     */
    public synchronized Packet poll(long timestamp) {
        if (entries.isEmpty()) {
            return null;
        }

        Entry entry = entries.first();
        int sequence = entry.packet.sequence;
        // The next expected number wraps through % 65536. After a reset, lastPolled is -1, so
        // sequence 0 is released at once.
        if (sequence != (lastPolled + 1) % 65536) {
            // An out-of-order head is held until its deadline, then released, and any gap before
            // it is skipped.
            if (timestamp < entry.deadline) {
                return null;
            }
        }

        entries.pollFirst();
        // This advances even past skipped numbers, so later packets are judged against this one.
        lastPolled = sequence;

        return entry.packet;
    }

    public synchronized void reset() {
        this.entries.clear();
        this.started = false;
        this.lastReceived = this.lastPolled = -1;
    }

    /**
     * A buffered packet entry. The packet is released once it is the next one in sequence or
     * once the deadline has been reached.
     */
    public static final class Entry {
        public final Packet packet;
        public final long deadline;

        public Entry(Packet packet, long deadline) {
            this.packet = packet;
            this.deadline = deadline;
        }
    }

}
