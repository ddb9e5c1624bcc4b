/*
 * Tests SpeechAudioRecord, a singleton recorder, against a shadow microphone. Each test installs
 * an audio source with source(), sets a RecordListener, starts recording and waits on latches set
 * from the capture thread. It then checks the audio format, the bytes written to a PCM file, that
 * capture stops after stopRecord (including a stop issued before capture has begun), and that a
 * failing read reaches onError. tearDown releases the singleton and clears the source, so each
 * test starts from scratch.
 */
package com.quavador.tts.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class SpeechAudioRecordTest {
    /**
     * One-element arrays and atomics let the audio source and listener callbacks, which run on the
     * capture thread, pass values back to the test thread.
     */
    private final AudioRecord[] mic = new AudioRecord[1];
    private final AtomicInteger reads = new AtomicInteger();
    /**
     * Released by the first onReceiver, so it shows at least one chunk of audio reached the
     * listener.
     */
    private final CountDownLatch firstChunk = new CountDownLatch(1);
    /**
     * Released by onComplete or onError, whichever ends the recording.
     */
    private final CountDownLatch end = new CountDownLatch(1);
    private final String[] error = new String[1];

    @After
    public void tearDown() {
        SpeechAudioRecord.getInstance().release();
        ShadowAudioRecord.clearSource();
    }

    /** Feeds the microphone: each read waits 5 ms and fills the buffer with 7s, or fails with result. */
    private void source(int result) {
        // The provider is called with the AudioRecord the recorder creates, and that record is
        // kept in mic so its format can be checked.
        ShadowAudioRecord.setSourceProvider(record -> {
            mic[0] = record;
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                    reads.incrementAndGet();
                    if (result < 0) {
                        // A negative result is returned before any sleep or fill, so every read
                        // fails at once.
                        return result;
                    }
                    try {
                        // The 5 ms pause keeps the capture loop from spinning and leaves time
                        // between reads for the stop checks.
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    // Every byte read is 7, so the file check below can tell captured audio from
                    // anything else.
                    java.util.Arrays.fill(data, offset, offset + size, (byte) 7);
                    return size;
                }
            };
        });
    }

    private SpeechAudioRecord.RecordListener listener(VoiceCloningFileUtil files) {
        return new SpeechAudioRecord.RecordListener() {
            @Override
            public void onReceiver(byte[] audioRawData, int bufferSize) {
                files.write(audioRawData);
                firstChunk.countDown();
            }

            @Override
            public void onComplete() {
                end.countDown();
            }

            @Override
            public void onError(String e) {
                error[0] = e;
                end.countDown();
            }
        };
    }

    @Test
    public void recordsPcmToFileUntilStopped() throws Exception {
        VoiceCloningFileUtil files = new VoiceCloningFileUtil(RuntimeEnvironment.getApplication());
        String path = files.getPcmFileAbsolutePath("take" + System.nanoTime());
        // getPcmFileAbsolutePath adds the .pcm extension to the given name. The nanoTime suffix
        // keeps runs from sharing a file.
        assertTrue(path, path.endsWith(".pcm"));
        files.createFile(path);
        source(0);
        SpeechAudioRecord recorder = SpeechAudioRecord.getInstance();
        recorder.setRecordListener(listener(files));
        recorder.startRecord();
        assertTrue(firstChunk.await(10, TimeUnit.SECONDS));
        // The recorder opens the microphone at 16000 Hz, mono and 16-bit PCM.
        assertEquals(16000, mic[0].getSampleRate());
        assertEquals(1, mic[0].getChannelCount());
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, mic[0].getAudioFormat());

        recorder.stopRecord();
        assertTrue(end.await(10, TimeUnit.SECONDS));
        assertNull(error[0]);
        // Samples the read count twice, 100 ms apart. An equal count means the capture loop has
        // stopped reading, not just stopped calling the listener.
        Thread.sleep(100);
        int after = reads.get();
        Thread.sleep(100);
        assertEquals("capture goes on after stopRecord", after, reads.get());
        files.closeFile();

        byte[] audio = Files.readAllBytes(new File(path).toPath());
        // 16-bit samples give an even byte count, and every byte came from the source's fill.
        assertTrue(audio.length > 0 && audio.length % 2 == 0);
        for (byte b : audio) {
            assertEquals(7, b);
        }
    }

    @Test
    public void stopBeforeCaptureBeginsEndsIt() throws Exception {
        source(0);
        SpeechAudioRecord recorder = SpeechAudioRecord.getInstance();
        recorder.setRecordListener(listener(new VoiceCloningFileUtil(RuntimeEnvironment.getApplication())));
        // holds the capture thread, so the capture startRecord queues has not begun when stopRecord comes
        Field executor = SpeechAudioRecord.class.getDeclaredField("executor");
        executor.setAccessible(true);
        CountDownLatch busy = new CountDownLatch(1);
        ((ExecutorService) executor.get(recorder)).execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // startRecord only queues the capture, and stopRecord runs while that capture is still
        // waiting behind the blocking task.
        recorder.startRecord();
        recorder.stopRecord();
        // Releasing the blocker lets the queued capture run. It must see the stop and read
        // nothing.
        busy.countDown();
        Thread.sleep(200);
        // Zero reads means the capture that started after stopRecord never touched the microphone.
        assertEquals("capture runs after stopRecord", 0, reads.get());
    }

    @Test
    public void failingReadReachesOnError() throws Exception {
        source(AudioRecord.ERROR_INVALID_OPERATION);
        SpeechAudioRecord recorder = SpeechAudioRecord.getInstance();
        recorder.setRecordListener(listener(new VoiceCloningFileUtil(RuntimeEnvironment.getApplication())));
        recorder.startRecord();
        assertTrue(end.await(10, TimeUnit.SECONDS));
        assertTrue(error[0], error[0] != null);
        // The count is still 1, so onReceiver was never called when every read failed.
        assertEquals(1, firstChunk.getCount());
        // Clears the first error so the next check sees only what stopRecord reports.
        error[0] = null;
        recorder.stopRecord();
        // stopRecord after a failed recording calls onError again before returning.
        assertTrue("a failed recording completes", error[0] != null);
    }
}
