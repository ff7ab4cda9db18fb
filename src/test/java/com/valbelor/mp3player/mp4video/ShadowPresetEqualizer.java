/*
 * Answers equalizer parameter queries by their first int. It returns a preset count of 3 as a
 * two-byte short, or a zero-ended ISO-8859-1 name built from the preset index in the second int.
 * It hands any other query to ShadowEqualizer.
 */
package com.valbelor.mp3player.mp4video;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * Robolectric's equalizer has no presets; a device's has. This one offers three, named
 * "Preset 0" to "Preset 2".
 */
@Implements(Equalizer.class)
public class ShadowPresetEqualizer extends ShadowEqualizer {

    private static final int PARAM_GET_NUM_OF_PRESETS = 7;
    private static final int PARAM_GET_PRESET_NAME = 8;

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        // A duplicate set to native order reads the ints without moving the caller's buffer or
        // changing its order.
        ByteBuffer param = parameter.duplicate().order(ByteOrder.nativeOrder());
        if (param.getInt(0) == PARAM_GET_NUM_OF_PRESETS) {
            return Optional.of(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(0, (short) 3));
        }
        if (param.getInt(0) == PARAM_GET_PRESET_NAME) {
            return Optional.of(ByteBuffer.wrap(("Preset " + param.getInt(4) + "\0").getBytes(StandardCharsets.ISO_8859_1)));
        }
        return super.getDefaultParameter(parameter);
    }
}
