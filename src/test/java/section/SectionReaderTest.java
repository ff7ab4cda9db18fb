/*
 * Feeds SectionReader transport-stream payloads and collects whatever it passes to its
 * SectionOutput. consume's second argument is 1 for a payload that starts a unit, whose first byte
 * is then a pointer field (0 here), and 0 for a continuation. The first test splits one section
 * over two payloads and expects it back whole, minus its 4 CRC bytes. The second test corrupts a
 * section and expects nothing to come out, even for a continuation payload that follows.
 */
package section;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediautil.Crc32Table;
import mediautil.ParsableByteArray;

import org.junit.Test;

public class SectionReaderTest {

    /**
     * Copies of the sections the reader has output, in order.
     */
    private final List<byte[]> sections = new ArrayList<>();

    private final SectionReader reader = new SectionReader(new SectionOutput() {
        @Override
        public void init(TimestampAdjuster adjuster, TrackIdGenerator generator, SectionPayloadReader.Callbacks callbacks) {
        }

        @Override
        public void consume(ParsableByteArray data) {
            // Keeps only the bytes between position and limit, which is the part handed over.
            sections.add(Arrays.copyOfRange(data.data, data.position, data.limit));
        }
    });

    private static ParsableByteArray payload(byte[] bytes) {
        ParsableByteArray array = new ParsableByteArray(bytes.length);
        System.arraycopy(bytes, 0, array.data, 0, bytes.length);
        return array;
    }

    /** A section with the syntax indicator set: table id, length, body, then its CRC-32. */
    private static byte[] section(byte... body) {
        // 3 header bytes, then the body, then 4 CRC bytes; a 5-byte body gives 12 bytes.
        byte[] bytes = new byte[3 + body.length + 4];
        // The length field counts the bytes after itself, body plus CRC: 9 for a 5-byte body.
        int length = body.length + 4;
        bytes[0] = 0x02;
        // 0x80 sets the syntax indicator, and the low bits take the top of the length; for 9, 9 >>
        // 8 is 0, giving 0x80.
        bytes[1] = (byte) (0x80 | (length >> 8));
        bytes[2] = (byte) length;
        System.arraycopy(body, 0, bytes, 3, body.length);
        // A table-driven CRC, most significant bit first, starting from all ones with no final
        // inversion, over the header and body.
        int crc = -1;
        for (int i = 0; i < 3 + body.length; i++) {
            crc = Crc32Table.TABLE[((crc >>> 24) ^ (bytes[i] & 255)) & 255] ^ (crc << 8);
        }
        for (int i = 0; i < 4; i++) {
            // Stores the CRC big-endian: i = 0 takes bits 31 to 24.
            bytes[3 + body.length + i] = (byte) (crc >>> (24 - 8 * i));
        }
        return bytes;
    }

    @Test
    public void aSectionSplitOverPayloadsIsAssembledAndItsCrcChecked() {
        byte[] whole = section((byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5);
        // A zero pointer field plus the first 6 of the 12 section bytes; the other 6 follow in the
        // second payload.
        byte[] first = new byte[1 + 6];
        System.arraycopy(whole, 0, first, 1, 6);
        byte[] second = Arrays.copyOfRange(whole, 6, whole.length);
        // The output's init ignores all three arguments, so nulls are enough.
        reader.init(null, null, null);
        reader.consume(payload(first), 1);
        // Nothing is output until all 12 bytes have arrived.
        assertEquals(0, sections.size());
        reader.consume(payload(second), 0);

        assertEquals(1, sections.size());
        // Expected output is the section without its trailing 4-byte CRC.
        assertArrayEquals(Arrays.copyOf(whole, whole.length - 4), sections.get(0));
    }

    @Test
    public void aCorruptSectionIsDroppedAndReadingWaitsForTheNextUnitStart() {
        byte[] whole = section((byte) 9, (byte) 8);
        // Flips a bit in the body's second byte so the stored CRC no longer matches.
        whole[4] ^= 1;
        byte[] packet = new byte[whole.length + 1];
        System.arraycopy(whole, 0, packet, 1, whole.length);
        reader.init(null, null, null);
        reader.consume(payload(packet), 1);
        // A valid section, but sent as a continuation (flag 0), so after the drop it must be
        // ignored rather than read.
        reader.consume(payload(section((byte) 7)), 0);
        assertEquals(0, sections.size());
    }
}
