/*
 * Starts APK downloads that report to no listener: startSilentDownload registers a fresh record
 * under the app's download key, and download then builds a DownloadTask for that key, which must
 * come after the record exists.
 */
package download;

import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.entity.AppInfo;

/**
 * Downloads an app's APK in the background, with no UI.
 */
public class SilentDownloader {

    public interface SilentDownloadCallback {
        void onReady();
    }

    /**
     * Prepares the app's download record, which {@link DownloadTask} then follows by the app's
     * download key, and calls back.
     */
    public static void startSilentDownload(AppInfo app, String extra, SilentDownloadCallback callback) {
        String key = app.getDownloadKey();
        // Replaces any earlier record under the same key.
        DownloadManager.RUNNING.put(key, new DownloadFile(app.getDownloadUrl(),
                DownloadManager.apkFile(key).getPath(), DownloadFile.STATE_NONE));
        callback.onReady();
    }

    public static void download(AppInfo app, String extra, boolean notify, SilentDownloadCallback callback) {
        startSilentDownload(app, extra, () -> new DownloadTask(app.getDownloadKey(), null).start());
    }

    /**
     * Only records in the downloading state count; finished ones have already left RUNNING.
     */
    public static boolean isDownloading(String downloadUrl) {
        for (DownloadFile file : DownloadManager.RUNNING.values()) {
            if (file.getState() == DownloadFile.STATE_DOWNLOADING && file.getUrl().equals(downloadUrl)) {
                return true;
            }
        }
        return false;
    }
}
