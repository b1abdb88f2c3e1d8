/*
 * Presents an UpdateInfo's version and notes, and drives one update button through a
 * download-then-install flow. The label is chosen once from downloadedApk. A click installs a
 * ready APK or, when no task exists, starts SilentDownloader; its callback creates a DownloadTask
 * that reports back to this dialog as listener. Progress relabels the button until the file state
 * is finished, when the task is dropped and install runs. An error also drops the task, so the
 * next click starts again.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.UpdateInfo;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.entity.AppInfo;

import java.io.File;

import app.update.UpdateAppManager;
import download.DownloadManager;
import download.DownloadTask;
import download.SilentDownloader;
import util.ApkFileUtils;

/**
 * Shows the new version and its notes. The button installs the downloaded APK (no traffic needed),
 * or downloads it, showing the progress, and then installs it.
 */
public class UpdateAppDialog extends Dialog implements DownloadTask.DownloadListener {
    private final Activity activity;
    private final AppInfo app;
    private final Button updateButton;
    /**
     * Set in the SilentDownloader callback and cleared on finish or error; onUpdateClick starts no
     * download while it is set.
     */
    private DownloadTask task;

    public UpdateAppDialog(Activity activity, UpdateInfo updateInfo) {
        super(activity);
        this.activity = activity;
        app = updateInfo.getAppInfo();
        setContentView(R.layout.app_dialog_update);
        ((TextView) findViewById(R.id.tv_update_title)).setText("发现新版本 " + updateInfo.getVersionName());
        ((TextView) findViewById(R.id.tv_update_content)).setText(updateInfo.getContent());
        updateButton = findViewById(R.id.btn_update);
        updateButton.setText(downloadedApk() != null ? "免流量升级" : "立即更新");
        updateButton.setOnClickListener(v -> onUpdateClick());
    }

    /**
     * The finished download of this version or a newer one, else null.
     */
    private DownloadFile downloadedApk() {
        DownloadFile file = DownloadManager.getFile(app.getDownloadKey());
        // All four checks must pass: an entry, the finished state, a valid APK, and a version code
        // not below the offered one. For example, with 120 offered, a file at 118 gives null and a
        // new download, while 121 is installed as it is.
        boolean ready = file != null && file.getState() == DownloadFile.STATE_FINISHED
                && ApkFileUtils.isValidApk(file.getFilePath())
                && UpdateAppManager.getInstance().getApkVersionCode(activity, file.getFilePath()) >= app.getVersionCode();
        return ready ? file : null;
    }

    private void onUpdateClick() {
        // Checked again at click time, since a download may have finished after the label was
        // chosen.
        DownloadFile apk = downloadedApk();
        if (apk != null) {
            install(apk);
        } else if (task == null) {
            updateButton.setText("下载中");
            SilentDownloader.startSilentDownload(app, "", () -> {
                // The task is created only inside the callback, so listening begins after
                // SilentDownloader's start step has run.
                task = new DownloadTask(app.getDownloadKey(), this);
                task.start();
            });
        }
    }

    @Override
    public void onProgressChanged(DownloadFile downloadFile, int progress) {
        // Completion is judged by the file state, not by progress reaching 100.
        if (downloadFile.getState() == DownloadFile.STATE_FINISHED) {
            task = null;
            updateButton.setText("安装");
            install(downloadFile);
        } else {
            updateButton.setText("下载中 " + progress + "%");
        }
    }

    @Override
    public void onError(DownloadFile downloadFile, int errorCode) {
        task = null;
        updateButton.setText("下载失败，点击重试");
    }

    private void install(DownloadFile apk) {
        // The authority is the package name plus .fileprovider, which must match a FileProvider
        // whose paths cover the download file; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(apk.getFilePath()));
        // The read grant lets the package installer open the content URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
