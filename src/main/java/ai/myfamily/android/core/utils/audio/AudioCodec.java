/*
 * Records 44.1 kHz mono 16-bit PCM from the microphone, encodes it to AAC-LC at 32 kbps with
 * MediaCodec, and writes each encoded packet to a FileOutputStream behind a 7-byte ADTS header.
 * The constructor configures and starts both the encoder and the recorder. startEncoderThread then
 * runs a background loop that alternates feedInput and drainOutput. stopAndWait clears recording
 * and blocks until that thread has released everything, closed the stream and called
 * signalFinished. The recording and finished flags are shared between the caller and the encoder
 * thread, and both are read and written under this instance's monitor.
 */
package ai.myfamily.android.core.utils.audio;

import ai.myfamily.android.core.utils.logging.Log;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AudioCodec {
    public final MediaCodec codec;
    public final AudioRecord audioRecord;
    /**
     * Size in bytes of each chunk read from the recorder and the encoder's maximum input size; the
     * recorder's own buffer is ten times this.
     */
    public final int minBufferSize;
    /**
     * Read by the encoder thread under the monitor on each pass; stopAndWait clears it, which ends
     * the loop after one final end-of-stream chunk.
     */
    public boolean recording = true;
    /**
     * Set only by signalFinished once teardown is complete; stopAndWait waits on it.
     */
    public boolean finished = false;

    public AudioCodec() throws IOException {
        minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        /* TODO: runtime permission */
        @SuppressLint("MissingPermission")
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 10);
        this.audioRecord = audioRecord;
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);

        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        // Equal to the read chunk size, so one full chunk from audioRecord always fits a single
        // encoder input buffer.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, minBufferSize);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 32000 /* 32kbps */);
        // This LC profile matches the profile value 2 written into every ADTS header in
        // drainOutput; changing one requires changing the other.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

        // On failure the codec and recorder are released before rethrowing, because the
        // half-built object is never returned.
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            Log.e(e);
            codec.release();
            audioRecord.release();
            throw new IOException(e);
        }
        this.codec = codec;
        this.codec.start();

        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            Log.e(e);
            codec.release();
            audioRecord.release();
            throw new IOException(e);
        }
    }

    /**
     * Starts a thread named "signal-AudioCodec" that takes over fos and closes it when done; the
     * constructor must have succeeded first.
     */
    public final void startEncoderThread(final FileOutputStream fos) {
        // start signal thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                byte buffer[] = new byte[minBufferSize];

                ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
                ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();

                try {
                    // Each pass feeds one chunk and then drains all ready output; the pass that
                    // sees recording cleared queues the last chunk with end-of-stream and drains
                    // until the encoder emits it before exiting.
                    while (true) {
                        boolean _recording;
                        // The flag is snapshotted once per pass, so feedInput and the
                        // end-of-stream check below act on the same value.
                        synchronized (AudioCodec.this) {
                            _recording = recording;
                        }

                        feedInput(AudioCodec.this, audioRecord, buffer, codec, codecInputBuffers, _recording);
                        drainOutput(AudioCodec.this, codec, codecOutputBuffers, bufferInfo, fos);

                        if (!_recording) {
                            // bufferInfo holds the flags of the last buffer drainOutput dequeued,
                            // so this loop keeps draining until the encoder hands back its
                            // end-of-stream buffer.
                            while ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                                drainOutput(AudioCodec.this, codec, codecOutputBuffers, bufferInfo, fos);
                            }
                            break;
                        }
                    }
                } catch (IOException e) {
                    Log.e(e);
                } finally {
                    // Teardown runs in this order: stop the codec, stop the recorder, release
                    // both, close the file, then signal. Each IllegalStateException is logged so
                    // that the later steps still run.
                    try {
                        codec.stop();
                    } catch (IllegalStateException e) {
                        Log.e(e);
                    }
                    try {
                        audioRecord.stop();
                    } catch (IllegalStateException e) {
                        Log.e(e);
                    }
                    try {
                        codec.release();
                    } catch (IllegalStateException e) {
                        Log.e(e);
                    }
                    audioRecord.release();

                    try {
                        fos.close();
                    } catch (IOException | NullPointerException e) {
                        Log.e(e);
                    }

                    // Signalling comes last, so stopAndWait returns only after the recorder and
                    // codec are released and the file is closed.
                    signalFinished(AudioCodec.this);
                }
            }
        }, "signal-" + AudioCodec.class.getSimpleName()).start();
    }

    /**
     * Dequeues with a zero timeout and loops until the codec reports nothing ready. Each data
     * buffer is written as header plus payload, and every dequeued index is released back to the
     * codec.
     */
    public static void drainOutput(AudioCodec audioCodec, MediaCodec codec, ByteBuffer[] codecOutputBuffers, MediaCodec.BufferInfo bufferInfo, FileOutputStream fos) throws IOException {
        int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
        while (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = codecOutputBuffers[outputBufferIndex];
                // Position and limit narrow the buffer to the valid bytes, so remaining() below
                // equals bufferInfo.size.
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                // Codec-config buffers are not written; the ADTS header carries profile, rate and
                // channels instead. Nor are empty ones, such as an end-of-stream buffer without data.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != MediaCodec.BUFFER_FLAG_CODEC_CONFIG && bufferInfo.size > 0) {
                    // The ADTS frame length counts the 7-byte header itself; for example, a
                    // 371-byte payload gives 378.
                    int packetLength = bufferInfo.size + 7;
                    final int profile = 2; // AAC LC
                    final int freqIdx = 4; // 44.1KHz
                    final int chanCfg = 1; // mono
                    // The 13-bit frame length is spread over bytes 3 to 5. For 378: byte 2 is
                    // 0x40+0x10+0 = 0x50, byte 3 is 0x40, byte 4 is 378>>3 = 0x2F, and byte 5 is
                    // (2<<5)+0x1F = 0x5F.
                    final byte[] header = new byte[]{
                            (byte) 0xFF, (byte) 0xF1,
                            (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2)),
                            (byte) (((chanCfg & 3) << 6) + ((packetLength >> 11) & 3)),
                            (byte) ((packetLength & 0x7FF) >> 3),
                            (byte) (((packetLength & 7) << 5) + 0x1F),
                            (byte) 0xFC
                    };
                    fos.write(header);

                    byte data[] = new byte[outputBuffer.remaining()];
                    outputBuffer.get(data);
                    fos.write(data);
                }

                // Skipped config and empty buffers are also released here; any index not returned
                // stays held by this class.
                outputBuffer.clear();
                codec.releaseOutputBuffer(outputBufferIndex, false);
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The codec has replaced its output buffers, so indexes from here on refer to the
                // refreshed array.
                codecOutputBuffers = codec.getOutputBuffers();
            }

            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

    /**
     * While recording, if no input buffer frees up within 10 ms (10000 µs), the chunk just read
     * is dropped; the final end-of-stream chunk waits for a buffer.
     */
    public static void feedInput(AudioCodec audioCodec, AudioRecord audioRecord, byte[] buffer, MediaCodec codec, ByteBuffer[] codecInputBuffers, boolean _recording) {
        // Reads at most one chunk; length, not the buffer size, is what gets queued to the
        // encoder.
        int length = audioRecord.read(buffer, 0, buffer.length);

        int inputBufferIndex = codec.dequeueInputBuffer(_recording ? 10000 : -1);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = codecInputBuffers[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(buffer);
            // Every chunk is queued with presentation time 0; only the final chunk carries the
            // end-of-stream flag.
            codec.queueInputBuffer(inputBufferIndex, 0, length, 0, _recording ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    /**
     * Uses the same monitor that stopAndWait waits on, so notifyAll wakes it.
     */
    public static void signalFinished(AudioCodec audioCodec) {
        synchronized (audioCodec) {
            audioCodec.finished = true;
            audioCodec.notifyAll();
        }
    }

    /**
     * wait releases the monitor, which lets the encoder thread read the cleared flag and call
     * signalFinished. The loop repeats on wakeups that come before finished is set, and an
     * interrupt becomes an AssertionError.
     */
    public final synchronized void stopAndWait() {
        recording = false;
        while (!finished) {
            try {
                wait(0);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
