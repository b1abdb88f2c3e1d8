/*
 * Decides how to present an available app update: show the update dialog at once, or first fetch
 * the APK silently and show the dialog once the download ends. startUpdate is the entry point. It
 * stores the activity and the UpdateInfo that showUpdateDialog later reads, so no dialog appears
 * until startUpdate has set updateInfo. Silent downloads run through a DownloadTask that reports
 * back to this object as its listener. Both the finished and the error callbacks stop the task and
 * fall back to the dialog, and a dialog that is already showing blocks a second one.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import download.SilentDownloader;

import com.brivivia.android.common.entity.UpdateInfo;
import com.brivivia.android.ui.dialog.UpdateAppDialog;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.utils.ActivityUtils;

import download.DownloadManager;
import download.DownloadTask;

import java.lang.ref.SoftReference;

import core.AppContext;
import logging.Logger;
import util.ApkFileUtils;
import util.NetworkUtils;

public class UpdateAppManager implements DownloadTask.DownloadListener {

    public static UpdateAppManager instance;
    public DownloadTask downloadTask;
    public UpdateInfo updateInfo;
    public UpdateAppDialog updateDialog;

    /**
     * Held as a soft reference so the manager does not keep the activity alive. Once it has been
     * cleared, showUpdateDialog uses the app's top activity instead.
     */
    public SoftReference<Activity> activityRef;

    public static UpdateAppManager getInstance() {
        if (instance == null) {
            instance = new UpdateAppManager();
        }
        return instance;
    }

    @Override
    public void onProgressChanged(DownloadFile downloadFile, int progress) {
        // A finished download stops the task and shows the dialog so the fetched file can be
        // offered.
        if (downloadFile.getState() == DownloadFile.STATE_FINISHED) {
            Logger.log("UpdateApp", "===onProgressChanged finished ");
            // Stopping and clearing downloadTask before showing the dialog lets a later silent
            // download start a fresh task.
            cancelDownload();
            // 此时apk下载好，直接显示更新窗口
            showUpdateDialog();
        }
    }

    @Override
    public void onError(DownloadFile downloadFile, int error) {
        Logger.log("UpdateApp", "=== onError：" + error);
        // A failed download still ends in the dialog, so the user is offered the update either
        // way.
        cancelDownload();
        showUpdateDialog();
    }

    /**
     * 取消下载
     */
    public final void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.stop();
            downloadTask = null;
        }
    }

    /**
     * 解析APK获取版本号，解析失败时返回1000
     */
    public final int getApkVersionCode(Context context, String apkPath) {
        try {
            PackageManager pkm = context.getPackageManager();
            // Reads the version code from the archive file without installing it. A null result,
            // such as for a missing or unreadable file, falls through to 1000.
            PackageInfo pkgInfo = pkm
                    .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

            if (pkgInfo != null) {
                return pkgInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With this fallback, startUpdate deletes an unreadable cached file only when the offered
        // version code is above 1000.
        return 1000;
    }

    /**
     * 显示更新界面
     */
    public final void showUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            Logger.log("UpdateApp", "=== 弹窗正在显示 ===");
            return;
        }
        Activity activity = null;
        // Prefers the activity passed to startUpdate and falls back to the top activity from
        // AppContext.
        if (activityRef != null && activityRef.get() != null) {
            activity = activityRef.get();
        } else {
            activity = AppContext.getInstance().getTopActivity();
        }
        Logger.log("UpdateApp", "=== 显示更新弹窗,mUpdateInfo=" + updateInfo + ",activity=" + activity);
        // Both the info and an activity are needed, and the activity must pass
        // ActivityUtils.isActivityAvailable; otherwise the call returns without a dialog.
        if (updateInfo != null && activity != null) {
            if (!ActivityUtils.isActivityAvailable(activity)) {
                return;
            }
            try {
                Logger.log("UpdateApp", "=== 显示更新弹窗 show ===");
                // A new dialog is built on each show, replacing the reference to any earlier one
                // that is no longer showing.
                updateDialog = new UpdateAppDialog(activity, updateInfo);
                updateDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始更新
     */
    public void startUpdate(Activity activity, boolean isAutoCheck, UpdateInfo updateInfo) {
        if (!ActivityUtils.isActivityAvailable(activity)) {
            return;
        }
        // Stored before the showing check, so a call blocked by a visible dialog still replaces
        // the activity and info used the next time.
        activityRef = new SoftReference<>(activity);
        this.updateInfo = updateInfo;
        // 正在显示，拦回
        if (updateDialog != null && updateDialog.isShowing()) {
            Logger.log("UpdateApp", "=== 弹窗正在显示 ===");
            return;
        }

        // When isAutoCheck is false the dialog appears at once, without looking at cached
        // downloads or the network type.
        if (!isAutoCheck) {
            Logger.log("UpdateApp", "用户手动更新显示更新弹窗");
            showUpdateDialog();
            return;
        }
        // With no AppInfo, the automatic path does nothing at all.
        AppInfo item = updateInfo.getAppInfo();
        if (item != null) {
            // The download key looks up any earlier download of this app in DownloadManager.
            String key = item.getDownloadKey();
            DownloadFile downloadFile = DownloadManager.getFile(key);
            boolean isDownloaded = false;
            if (downloadFile != null) {
                // Counts as downloaded only when finished and with a valid APK at the path.
                isDownloaded = downloadFile.getState() == DownloadFile.STATE_FINISHED && ApkFileUtils.isValidApk(downloadFile.getFilePath());
                int downLoadApkVersion = getApkVersionCode(activity, downloadFile.getFilePath());
                Logger.log("UpdateApp", "hepler ===origin version=" + item.getVersionCode() + ",downLoadApkVersion=" + downLoadApkVersion);
                // Example: an offered version of 120 and a cached APK of 118 deletes the file and
                // forces a new download.
                if (item.getVersionCode() > downLoadApkVersion) {
                    //原始的版本号比下载下来的版本还要高
                    //需要删除旧的文件
                    ApkFileUtils.deleteApk(downloadFile.getFilePath());
                    isDownloaded = false;
                }
            }
            Logger.log("UpdateApp", "hepler ===key=" + key + "===isDownloaded=" + isDownloaded);

            if (isDownloaded) {
                Logger.log("UpdateApp", "===已下载,显示更新弹窗，提示免流量升级");
                showUpdateDialog();
            } else {
                String type = NetworkUtils.getNetworkType();
                // Any known network other than wifi, for example mobile data, shows the dialog
                // without downloading. Wifi and an unknown type both take the silent download
                // path.
                if (!"unknown".equalsIgnoreCase(type) && !"wifi".equalsIgnoreCase(type)) {
                    Logger.log("UpdateApp", "===非wifi环境显示更新弹窗");
                    showUpdateDialog();
                } else {
                    Logger.log("UpdateApp", "===wifi环境静默下载");
                    // wifi环境，直接静默下载
                    SilentDownloader.startSilentDownload(item, "", new SilentDownloader.SilentDownloadCallback() {
                        @Override
                        public void onReady() {
                            // 开启下载
                            downloadTask = new DownloadTask(key, UpdateAppManager.this);
                            downloadTask.start();
                        }
                    });
                }
            }
        }
    }
}
