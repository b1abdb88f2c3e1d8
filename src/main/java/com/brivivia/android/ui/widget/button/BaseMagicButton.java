/*
 * Keeps a static set of the buttons attached to a window, so notifyDownloadState can relabel the
 * ones whose bound download URL or package name matches. bind stores both keys and labels the
 * button from SilentDownloader.isDownloading. showState checks downloading first, then installed,
 * and otherwise shows download.
 */
package com.brivivia.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.AppInfo;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import download.SilentDownloader;
import util.FormatUtils;

/**
 * The download state of an app: installed, downloading or not yet. Every shown button bound to an
 * app is refreshed by notifyDownloadState.
 */
public class BaseMagicButton extends TextView {
    /**
     * Holds only attached buttons, added and removed with the window, so detached views are not
     * kept. It is a plain HashSet, so calls belong on the main thread.
     */
    private static final Set<BaseMagicButton> shown = new HashSet<>();
    private String downloadUrl;
    private String packageName;

    public BaseMagicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AppInfo app) {
        downloadUrl = app.getDownloadUrl();
        packageName = app.getPackageName();
        showState(SilentDownloader.isDownloading(downloadUrl));
    }

    /**
     * @param done false while the app's APK is downloading
     */
    public static void notifyDownloadState(String downloadUrl, String packageName, boolean done) {
        for (BaseMagicButton button : shown) {
            // Either key matching is enough. A button that was never bound has both keys null, so
            // a call with a null URL or package name matches it too.
            if (Objects.equals(button.downloadUrl, downloadUrl) || Objects.equals(button.packageName, packageName)) {
                // When done is true the button is no longer downloading, so it falls back to the
                // installed check.
                button.showState(!done);
            }
        }
    }

    private void showState(boolean downloading) {
        setText(downloading ? "下载中" : FormatUtils.isInstalled(packageName) ? "已安装" : "下载");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shown.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        shown.remove(this);
        super.onDetachedFromWindow();
    }
}
