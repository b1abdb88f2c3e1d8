/*
 * Downloads the record registered under a download key on a background thread into a .part file,
 * which is renamed to the APK path only when complete. Progress, completion and errors are posted
 * to the main thread, and are dropped after stop or when there is no listener.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import com.brivivia.framework.download.core.DownloadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Runs the download prepared under a download key on its own thread and reports to the listener on
 * the main thread: the percentage while downloading, then 100 with the state finished; or an error.
 */
public class DownloadTask {

    public interface DownloadListener {
        void onProgressChanged(DownloadFile downloadFile, int progress);

        void onError(DownloadFile downloadFile, int errorCode);
    }

    private final String downloadKey;
    private final DownloadFile file;
    private final DownloadListener listener;
    /**
     * Written by stop on the caller's thread and read by the download thread and by main-thread
     * reports, hence volatile.
     */
    private volatile boolean stopped;

    public DownloadTask(String downloadKey, DownloadListener listener) {
        this.downloadKey = downloadKey;
        // Looked up once here, so the record must already be registered; null when the key has
        // neither a running record nor an APK on disk.
        this.file = DownloadManager.getFile(downloadKey);
        this.listener = listener;
    }

    public void start() {
        // Set before the thread starts, so SilentDownloader.isDownloading sees the download at
        // once.
        file.setState(DownloadFile.STATE_DOWNLOADING);
        new Thread(this::run, "DownloadTask").start();
    }

    public void stop() {
        stopped = true;
    }

    private void run() {
        File apk = new File(file.getFilePath());
        // Writing to .part keeps the APK path empty until the download is done, since
        // DownloadManager.getFile treats any file there as finished.
        File part = new File(apk.getPath() + ".part");
        try {
            apk.getParentFile().mkdirs();
            URLConnection connection = new URL(file.getUrl()).openConnection();
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int reported = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // A stop leaves through the catch block: the part file is deleted and the
                    // state reset, and post then drops the error report.
                    if (stopped) {
                        throw new IOException("stopped");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // An unknown length (-1) keeps progress at 0; with 20000 bytes, the first
                    // 8192-byte read gives 40, and only a changed value is posted.
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    if (progress != reported) {
                        reported = progress;
                        post(() -> listener.onProgressChanged(file, progress));
                    }
                }
            }
            if (!part.renameTo(apk)) {
                throw new IOException("cannot rename " + part);
            }
            file.setState(DownloadFile.STATE_FINISHED);
            post(() -> listener.onProgressChanged(file, 100));
        } catch (IOException e) {
            part.delete();
            file.setState(DownloadFile.STATE_NONE);
            post(() -> listener.onError(file, -1));
        } finally {
            // Removes the entry only while the key still maps to this record, so a newer record
            // under the same key survives; afterwards getFile finds the finished APK on disk.
            DownloadManager.RUNNING.remove(downloadKey, file);
        }
    }

    private void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Checked when the report runs, so reports already queued before stop are dropped too.
            if (!stopped && listener != null) {
                report.run();
            }
        });
    }
}
