/*
 * Finds download records by key: an entry of RUNNING first, otherwise a finished APK under the
 * app's files directory, which is rebuilt as a record with no URL; a key with neither gives null.
 */
package download;

import com.brivivia.framework.download.core.DownloadFile;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import core.AppContext;

/**
 * The download records by download key: the prepared and running ones in memory, the finished ones
 * as APK files in the app's files.
 */
public class DownloadManager {
    /**
     * Concurrent because the download thread removes entries while other threads read and add
     * them.
     */
    static final Map<String, DownloadFile> RUNNING = new ConcurrentHashMap<>();

    public static DownloadFile getFile(String downloadKey) {
        DownloadFile file = RUNNING.get(downloadKey);
        File apk = apkFile(downloadKey);
        if (file == null && apk.isFile()) {
            file = new DownloadFile(null, apk.getPath(), DownloadFile.STATE_FINISHED);
        }
        return file;
    }

    static File apkFile(String downloadKey) {
        return new File(AppContext.get().getFilesDir(), "download/" + downloadKey + ".apk");
    }
}
