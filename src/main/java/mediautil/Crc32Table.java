package mediautil;

/**
 * The MPEG-2 CRC-32 lookup table (polynomial 0x04C11DB7, most significant bit first).
 */
public final class Crc32Table {

    public static final int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            // The byte goes into the top bits because this CRC runs most significant bit first.
            int crc = i << 24;
            for (int bit = 0; bit < 8; bit++) {
                // Shifts out the top bit and XORs in the polynomial when that bit was set. Index 1
                // ends as 0x04C11DB7 and index 0 as 0.
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
            TABLE[i] = crc;
        }
    }

    private Crc32Table() {
    }
}
