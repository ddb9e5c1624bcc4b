/*
 * Builds cache paths under the app's external cache directory and manages one append-mode output
 * stream at a time. createFile opens a stream for a new file, write appends byte chunks to it, and
 * closeFile flushes and closes it. These three share the instance lock, so a write never
 * interleaves with opening or closing.
 */
package com.quavador.tts.util;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class VoiceCloningFileUtil {
    public Application application;
    public String CACHE_ROOT_DIR;
    public String CACHE_PCM_DIR;
    public String CACHE_WAV_DIR;

    private File mFile = null;
    private FileOutputStream mFileOutputStream = null;

    public VoiceCloningFileUtil(Application application) {
        this.application = application;
        this.CACHE_ROOT_DIR = application.getExternalCacheDir() + File.separator + "VoiceCopy";
        this.CACHE_PCM_DIR = CACHE_ROOT_DIR + File.separator + "pcm";
        this.CACHE_WAV_DIR = CACHE_ROOT_DIR + File.separator + "wav";
    }

    /**
     * 关闭文件
     */
    public synchronized void closeFile() {
        if (mFileOutputStream != null) {
            try {
                mFileOutputStream.flush();
                mFileOutputStream.close();
                // Cleared only after close succeeds; if flush or close throws, the field keeps the
                // old stream.
                mFileOutputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建文件
     * @param filePath 文件路径
     */
    public synchronized void createFile(String filePath) {
        mFile = new File(filePath);
        File parentFile = mFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // A stream is opened only when the file did not already exist; for an existing path
        // mFileOutputStream keeps its previous value, so later writes go to whatever stream was
        // open before.
        if (!mFile.exists()) {
            try {
                // 创建一个空文件
                mFile.createNewFile();
                mFileOutputStream = new FileOutputStream(mFile, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取PCM文件路径
     * @param fileName 文件名
     * @return PCM文件路径
     */
    public String getPcmFileAbsolutePath(String fileName) {
        // Appends the extension only when missing, e.g. "take1" becomes "take1.pcm" while
        // "take1.pcm" is kept; the directory is created as a side effect.
        if (!fileName.endsWith(".pcm")) {
            fileName = fileName + ".pcm";
        }

        File dir = new File(CACHE_PCM_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return CACHE_PCM_DIR + File.separator + fileName;
    }

    /**
     * 获取WAV文件路径
     * @param fileName 文件名
     * @return WAV文件路径
     */
    public String getWavFileAbsolutePath(String fileName) {
        if (!fileName.endsWith(".wav")) {
            fileName = fileName + ".wav";
        }

        File dir = new File(CACHE_WAV_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return CACHE_WAV_DIR + File.separator + fileName;
    }

    /**
     * 写入文件
     * @param data 数据
     */
    public synchronized void write(byte[] data) {
        try {
            // Data is dropped without notice when no stream is open, that is before createFile or
            // after closeFile.
            if (mFileOutputStream != null) {
                mFileOutputStream.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
