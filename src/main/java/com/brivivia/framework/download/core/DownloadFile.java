/*
 * Holds one download's fixed source url and target file path, plus a state that may change while
 * the download runs.
 */
package com.brivivia.framework.download.core;

/**
 * One APK download: where it comes from, where it goes and its state.
 */
public class DownloadFile {
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISHED = 5;

    private final String url;
    private final String filePath;
    /**
     * Volatile, so a state written by one thread is seen by threads reading getState.
     */
    private volatile int state;

    public DownloadFile(String url, String filePath, int state) {
        this.url = url;
        this.filePath = filePath;
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
