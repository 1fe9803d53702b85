/*
 * Exercises four media pieces on their own: the exp-Golomb bit reader on an escaped byte run, the
 * text renderer fed one SubRip cue by a hand-written SampleStream, the rotation cache's recentred
 * matrices at given times, and the mapping from AudioAttributes to stream types. Each test builds
 * its input inline and checks exact values.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.*;

import android.media.AudioAttributes;
import android.media.AudioManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaPiecesTest {

    @Test
    public void bitReaderReadsBitsAndExpGolombCodesPastEmulationPrevention() {
        // 00 00 03 is an escaped 00 00: the 03 is skipped, so the codes come from 0xC8 = 1 1 00100 0.
        ExpGolombBitReader reader = new ExpGolombBitReader(new byte[]{0, 0, 3, (byte) 0xC8}, 0, 4);
        // The 16 bits are the two zero bytes. 0xC8 then gives bit 1, ue code 1 = 0, and se code
        // 00100 = code number 3 = +2, leaving one bit, so hasBits(1) holds and hasBits(2) does
        // not.
        assertEquals(0, reader.readBits(16));
        assertTrue(reader.readBit());
        assertEquals(0, reader.readUE());
        assertEquals(2, reader.readSE());
        assertTrue(reader.hasBits(1));
        assertFalse(reader.hasBits(2));
    }

    @Test
    public void textRendererDeliversDecodedCuesToItsOutput() throws Exception {
        Format format = new Format.Builder().setSampleMimeType(MimeTypes.APPLICATION_SUBRIP).build();
        byte[] sample = "1\n00:00:00,000 --> 00:00:02,000\nHello\n".getBytes("UTF-8");
        // The stream answers its first read with the format, its second with the whole sample, and
        // every later read with nothing.
        SampleStream stream = new SampleStream() {
            int reads;

            public boolean isReady() { return true; }
            public void maybeThrowError() {}

            public int readData(FormatHolder holder, DecoderInputBuffer buffer, int readFlags) {
                if (reads++ == 0) {
                    holder.format = format;
                    return C.RESULT_FORMAT_READ;
                } else if (reads == 2) {
                    buffer.ensureSpaceForWrite(sample.length);
                    buffer.data.put(sample);
                    return C.RESULT_BUFFER_READ;
                }
                return C.RESULT_NOTHING_READ;
            }
            public int skipData(long positionUs) { return 0; }
        };
        List<List<Cue>> outputs = new CopyOnWriteArrayList<>();
        TextRenderer renderer = new TextRenderer(outputs::add, null);
        // 4 is C.FORMAT_HANDLED with no adaptive or tunneling bits set.
        assertEquals(4, renderer.supportsFormat(format));
        renderer.enable(RendererConfiguration.DEFAULT, new Format[]{format}, stream, 0, false, true, 0, 0);
        renderer.start();
        // Renders up to 100 times, 10 ms apart, until the last delivered cue list is non-empty, so
        // an empty list delivered first does not end the loop.
        for (int i = 0; i < 100 && (outputs.isEmpty() || outputs.get(outputs.size() - 1).isEmpty()); i++) {
            renderer.render(1000, 0);
            Thread.sleep(10);
        }
        // The cue's text is the SubRip text line alone, without its index or timing.
        assertEquals("Hello", outputs.get(outputs.size() - 1).get(0).text.toString());
    }

    @Test
    public void rotationCacheReturnsTheRecentredMatrixForATime() {
        RotationMatrixCache cache = new RotationMatrixCache();
        cache.storeVector(10, new float[]{0, (float) (Math.PI / 2), 0});
        cache.storeVector(20, new float[]{0, 0, 0});
        float[] matrix = new float[16];
        // Time 5 is before the first stored vector at 10, so fillTransform returns false.
        assertFalse(cache.fillTransform(matrix, 5));
        // The first rotation sets the yaw that is taken off: it gives the identity.
        assertTrue(cache.fillTransform(matrix, 15));
        assertEquals(1, matrix[0], 1e-5);
        // No rotation at 20, so only the opposite turn of that yaw is left: 90 degrees about y.
        assertTrue(cache.fillTransform(matrix, 25));
        assertEquals(0, matrix[0], 1e-5);
        assertEquals(-1, matrix[2], 1e-5);
    }

    @Test
    public void mediaControllerMapsAudioAttributesToStreamTypes() {
        // Alarm maps to STREAM_ALARM, a notification event to STREAM_NOTIFICATION and a game to
        // STREAM_MUSIC. FLAG_AUDIBILITY_ENFORCED on an alarm overrides the usage and yields 7.
        assertEquals(AudioManager.STREAM_ALARM, toStreamType(AudioAttributes.USAGE_ALARM, 0));
        assertEquals(AudioManager.STREAM_NOTIFICATION, toStreamType(AudioAttributes.USAGE_NOTIFICATION_EVENT, 0));
        assertEquals(AudioManager.STREAM_MUSIC, toStreamType(AudioAttributes.USAGE_GAME, 0));
        assertEquals(7, toStreamType(AudioAttributes.USAGE_ALARM, AudioAttributes.FLAG_AUDIBILITY_ENFORCED));
    }

    /**
     * Builds attributes from the usage and flags and runs them through the helper's toStreamType.
     */
    private static int toStreamType(int usage, int flags) {
        return MediaControllerHelper.PlaybackInfoHelper.toStreamType(
                new AudioAttributes.Builder().setUsage(usage).setFlags(flags).build());
    }
}
