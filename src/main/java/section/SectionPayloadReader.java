package section;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import mediautil.ParsableByteArray;

/**
 * Reads the payloads of one transport stream PID.
 */
public interface SectionPayloadReader {

    /**
     * Where the reader's tracks end up.
     */
    interface Callbacks {
    }

    /**
     * Sets the reader up with the stream's timestamp adjuster, track id generator and callbacks,
     * the same arguments that SectionOutput.init takes.
     */
    void init(TimestampAdjuster timestampAdjuster, TrackIdGenerator trackIdGenerator, Callbacks callbacks);

    /**
     * Called when the stream is sought to a new position.
     */
    void seek();

    /**
     * Consumes one payload; bit 1 of flags marks the start of a payload unit.
     */
    void consume(ParsableByteArray data, int flags);
}
