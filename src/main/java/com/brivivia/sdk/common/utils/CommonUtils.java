package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import core.AppContext;
import toast.ToastUtils;

public class CommonUtils {

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        return fragment.isAdded() && isActivityValid(fragment.getActivity());
    }

    public static boolean isWechatLink(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.endsWith("weixin.qq.com");
    }

    public static void openBrowser(String url) {
        if (!view(url)) {
            ToastUtils.show("未找到浏览器");
        }
    }

    public static void copyText(String text) {
        ClipboardUtils.copy(text);
    }

    public static void launchApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.show("未安装该应用");
        } else {
            activity.startActivity(intent);
        }
    }

    public static void openQqChat(String qq, String qqKey) {
        if (!view(Uri.parse("mqqwpa://im/chat?chat_type=wpa&version=1").buildUpon()
                .appendQueryParameter("uin", qq).appendQueryParameter("key", qqKey).toString())) {
            ToastUtils.show("未安装QQ");
        }
    }

    public static void callPhone(String phone) {
        if (!view("tel:" + phone)) {
            ToastUtils.show("无法拨打电话");
        }
    }

    public static void joinQqGroup(String groupKey, String groupNumber) {
        String url = "http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=" + groupKey;
        if (!view("mqqopensdkapi://bizAgent/qm/qr?url=" + Uri.encode(url))) {
            copyText(groupNumber);
            ToastUtils.show("未安装QQ，已复制QQ群号");
        }
    }

    private static boolean view(String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            AppContext.get().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
