/*
 * Tests ReorderBuffer, which takes packets with 16-bit sequence numbers and releases them in
 * sequence order. The second argument to offer acts as a deadline: a packet waiting behind a gap
 * is released only by a poll at or after that time. The tests cover the wrap from 65535 to 0,
 * dropping a packet that arrives after its successor was released, and a restart on a large jump.
 * The last test checks LongList growth and index bounds.
 */
package media.rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReorderBufferTest {

    @Test
    public void packetsOfferedOutOfOrderComeOutInSequenceAcrossTheWrap() {
        ReorderBuffer buffer = new ReorderBuffer();
        assertTrue(buffer.offer(new Packet(65534), 100));
        assertTrue(buffer.started);
        assertTrue(buffer.offer(new Packet(0), 100));
        assertTrue(buffer.offer(new Packet(65535), 100));
        assertTrue(buffer.offer(new Packet(1), 100));
        // Nothing has been released yet, because poll has not been called.
        assertEquals(4, buffer.entries.size());

        assertEquals(65534, buffer.poll(0).sequence);
        assertEquals(65535, buffer.poll(0).sequence);
        // 0 comes after 65535, so ordering treats the wrap as continuing the sequence.
        assertEquals(0, buffer.poll(0).sequence);
        assertEquals(1, buffer.poll(0).sequence);
        assertNull(buffer.poll(0));
    }

    @Test
    public void aGapIsHeldUntilItsDeadlineAndLatePacketsAreDropped() {
        ReorderBuffer buffer = new ReorderBuffer();
        buffer.offer(new Packet(10), 50);
        // The first packet is released at once; there is nothing earlier to wait for.
        assertEquals(10, buffer.poll(0).sequence);
        buffer.offer(new Packet(12), 50);
        // 11 is missing, so 12 stays held until poll reaches its deadline of 50.
        assertNull(buffer.poll(49));
        assertEquals(12, buffer.poll(50).sequence);

        // 12 has already gone out, so the late 11 is refused and never queued.
        assertFalse(buffer.offer(new Packet(11), 60));
        assertNull(buffer.poll(1000));
    }

    @Test
    public void aLeapRestartsTheBuffer() {
        ReorderBuffer buffer = new ReorderBuffer();
        buffer.offer(new Packet(100), 0);
        buffer.offer(new Packet(102), 0);
        // A jump from 102 to 5000 discards the held 100 and 102 and starts over from 5000.
        assertTrue(buffer.offer(new Packet(5000), 0));
        assertEquals(1, buffer.entries.size());
        assertEquals(5000, buffer.poll(0).sequence);
    }

    @Test
    public void longListGrowsAndChecksItsIndex() {
        // Starts with room for one value, so the second add must grow the storage.
        LongList list = new LongList(1);
        list.add(7);
        list.add(9);
        assertEquals(9, list.get(1));
        LongList given = new LongList(1, new long[] {4, 0});
        given.add(5);
        // The test expects the first argument to count the filled slots, so 5 lands at index 1
        // after 4.
        assertEquals(5, given.get(1));
        try {
            given.get(2);
            // Reached only if get(2) failed to throw.
            throw new AssertionError();
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
