package media.rtsp;

import java.util.Comparator;

/**
 * Orders {@link ReorderBuffer.Entry} objects by the sequence number of their packets.
 */
public final class SequenceComparator implements Comparator {
    public static final SequenceComparator INSTANCE = new SequenceComparator();

    @Override
    public final int compare(Object left, Object right) {
        ReorderBuffer.Entry first = (ReorderBuffer.Entry) left;
        ReorderBuffer.Entry second = (ReorderBuffer.Entry) right;
        // A zero delta makes equal sequence numbers compare equal, so the TreeSet keeps only one
        // entry per number.
        return ReorderBuffer.sequenceDelta(first.packet.sequence, second.packet.sequence);
    }
}
