/*
 * Reassembles MPEG transport stream table sections that are split across packets and hands each
 * complete section to a SectionOutput. consume first buffers the 3-byte header to learn the
 * section length, then buffers the body in sectionBuffer. When bytesRead reaches sectionLength, a
 * section with the syntax indicator set is CRC-checked and trimmed of its 4-byte CRC before
 * output. seenDiscontinuity is set by init, seek, a stuffing byte or a CRC failure; while it is
 * set, data is dropped until the next packet flagged as a payload unit start. init must run before
 * consume so the output is ready.
 */
package section;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import mediautil.Crc32Table;
import mediautil.ParsableByteArray;

public final class SectionReader implements SectionPayloadReader {
    public final SectionOutput output;
    /**
     * Bytes of the current section buffered so far. It is reset to 0 after each output and on
     * resync.
     */
    public int bytesRead;
    /**
     * Total section length, including the 3 header bytes.
     */
    public int sectionLength;
    /**
     * Starts at 32 bytes and grows on demand, up to 4098 bytes.
     */
    public final ParsableByteArray sectionBuffer = new ParsableByteArray(32);
    public boolean seenDiscontinuity;
    public boolean sectionSyntaxIndicator = false;

    public SectionReader(SectionOutput sectionOutput) {
        this.output = sectionOutput;
    }

    @Override // section.SectionPayloadReader
    public void init(TimestampAdjuster timestampAdjuster, TrackIdGenerator trackIdGenerator, SectionPayloadReader.Callbacks callbacks) {
        this.output.init(timestampAdjuster, trackIdGenerator, callbacks);
        this.seenDiscontinuity = true;
    }

    @Override // section.SectionPayloadReader
    public void seek() {
        this.seenDiscontinuity = true;
    }

    @Override // section.SectionPayloadReader
    public void consume(ParsableByteArray data, int flags) {
        boolean payloadUnitStart = (flags & TsPayloadReader.FLAG_PAYLOAD_UNIT_START_INDICATOR) != 0;
        // Stays -1 only when there is no unit start. In that case the discontinuity branch returns
        // before using it.
        int payloadStartPosition = -1;
        if (payloadUnitStart) {
            // The first byte gives the offset of the payload start.
            payloadStartPosition = data.readUnsignedByte() + data.position;
        }
        // Any partial section is abandoned. Reading restarts only where a new section is known to
        // begin.
        if (this.seenDiscontinuity) {
            if (!payloadUnitStart) {
                return;
            }
            this.seenDiscontinuity = false;
            // Skips the pointer field's bytes. Example: a pointer byte 5 read at position 0 leaves
            // position 1, so the new section starts at 6, and the 5 trailing bytes of the old
            // section are skipped.
            data.setPosition(payloadStartPosition);
            this.bytesRead = 0;
        }
        while (true) {
            int bytesLeft = data.bytesLeft();
            int readSoFar = this.bytesRead;
            if (bytesLeft > 0) {
                if (readSoFar < 3) {
                    if (readSoFar == 0) {
                        int tableId = data.readUnsignedByte();
                        // Peeks at the table id without consuming it, so the header copy below
                        // still includes it.
                        data.setPosition(data.position - 1);
                        // A table id of 255 marks stuffing, so the rest of the packet is filler.
                        // The reader resyncs on the next unit start.
                        if (tableId == 255) {
                            this.seenDiscontinuity = true;
                            return;
                        }
                    }
                    // The header may straddle packets. Example: with 2 bytes left, bytesRead
                    // becomes 2, the loop returns once the data runs out, and the next packet
                    // supplies the third byte.
                    int min = Math.min(data.bytesLeft(), 3 - this.bytesRead);
                    int offset = this.bytesRead;
                    data.readBytes(this.sectionBuffer.data, offset, min);
                    this.bytesRead = offset + min;
                    if (this.bytesRead == 3) {
                        this.sectionBuffer.setPosition(0);
                        this.sectionBuffer.setLimit(3);
                        this.sectionBuffer.skipBytes(1);
                        int flagsAndLengthHigh = this.sectionBuffer.readUnsignedByte();
                        int lengthLow = this.sectionBuffer.readUnsignedByte();
                        this.sectionSyntaxIndicator = (flagsAndLengthHigh & 128) != 0;
                        // The 12-bit length comes from the low 4 bits of byte 1 and all of byte 2,
                        // plus 3 for the header. Example: bytes 0xB0 0x11 set the syntax indicator
                        // and give 17 + 3 = 20.
                        this.sectionLength = ((lengthLow) | (flagsAndLengthHigh & 15) << 8) + 3;
                        byte[] sectionData = this.sectionBuffer.data;
                        int length = this.sectionLength;
                        if (sectionData.length < length) {
                            // Capacity at least doubles but is capped at 4098, which is the
                            // largest possible length (4095 + 3).
                            this.sectionBuffer.ensureCapacity(Math.min(4098, Math.max(length, sectionData.length * 2)));
                        }
                    } else {
                        continue;
                    }
                } else {
                    // The body may also span packets, so each call copies only what the packet
                    // holds, up to the section's end.
                    int toRead = Math.min(data.bytesLeft(), this.sectionLength - this.bytesRead);
                    int offset = this.bytesRead;
                    data.readBytes(this.sectionBuffer.data, offset, toRead);
                    this.bytesRead += toRead;
                    int totalLength = this.sectionLength;
                    if (this.bytesRead == totalLength) {
                        if (this.sectionSyntaxIndicator) {
                            byte[] bytes = this.sectionBuffer.data;
                            // The register starts at all ones and is updated one byte at a time,
                            // most significant bit first, with no final inversion.
                            int crc = -1;
                            // CRC-32 over the whole section including its checksum must come out as zero.
                            for (int index = 0; index < totalLength; index++) {
                                crc = Crc32Table.TABLE[((crc >>> 24) ^ (bytes[index] & 255)) & 255] ^ (crc << 8);
                            }
                            // A mismatch drops the section and forces a resync.
                            if (crc != 0) {
                                this.seenDiscontinuity = true;
                                return;
                            }
                            // Hides the trailing 4 CRC bytes from the output.
                            this.sectionBuffer.setLimit(this.sectionLength - 4);
                        } else {
                            this.sectionBuffer.setLimit(totalLength);
                        }
                        this.sectionBuffer.setPosition(0);
                        this.output.consume(this.sectionBuffer);
                        // Resetting here lets the loop start the next section from the remaining
                        // bytes of the same packet.
                        this.bytesRead = 0;
                    }
                }
            } else {
                return;
            }
        }
    }
}
