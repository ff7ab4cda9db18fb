package section;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import mediautil.ParsableByteArray;

/**
 * Receives each whole section that {@link SectionReader} assembles, its CRC already checked.
 */
public interface SectionOutput {

    /**
     * Takes the same timestamp adjuster, track id generator and callbacks as
     * SectionPayloadReader.init.
     */
    void init(TimestampAdjuster timestampAdjuster, TrackIdGenerator trackIdGenerator, SectionPayloadReader.Callbacks callbacks);

    /**
     * The section's bytes lie between the array's position and its limit.
     */
    void consume(ParsableByteArray sectionData);
}
