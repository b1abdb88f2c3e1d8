/*
 * Copies plain text to the system clipboard.
 */
package com.brivivia.sdk.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import core.AppContext;

public class ClipboardUtils {

    public static void copy(String text) {
        // Uses the application context, so no activity is needed; the new clip has no label and
        // replaces the current primary clip.
        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
