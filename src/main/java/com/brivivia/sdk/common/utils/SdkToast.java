/*
 * Shows a short toast by delegating to ToastUtils.
 */
package com.brivivia.sdk.common.utils;

import toast.ToastUtils;

public class SdkToast {

    /** A short toast; callable from any thread. */
    public static void show(String msg) {
        ToastUtils.show(msg);
    }
}
