package com.quavador.tts.util;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 语音波形录音
 *
 */
public class SpeechAudioRecord {
    /**
     * 录音资源
     **/
    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * 采样频率 单位HZ
     **/
    private static final int AUDIO_SAMPLE_RATE = 16000;
    /**
     * 通道数 这里告诉 AudioRecord 是单通道的，当然也可以选择立体声
     **/
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    /**
     * 数据位宽 它将直接决定存储空间大小
     **/
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 缓冲区大小
     */
    private static final int bufferSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING);
    /**
     * TAG
     */
    private static final String TAG = "SpeechAudioRecord";

    private static volatile SpeechAudioRecord sInstance;//实例
    private RecordListener rListener;
    /**
     * 录音时的状态
     **/
    private volatile RecordStatus status = RecordStatus.STATUS_NORMAL;//默认状态
    private AudioRecord audioRecord;// 音频采集接口
    private ExecutorService executor;// 创建线程池

    /**
     * Private; callers share the one instance from getInstance().
     */
    private SpeechAudioRecord() {
    }

    /**
     * 获取对象
     *
     * @return 单例
     */
    public static SpeechAudioRecord getInstance() {
        if (sInstance == null) {
            synchronized (SpeechAudioRecord.class) {
                if (sInstance == null) {
                    sInstance = new SpeechAudioRecord();
                }
            }
        }
        return sInstance;
    }

    /**
     * 释放资源
     *
     * @desc: 释放设备
     */
    private void releaseAudio() {
        try {
            audioRecord.release();// 释放资源
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录音结束状态
     *
     * @desc: 结束录制
     */
    private void stop() {
        try {
            audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放录音设备
     */
    public void release() {
        // Nothing to release before the first startRecord has created the recorder.
        if (audioRecord == null) {
            return;
        }
        // Stop first if the capture loop may still be running, then release; clearing the field
        // makes the next startRecord build a new AudioRecord.
        if (status == RecordStatus.STATUS_START) {
            // 如果录音未结束或异常终止，则停止录制
            stop();
            status = RecordStatus.STATUS_STOP;
        }
        releaseAudio();
        audioRecord = null;
        status = RecordStatus.STATUS_NORMAL;// 结束状态
    }

    /**
     * 注册监听
     *
     * @param rListener 录音监听
     */
    public void setRecordListener(RecordListener rListener) {
        this.rListener = rListener;
        // startRecord needs this called first, since this is where the executor is created; each
        // call replaces it with a new single-thread executor and shuts the old one down.
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 开始录音获取数据
     */
    public void startRecord() {
        // Capture runs on the executor thread, so startRecord returns at once; the recorder is
        // built lazily and reused until release(). Until capture begins the status is READY, so a
        // stopRecord in between ends it before it starts.
        status = RecordStatus.STATUS_READY;
        executor.execute(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                if (audioRecord == null) {
                    Log.i(TAG, "bufferSize = " + bufferSize);
                    audioRecord = new AudioRecord(AUDIO_SOURCE, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING, bufferSize);
                }
                Log.i(TAG, "--- startRecord() 开始录音！");
                // The loop reads through its own reference, which release() does not clear.
                final AudioRecord recorder = audioRecord;
                synchronized (SpeechAudioRecord.this) {
                    if (status != RecordStatus.STATUS_READY) {
                        return;
                    }
                    try {
                        recorder.startRecording();
                    } catch (Exception e) {
                        status = RecordStatus.STATUS_STOP;
                        if (rListener != null) {
                            rListener.onError(e.getMessage());
                        }
                        return;
                    }

                    // The loop runs until stopRecord or release moves status off STATUS_START.
                    status = RecordStatus.STATUS_START;
                }
                byte[] buffer = new byte[bufferSize];
                while (status == RecordStatus.STATUS_START) {
                    int len = recorder.read(buffer, 0, bufferSize);

                    // read returns a byte count or a negative error code; zero or less ends
                    // capture with onError and no onComplete.
                    if (len > 0) {
                        // 交给Listener处理
                        byte[] chunk = Arrays.copyOfRange(buffer, 0, len);
                        if (rListener != null) {
                            rListener.onReceiver(chunk, len);
                        }
                    } else {
                        status = RecordStatus.STATUS_STOP;
                        Log.e(TAG, "Denotes a failure due to the improper use of a method.");
                        if (rListener != null) {
                            rListener.onError("Denotes a failure due to the improper use of a method.");
                        }
                        return;
                    }
                }
                Log.e(TAG, "--- startRecord() 录音完毕！");
            }
        });
    }

    /**
     * 停止录制
     */
    public synchronized void stopRecord() {
        // Once a recorder exists, onComplete fires only when capture was running and any other
        // state reports onError. A capture that startRecord has queued but not begun is ended
        // before it starts.
        if (status == RecordStatus.STATUS_READY) {
            status = RecordStatus.STATUS_STOP;
        }
        if (audioRecord == null) {
            return;
        }
        if (status == RecordStatus.STATUS_START) {
            stop();
            status = RecordStatus.STATUS_STOP;
            rListener.onComplete();
        } else {
            rListener.onError("录音数据获取异常！");
        }
    }

    /**
     * 录音监听类
     */
    public interface RecordListener {
        /**
         * @param audioRawData 当前音频数据
         * @param length       当前的音频大小
         */
        void onReceiver(byte[] audioRawData, int length);

        /**
         * 录音完成
         */
        void onComplete();

        /**
         * 异常
         */
        void onError(String error);
    }

    /**
     * 录音的状态
     */
    public enum RecordStatus {
        /**
         * 不在录音
         */
        STATUS_NORMAL,
        /**
         * 准备录音
         */
        STATUS_READY,
        /**
         * 正在录音
         */
        STATUS_START,
        /**
         * 已停止
         */
        STATUS_STOP
    }

}
