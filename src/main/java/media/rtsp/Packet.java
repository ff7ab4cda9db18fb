package media.rtsp;

/**
 * A received RTP packet, as ordered by {@link ReorderBuffer} by its sequence number.
 */
public final class Packet {

    /**
     * The RTP sequence number. RTP carries it in 16 bits, so it wraps after 65535.
     */
    public final int sequence;

    public Packet(int sequence) {
        this.sequence = sequence;
    }
}
